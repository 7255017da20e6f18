/*
 * Plain holder for one row shown by RichTopGiftRecordAdapter.
 */
package com.yy.mobile.ui.richtop.core;

/**
 * 频道里的一条送礼记录
 */
public class RichTopLiveGiftInfo {
    public long uid;
    public String name;
    public String giftName;
    public String giftUrl;
    public int giftNum;
}
