// Stand-in for the host's necklace: a veto on a bead's showing, asked when the bead asks to be shown, with
// the host's room states that a veto reads: sign-in, the scene packet, a PK (from the posted PK start, going and stop)
// and the host's "shenyou" panel, which this stand-in does not have.
package com.yy.mobile.liveapi.necklace.scene;

import com.duowan.mobile.entlive.events.IPKClient_onPKGoing_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_onPKStart_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_onPKStop_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.scenepacket.IScenePacketCore;

import io.reactivex.functions.Consumer;

public abstract class VisibleInterceptor {
    private static volatile boolean sPk;

    static {
        RxBus.getDefault().register(Object.class).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object e) {
                if (e instanceof IPKClient_onPKStart_EventArgs || e instanceof IPKClient_onPKGoing_EventArgs) {
                    sPk = true;
                } else if (e instanceof IPKClient_onPKStop_EventArgs) {
                    sPk = false;
                }
            }
        });
    }

    /** True keeps the bead hidden. */
    public abstract boolean intercept();

    protected boolean isLogined() {
        return LoginUtil.isLogined();
    }

    protected int getScenePacketType() {
        return ICoreManagerBase.getCore(IScenePacketCore.class).getScenePacketType();
    }

    protected boolean isPk() {
        return sPk;
    }

    protected boolean isShenyouShow() {
        return false;
    }
}
