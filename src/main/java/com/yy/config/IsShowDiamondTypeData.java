/*
 * A diamond display flag. parser sets it true only for exactly 1, and false for 0 or any other
 * value.
 */
package com.yy.config;

import com.example.configcenterannotation.BssConfig;

@BssConfig(parser = isShowDiamond$Parser.class)
public class IsShowDiamondTypeData {
    public boolean isOpen;

    public void parser(int isOpen) {
        this.isOpen = isOpen == 1;
    }
}
