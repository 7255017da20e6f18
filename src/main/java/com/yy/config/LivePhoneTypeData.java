/*
 * Keeps the raw phone type unchanged. It is zero until parse runs.
 */
package com.yy.config;

import com.example.configcenterannotation.BssConfig;

@BssConfig(parser = LivePhoneTypeConfig$Parser.class)
public class LivePhoneTypeData {
    public int phoneType;

    public void parse(int phoneType) {
        this.phoneType = phoneType;
    }
}
