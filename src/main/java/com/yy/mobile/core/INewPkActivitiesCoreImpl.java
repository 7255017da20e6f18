/*
 * Implements PK requests as one-shot exchanges. Each request subscribes to the default RxBus for
 * its response type and sends the request through the ent core. The first message of that type is
 * taken as the reply.
 */
package com.yy.mobile.core;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity;
import com.yy.mobile.RxBus;
import com.yymobile.core.AbstractBaseCore;
import com.yymobile.core.ICoreManagerBase;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * PK 活动：请求经 ent 服务发出，服务的回应和通知是它发来的消息
 */
@DartsRegister(dependent = INewPkActivitiesCore.class)
public class INewPkActivitiesCoreImpl extends AbstractBaseCore implements INewPkActivitiesCore {

    @Override
    public <T> Observable<T> getNotificationNew(Class<T> type) {
        // Any class can be observed, so notices and request replies travel the same path.
        return RxBus.getDefault().register(type);
    }

    @Override
    public Single<Activity.PickInfoRsp> pickInfoReq() {
        return request(new Activity.PickInfoReq(), Activity.PickInfoRsp.class);
    }

    @Override
    public Single<Activity.PickRsp> pickReq(long actId, String groupId, long aid) {
        Activity.PickReq req = new Activity.PickReq();
        req.actId = actId;
        req.groupId = groupId;
        req.aid = aid;
        return request(req, Activity.PickRsp.class);
    }

    /**
     * 订阅时发出请求，回应是服务随后发来的第一条该类型消息
     */
    private <T> Single<T> request(final Object req, Class<T> rsp) {
        // Each new subscription sends its own request. firstOrError ends with an error if the
        // stream completes before any message arrives.
        return getNotificationNew(rsp).firstOrError().doOnSubscribe(d -> ICoreManagerBase.getEntCore().send(req));
    }
}
