/*
 * Immutable event that pairs a numeric message type with its string payload for the info card.
 */
package com.yy.mobile.ui.anchorInfoCard;

/**
 * 信息卡消息，type 1：装扮框皮肤地址
 */
public class CardMessageEvent {
    public final int type;
    public final String message;

    public CardMessageEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
