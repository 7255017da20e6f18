/*
 * Holds the share mini-program switch as a raw integer. It stays zero until assigned.
 */
package com.yy.config;

import com.example.configcenterannotation.BssConfig;

@BssConfig(parser = ShareMiniProgramConfig$Parser.class)
public class ShareMiniProgramConfigData {
    public int mSwitch;
}
