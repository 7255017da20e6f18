/*
 * Constant holder with a private constructor. Codes 0 to 15 form a dense range of paid and free
 * gift results, with 0 as success.
 */
package com.yy.mobile.ui.gift;

/**
 * 送礼结果码
 */
public final class GiftHelper {
    public static final int PAID_GIFT_PROPS_SUCCESSFUL = 0;
    public static final int PAID_GIFT_PROPS_NOT_ENOUCH = 1;
    public static final int PAID_GIFT_PROPS_SENDTOONESELF = 2;
    public static final int PAID_GIFT_PROPS_NOTONFIRSTMIC = 3;
    public static final int PAID_GIFT_PROPS_TICKET_NOTASINGER = 4;
    public static final int PAID_GIFT_PROPS_UNUSE = 5;
    public static final int PAID_GIFT_PROPS_EXCEED_LIMIT = 6;
    public static final int PAID_GIFT_PROPS_USER_OP_FREQUENTLY = 7;
    public static final int PAID_GIFT_PROPS_USER_NOT_IN_MATCH = 8;
    public static final int PAID_GIFT_PROPS_VOTESRV_ERR = 9;
    public static final int PAID_GIFT_PROPS_VOTE_ALREADY_END = 10;
    public static final int PAID_GIFT_PROPS_VOTE_PAUSE = 11;
    public static final int PAID_GIFT_PROPS_YB_FREEZE = 12;
    public static final int FREE_GIFT_PROPS_NOT_ENOUGH = 13;
    public static final int PAID_GIFT_PROPS_ACCOUNT_FREEZE = 14;
    public static final int PAID_GIFT_PROPS_LOCK_MONEY = 15;
    /** 服务端通用错误，错误信息在扩展字段 "2" 里 */
    public static final Integer PAID_GIFT_PROPS_COMMON_ERROR = 103590;

    private GiftHelper() {
    }
}
