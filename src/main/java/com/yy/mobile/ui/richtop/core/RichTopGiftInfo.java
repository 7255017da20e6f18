/*
 * Plain holder for one gift entry: uid, name, image url, count, contribution and a first-charge
 * flag.
 */
package com.yy.mobile.ui.richtop.core;

/**
 * 送给我的一种礼物
 */
public class RichTopGiftInfo {
    public long uid;
    public String name;
    public String gitGiftUrl;
    public int gitGiftNum;
    public String contribution;
    public boolean isFirstCharge;
}
