/*
 * Builds a SpannableStringBuilder for a chat message from an optional noble icon span, then the
 * nickname and a full-width colon, then the text. It can also lay a default gift image over a
 * range of an existing message. initModel must supply the Context before parse, or no icon is
 * drawn.
 */
package com.yy.mobile.ui.publicchat.model.parser;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.yy.live.module.noble.EntIdentityIconSet;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.richtext.NewChannelAirTicketFilter;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.gift.GiftChannelMessage;

import org.jetbrains.annotations.NotNull;

/**
 * 公屏消息解析：生成“昵称：内容”的展示文字，前面加上贵族等级图标
 */
public class PublicChatBaseParser implements IParser {
    public int mChatFilterType;
    public int mHistoryType;
    public NewChannelAirTicketFilter.AirSpanClickListener airSpanClickListener;
    protected Context mContext;

    public void initModel(Context context) {
        mContext = context;
    }

    /** 昵称去掉首尾空白 */
    public void decorateNickNameBeforeParse(ChannelMessage msg) {
        // A null nickname stays null, and parse then leaves out both the nickname and the colon.
        if (msg.nickname != null) {
            msg.nickname = msg.nickname.trim();
        }
    }

    @Override
    public ChannelMessage parse(@NotNull ChannelMessage message) {
        // A message that already carries a spannable is returned untouched, so parsing twice keeps
        // the first result.
        if (message.spannable == null) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            parseMessageHeaderIcon(message, builder);
            if (!TextUtils.isEmpty(message.nickname)) {
                // An empty nickname also drops the colon. For example, nickname "Tom", text "hi"
                // and a level with an icon give "[icon] Tom：hi".
                builder.append(message.nickname).append("：");
            }
            // A null text appends nothing, so the result may be only the icon and nickname.
            builder.append(message.text == null ? "" : message.text);
            message.spannable = builder;
        }
        // Always returns the same message and never null, so this parser drops nothing.
        return message;
    }

    /** 贵族（1~7 级）消息前加上等级图标 */
    public SpannableStringBuilder parseMessageHeaderIcon(ChannelMessage msg, SpannableStringBuilder builder) {
        int res = EntIdentityIconSet.getIconResId(msg.nobleLevel);
        // With no Context, or when the level maps to resource id 0, nothing is appended.
        if (mContext != null && res != 0) {
            int start = builder.length();
            builder.append("[icon] ");
            // The span covers the six characters of "[icon]" and leaves the trailing space as
            // plain text. For example, with start 0 it spans 0 to 6 of the 7 characters appended.
            builder.setSpan(new ImageSpan(icon(mContext, res)), start, start + 6,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** 礼物图标加载后，用图标替换消息中 start 起的 display 文字 */
    public void parseLoadedGiftMessage(Context context, GiftChannelMessage msg, String display, final int start) {
        SpannableStringBuilder builder = new SpannableStringBuilder(msg.spannable == null ? msg.text : msg.spannable);
        // With text length 10 and display length 6, start 4 passes (4 + 6 = 10) but start 5 fails.
        // A failed check still replaces spannable with an unchanged copy.
        if (start >= 0 && start + display.length() <= builder.length()) {
            builder.setSpan(new ImageSpan(icon(context, R.drawable.lr_ic_default_gift)), start,
                    start + display.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        msg.spannable = builder;
    }

    private static Drawable icon(Context context, int res) {
        Drawable d = ContextCompat.getDrawable(context, res);
        int size = context.getResources().getDimensionPixelSize(R.dimen.public_chat_icon_size);
        // Gives the drawable square bounds of the dimension size, since ImageSpan draws within the
        // drawable's bounds.
        d.setBounds(0, 0, size, size);
        return d;
    }
}
