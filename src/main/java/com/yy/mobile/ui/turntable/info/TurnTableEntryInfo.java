/*
 * A plain mutable holder for turntable entry data; the gift list starts empty rather than null, so
 * callers can iterate it without a null check.
 */
package com.yy.mobile.ui.turntable.info;

import java.util.ArrayList;
import java.util.List;

/**
 * 转盘入口信息：抽奖券数量与奖品列表
 */
public class TurnTableEntryInfo {
    public int coupon_qty;
    public List<GiftCfg> gifts = new ArrayList<>();

    /**
     * 奖品：礼物 id、名称、图标、数量；playAnim 表示数量变了，要播动画
     */
    public static class GiftCfg {
        public int id;
        public String name;
        public String url;
        public int num;
        public boolean playAnim;
    }
}
