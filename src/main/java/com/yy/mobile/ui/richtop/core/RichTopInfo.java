/*
 * Plain holder for one ranked user, combining identity, portrait, contribution and several noble
 * fields.
 */
package com.yy.mobile.ui.richtop.core;

/**
 * 贡献榜上的一名用户
 */
public class RichTopInfo {
    public long uid;
    public String name;
    public String portraitUrl;
    public int portraitIndex;
    /** 贡献值 */
    public String contribution;
    /** "1"：贵族隐身 */
    public String nobleHide;
    /** 贵族等级 */
    public int level;
    /** 活动贵族类型 */
    public int actNobleType;
    public int nobleV2Type;
    public int nobleV2Level;
}
