// Stand-in for the host app's core registry: hands out the core that was registered for a type (the host's
// own stand-ins through registerCore, the plug-ins' through Darts), else the type's recorder (RecordedCalls). The
// public-chat broadcast service is its extended form's recorder.
package com.yymobile.core;

import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.basicfunction.uicore.BasicFunctionCore;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.chatemotion.uicore.ILiveFilterCore;
import com.yy.mobile.ui.chatemotion.uicore.LiveFilterCore;
import com.yy.mobile.ui.gift.core.GiftUICore;
import com.yy.mobile.ui.gift.core.IGiftUICore;
import com.yy.mobile.ui.publicchat.core.IPublicChatBroadcastCore;
import com.yy.mobile.ui.publicchat.core.IPublicChatBroadcastCoreEx;
import com.yy.mobile.ui.touch.uicore.ITouchCore;
import com.yy.mobile.ui.touch.uicore.TouchCore;
import com.yy.mobile.ui.weekstar.core.IWeekStarCore;
import com.yy.mobile.ui.weekstar.core.WeekStarCore;
import com.yy.mobile.ylink.bridge.coreapi.LoginApi;
import com.yymobile.core.auth.ILoginCore;
import com.yymobile.core.basechannel.ChannelLinkCore;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.ent.EntCore;
import com.yymobile.core.ent.IEntCore;
import com.yymobile.core.gift.GiftCoreImpl;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.guess.ILiveGuessCore;
import com.yymobile.core.guess.LiveGuessCore;
import com.yymobile.core.media.IMediaCore;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.MobileLiveCore;
import com.yymobile.core.pluginsconfig.IPluginPropertyCore;
import com.yymobile.core.pluginsconfig.PluginPropertyCore;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.subscribe.SubscribeCore;
import com.yymobile.core.scenepacket.IScenePacketCore;
import com.yymobile.core.scenepacket.ScenePacketCore;
import com.yymobile.core.user.IUserCore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ICoreManagerBase {
    private static final Map<Class<?>, Object> CORES = new ConcurrentHashMap<>();

    static {
        registerCore(IChannelLinkCore.class, new ChannelLinkCore());
        registerCore(IEntCore.class, new EntCore());
        registerCore(ITouchCore.class, new TouchCore());
        registerCore(IBasicFunctionCore.class, new BasicFunctionCore());
        registerCore(IPluginPropertyCore.class, new PluginPropertyCore());
        registerCore(IWeekStarCore.class, new WeekStarCore());
        registerCore(LoginApi.class, LoginUtil::isLogined);
        registerCore(IMobileLiveCore.class, RecordedCalls.recorder(IMobileLiveCore.class, new MobileLiveCore()));
        registerCore(ISubscribeCore.class, RecordedCalls.recorder(ISubscribeCore.class, new SubscribeCore()));
        registerCore(IScenePacketCore.class, RecordedCalls.recorder(IScenePacketCore.class, new ScenePacketCore()));
        registerCore(ILiveFilterCore.class, new LiveFilterCore());
        registerCore(IGiftCore.class, new GiftCoreImpl());
        registerCore(IGiftUICore.class, new GiftUICore());
        registerCore(ILiveGuessCore.class, new LiveGuessCore());
        registerCore(IPublicChatBroadcastCore.class, RecordedCalls.recorder(IPublicChatBroadcastCoreEx.class));
    }

    public static <T> void registerCore(Class<T> type, T core) {
        CORES.put(type, core);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getCore(Class<T> type) {
        Object core = CORES.get(type);
        if (core == null) {
            core = DartsApi.getDartsNullable(type);
        }
        if (core == null && type.isInterface()) {
            core = RecordedCalls.recorder(type);
            CORES.put(type, core);
        }
        return (T) core;
    }

    public static IChannelLinkCore getChannelLinkCore() {
        return getCore(IChannelLinkCore.class);
    }

    public static IEntCore getEntCore() {
        return getCore(IEntCore.class);
    }

    public static IMediaCore getMediaCore() {
        return getCore(IMediaCore.class);
    }

    public static IUserCore getUserCore() {
        return getCore(IUserCore.class);
    }

    public static ILoginCore getLoginCore() {
        return getCore(ILoginCore.class);
    }

    /** A client's bus handlers are bound while it is added. */
    public static void addClient(Object client) {
        if (client instanceof EventCompat) {
            ((EventCompat) client).onEventBind();
        }
    }

    public static void removeClient(Object client) {
        if (client instanceof EventCompat) {
            ((EventCompat) client).onEventUnBind();
        }
    }
}
