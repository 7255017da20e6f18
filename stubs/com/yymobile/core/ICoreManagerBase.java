// Stand-in for the host app's core registry: hands out the core that was registered for a type (the host's
// own stand-ins through registerCore, the plug-ins' through Darts), else the type's recorder (RecordedCalls). The
// public-chat broadcast service is its extended form's recorder.
package com.yymobile.core;

import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.ui.basicfunction.uicore.BasicFunctionCore;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.publicchat.core.IPublicChatBroadcastCore;
import com.yy.mobile.ui.publicchat.core.IPublicChatBroadcastCoreEx;
import com.yy.mobile.ui.touch.uicore.ITouchCore;
import com.yy.mobile.ui.touch.uicore.TouchCore;
import com.yymobile.core.basechannel.ChannelLinkCore;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.ent.EntCore;
import com.yymobile.core.ent.IEntCore;
import com.yymobile.core.media.IMediaCore;
import com.yymobile.core.pluginsconfig.IPluginPropertyCore;
import com.yymobile.core.pluginsconfig.PluginPropertyCore;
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
