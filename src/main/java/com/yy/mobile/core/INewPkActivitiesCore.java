package com.yy.mobile.core;

import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The pick activities (PK) over the ent protocol: the notices the server sends, the state query and a pick.
 */
public interface INewPkActivitiesCore {
    <T> Observable<T> getNotificationNew(Class<T> type);

    Single<Activity.PickInfoRsp> pickInfoReq();

    Single<Activity.PickRsp> pickReq(long actId, String groupId, long aid);
}
