// Stand-in for the host app's gift service: a gift sent is recorded and answered only by the result that the service
// posts on the plug-in's bus (IGiftClient_onSendPaidGiftExtend_EventArgs of the gift's type; code 0: sent, else an
// error). A min-money confirmation is the service's question; the user's answer to it is kept.
package com.yymobile.core.gift;

import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGiftExtend_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.mobile.RxBus;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public class GiftCoreImpl implements IGiftCore {
    /** The gifts sent to the service, oldest first: "type toUid number". */
    public final List<String> sent = new CopyOnWriteArrayList<>();

    @Override
    public Observable<IGiftClient_onSendPaidGiftExtend_EventArgs> sendGiftWithResult(final int type, final long toUid,
                                                                                    final int number, int times) {
        return Observable.defer(new Callable<ObservableSource<IGiftClient_onSendPaidGiftExtend_EventArgs>>() {
            @Override
            public ObservableSource<IGiftClient_onSendPaidGiftExtend_EventArgs> call() {
                sent.add(type + " " + toUid + " " + number);
                Object bus = EventApi.getPluginBus("plugin_pluginunionlive");
                if (!(bus instanceof RxBus)) {
                    return Observable.never();
                }
                return ((RxBus) bus).register(IGiftClient_onSendPaidGiftExtend_EventArgs.class)
                    .filter(new Predicate<IGiftClient_onSendPaidGiftExtend_EventArgs>() {
                        @Override
                        public boolean test(IGiftClient_onSendPaidGiftExtend_EventArgs e) {
                            return e.mType == type;
                        }
                    })
                    .take(1)
                    .flatMap(new Function<IGiftClient_onSendPaidGiftExtend_EventArgs,
                        ObservableSource<IGiftClient_onSendPaidGiftExtend_EventArgs>>() {
                        @Override
                        public ObservableSource<IGiftClient_onSendPaidGiftExtend_EventArgs> apply(
                            IGiftClient_onSendPaidGiftExtend_EventArgs e) {
                            return e.mResultCode == 0 ? Observable.just(e)
                                : Observable.<IGiftClient_onSendPaidGiftExtend_EventArgs>error(
                                    new IllegalStateException("send gift failed: " + e.mResultCode));
                        }
                    });
            }
        });
    }

    /** The service asks the user to confirm spending before a gift is sent. */
    public static class ConfirmInfo {
        public boolean success;
        public int code;
        public String displayMessage;
        /** The user's answer, null until answered. */
        public Boolean confirmed;
        public boolean neverShowAgain;

        public void makeChoose(boolean confirm, boolean neverShow) {
            confirmed = confirm;
            neverShowAgain = neverShow;
        }
    }

    /** Spending Y coins (code 1: ask the user). */
    public static class YBConfirmInfo extends ConfirmInfo {
    }

    /** Spending red diamonds (always asked). */
    public static class RedDiamondConfirmInfo extends ConfirmInfo {
    }
}
