package com.yy.mobile.ui.publicchat;

import com.yymobile.core.channel.NoticeMessage;

/**
 * 进入频道时的平台规则公告
 */
public class EnterRuleNoticeMessage extends NoticeMessage {
}
