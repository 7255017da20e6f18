package com.yy.mobile.ui.richtop.core;

import java.util.List;

import io.reactivex.Observable;

/**
 * 频道贡献榜服务：查询结果经 IRichTopClient_onQueryRichTop_EventArgs / IRichTopClient_onQueryRichTopLiveGift_EventArgs
 * 返回，失败时为 IRichTopClient_onQueryRichTopError_EventArgs
 */
public interface IRichTopCore {
    /** 查询当前频道的贡献榜和送给我的礼物 */
    void queryRichTop();

    /** 查询当前频道的礼物记录 */
    void queryLiveGift(int offset, int count);

    /** 已查到的礼物记录 */
    List<RichTopLiveGiftInfo> getRichTopLiveGiftInfoList();

    /** 查询用户在当前频道的本场贡献 */
    Observable<RichTopProtocol.DayContributionRsp> queryDayContributionByUid(long uid);

    /** 查询用户在当前频道的7天贡献 */
    Observable<RichTopProtocol.WeekContributionRsp> queryWeekContributionByUid(long uid);
}
