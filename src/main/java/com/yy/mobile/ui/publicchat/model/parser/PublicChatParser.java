package com.yy.mobile.ui.publicchat.model.parser;

/**
 * 直播间公屏的解析器
 */
public class PublicChatParser extends PublicChatBaseParser {
}
