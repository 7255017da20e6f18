/*
 * Holds the chat parser and parse manager for one chat screen, passes parse results to an optional
 * flush listener, and runs hooks when the channel is joined or left. The constructor gets both
 * collaborators from overridable factory methods and stores the filter and history types on the
 * parser. `initModel` must run before the model is used: it keeps the context, sets up the parser,
 * registers this model with the parse manager, and binds the bus events. `deInitModel` undoes the
 * binding and the registration. Subclasses change the behaviour by overriding the intercept
 * methods and the join and leave hooks.
 */
package com.yy.mobile.ui.publicchat.model;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.richtext.NewChannelAirTicketFilter;
import com.yy.mobile.ui.publicchat.EnterRuleNoticeMessage;
import com.yy.mobile.ui.publicchat.model.parser.PublicChatBaseParser;
import com.yy.mobile.ui.publicchat.model.parser.PublicChatParseManager;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.NoticeMessage;
import com.yymobile.core.gift.GiftChannelMessage;

import java.util.Collection;
import java.util.Collections;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

public class PublicChatBaseModel implements EventCompat, PublicChatParseManager.ParseListener {

    private static final String TAG = "PublicChatBaseModel";

    protected final PublicChatParseManager parseManager;


    protected final PublicChatBaseParser parser;

    /**
     * The defaults give history type 0, which is `ModelType.LIVE`, and chat filter type 1.
     */
    public PublicChatBaseModel() {
        this(0, 1);
    }

    /**
     * Both factory methods run from this constructor, before a subclass's constructor body or
     * field initialisers. An override must therefore not depend on subclass fields.
     */
    public PublicChatBaseModel(int historyType, int type) {
        parseManager = onCreateParserManager();
        parser = onCreateParser();
        parser.mChatFilterType = type;
        parser.mHistoryType = historyType;
    }

    protected IPublicChatFlushDataListener flushDataListener;

    protected Context mContext;

    @NotNull
    protected PublicChatBaseParser onCreateParser() {
        return new PublicChatBaseParser();
    }

    protected PublicChatParseManager onCreateParserManager() {
        return new PublicChatParseManager();
    }

    /**
     * The parser is initialised before the model registers as a listener, and events are bound
     * last. A join event arriving during setup then finds the parser and listener ready.
     */
    public void initModel(Context context) {
        this.mContext = context;
        MLog.info(TAG, "Model onCreate" + this);
        parser.initModel(context);
        parseManager.addParseListener(this, this.parser);
        onEventBind();
    }

    /**
     * Events are unbound before the listener is removed, so no join or leave callback can reach
     * the parse manager after this model leaves it.
     */
    public void deInitModel() {
        MLog.info(TAG, "Model onDestroy" + this);
        onEventUnBind();
        parseManager.removeParseListener(this);
    }

    public void setFlushDataListener(IPublicChatFlushDataListener flushDataListener) {
        this.flushDataListener = flushDataListener;
    }

    /**
     * Returning true drops the message before parsing. This base version never drops a message; it
     * only decorates the nickname first.
     */
    public boolean onInterceptBeforeParse(@NotNull ChannelMessage sourceMessage) {
        onProcessBeforeParse(sourceMessage);
        return false;
    }

    protected void onProcessBeforeParse(@NotNull ChannelMessage sourceMessage) {
        parser.decorateNickNameBeforeParse(sourceMessage);
    }

    /**
     * 拦截消息显示,消息显示前生效
     * @return 如果返回true, 则拦截
     */
    public boolean onInterceptBeforeShow(@NonNull ChannelMessage channelMessage) {
        return false;
    }

    /**
     * Returns the host context's class name, or an empty string if `initModel` has not run.
     * Subclasses use it as the key when they register with shared managers.
     */
    protected String generateHostActivityName(){
        return mContext != null ? mContext.getClass().getName() : "";
    }

    public int getChatFilterType() {
        return parser.mChatFilterType;
    }

    public int getHistoryType() {
        return parser.mHistoryType;
    }

    protected void onJoinChannelSuccess() {
    }

    protected void onLeaveChannelSuccess() {
    }

    /**
     * Builds the platform rule notice for the current top channel, with uid 0 and an empty
     * nickname. The builder is made from the same text, so the length check passes and the whole
     * text gets the fixed green foreground color.
     */
    protected NoticeMessage createRuleNoticeMessage() {
        NoticeMessage noticeMessage = new EnterRuleNoticeMessage();
        noticeMessage.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
        noticeMessage.uid = 0;
        noticeMessage.sid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
        noticeMessage.nickname = "";
        noticeMessage.text = "平台正对直播内容进行24小时巡查，任何传播违法、违规、低俗、色情、暴力等不良信息将会被封停账号；请勿轻信他人，谨防上当受骗。";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(noticeMessage.text);
        if (noticeMessage.text.length() <= spannableString.length()) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#bae05d")),
                    0, noticeMessage.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        noticeMessage.spannable = spannableString;

        return noticeMessage;
    }


    @BusEvent
    public final void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs eventArgs) {
        MLog.info(TAG, "onJoinChannelSuccess");
        parseManager.onJoinChannelSuccess();
        if (flushDataListener != null) {
            flushDataListener.setChatData(Collections.<ChannelMessage>emptyList());
        }
        onJoinChannelSuccess();
    }

    @BusEvent
    public final void onLeaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs eventArgs) {
        MLog.info(TAG, "onLeaveCurrentChannel");
        parseManager.onLeaveCurrentChannel();
        onLeaveChannelSuccess();
    }

    @Override
    public final void onParseResult(@NotNull Collection<? extends ChannelMessage> chatDatas) {
        if (flushDataListener != null) {
            //后续会在flushDataListener处理
            flushDataListener.setChatData(chatDatas);
        }
    }

    private EventBinder mPublicChatBaseModelSniperEventBinder;

    @Override
    public void onEventBind() {
        if (mPublicChatBaseModelSniperEventBinder == null) {
            mPublicChatBaseModelSniperEventBinder = new PublicChatBaseModel$$EventBinder();
        }
        mPublicChatBaseModelSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mPublicChatBaseModelSniperEventBinder != null) {
            mPublicChatBaseModelSniperEventBinder.unBindEvent();
        }
    }

    public enum ModelType {
        LIVE(0),
        REPLAY(1);
        public int type;

        ModelType(int type) {
            this.type = type;
        }

        /**
         * Does a linear search over the values and throws for an unknown code; for example,
         * `of(2)` throws `NoSuchElementException`.
         */
        public static ModelType of(int type) {
            for (ModelType modelType : values()) {
                if (modelType.type == type) {
                    return modelType;
                }
            }
            throw new NoSuchElementException("No this type " + type + ".");
        }
    }

   public SpannableStringBuilder parseMessageHeaderIcon(ChannelMessage msg, SpannableStringBuilder builder) {
        return parser.parseMessageHeaderIcon(msg, builder);
    }

    public void parseLoadedGiftMessage(Context context, GiftChannelMessage msg, String display, final int start) {
        parser.parseLoadedGiftMessage(context, msg, display, start);
    }

    /**
     * True only for chat filter types 3 and 4.
     */
    public boolean isGameTypeOrETPlanBType() {
        return getChatFilterType() == 3
                || getChatFilterType() == 4;
    }

    public NewChannelAirTicketFilter.AirSpanClickListener getAirSpanClickListener() {
        return parser.airSpanClickListener;
    }

    public static final int PLAN_B_TEMPLATE_NOTICE_TEXT_SIZE = 11;
}
