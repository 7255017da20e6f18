/*
 * parse sets useBidongV1 true only for 1. Any other integer, including 0 or 2, sets it false.
 */
package com.yy.config;

import com.example.configcenterannotation.BssConfig;

@BssConfig(parser = useBidong$Parser.class)
public class WallThumpTypeData {
    public boolean useBidongV1;

    public void parse(int useBidongV1) {
        this.useBidongV1 = useBidongV1 == 1;
    }
}
