// Stand-in for the host app's guess service: the white-list query goes to the ent service and is answered by the
// QuerySportWhiteListResp broadcast that the service posts.
package com.yymobile.core.guess;

import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.ent.IEntCore;
import com.yymobile.core.guess.protocol.LiveGuessProtocols;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

public class LiveGuessCore implements ILiveGuessCore {
    @Override
    public Flowable<Boolean> isInEntertaimentSportGuestWhiteList() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> e) {
                IEntCore ent = ICoreManagerBase.getEntCore();
                e.setDisposable(ent.registerBroadcast(LiveGuessProtocols.QuerySportWhiteListResp.class).take(1)
                    .subscribe(new Consumer<LiveGuessProtocols.QuerySportWhiteListResp>() {
                        @Override
                        public void accept(LiveGuessProtocols.QuerySportWhiteListResp resp) {
                            e.onNext(resp.inWhiteList);
                            e.onComplete();
                        }
                    }));
                ent.send(new LiveGuessProtocols.QuerySportWhiteListReq());
            }
        }).toFlowable(BackpressureStrategy.LATEST);
    }
}
