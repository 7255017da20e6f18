/*
 * Shows a pull-to-refresh list of live gift records for the current channel, with noble sale
 * commission notices placed ahead of a DividerEntity row. When the view is created, it fills the
 * list from the rich-top core's cached gifts, fetches gifts if none are cached, starts a
 * one-minute refresh loop on the fragment handler, and queries commission details for the
 * logged-in uid. Bus events then rebuild dataList: gift results replace its contents, and the
 * commission notices, held in their own list, are put back in front. Tapping a gift or notice row
 * looks up that user's profile and opens a personal info card when the profile for the awaited uid
 * arrives.
 */
package com.yy.mobile.ui.richtop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.duowan.mobile.entlive.events.IRichTopClient_onQueryRichTopError_EventArgs;
import com.duowan.mobile.entlive.events.IRichTopClient_onQueryRichTopLiveGift_EventArgs;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.PauseOnScrollListener;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onSaleNobelCommissionResp_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onSaleNobelCommissionWarn_EventArgs;
import com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.richtop.core.IRichTopCore;
import com.yy.mobile.ui.richtop.core.RichTopLiveGiftInfo;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.ent.protos.IEntProtocol;
import com.yymobile.core.noble.EntIdentity;
import com.yymobile.core.noble.IEntIdentityCore;
import com.yymobile.core.profile.EntUserInfo;
import com.yymobile.core.profile.IProfileCore;

import java.util.ArrayList;
import java.util.List;

public class RichTopGiftRecordComponent extends BaseLinkFragment {
    /**
     * Refresh period in milliseconds: 60 * 1000 = 60000, one minute between automatic gift
     * queries.
     */
    private static final long fleshInterval = 60 * 1000;
    private PullToRefreshListView mListView;
    RichTopGiftRecordAdapter mAdapter;
    private boolean mIsLandscape = false;
    /**
     * The adapter is built on this same list instance, so changing it and then calling
     * notifyDataSetChanged updates the rows. Order is commission notices first, then the divider,
     * then gift infos.
     */
    private List dataList = new ArrayList(); // DividerEntity \ RichTopLiveGiftInfo \ SaleNobelCommissionWarn
    /**
     * Commission notices are kept apart so they can be put back in front after a gift result
     * rebuilds dataList, and removed again when a new notice list replaces them.
     */
    private List<EntIdentity.SaleNobelCommissionWarn> saleNobelCommissionWarnList = new ArrayList<>();
    /**
     * Uid whose profile is being awaited; onRequestProfile only shows a card for a matching uid
     * and then resets this to 0.
     */
    private long mWaitingUid;
    /**
     * Set by onSaleNobelCommissionResp and checked before the empty-state handling in
     * onQueryRichTopLiveGift; onDestroyView does not clear it.
     */
    private boolean hasNobal;
    /**
     * Set on every gift result, even one for another channel.
     */
    private boolean hasGift;
    private RelativeLayout noneDataLayout;
    private EventBinder mRichTopGiftRecordComponentSniperEventBinder;


    public static RichTopGiftRecordComponent instance() {
        return new RichTopGiftRecordComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_richtop_gift_record_component, container, false);
        mListView = (PullToRefreshListView) view.findViewById(R.id.list_contribution);
        noneDataLayout = (RelativeLayout) view.findViewById(R.id.richtop_now_no_data);
        // The divider goes first, so the list has size 1 when the core has no cached gifts, which
        // triggers the first load below.
        dataList.add(new DividerEntity());
        dataList.addAll(ICoreManagerBase.getCore(IRichTopCore.class).getRichTopLiveGiftInfoList());
        mAdapter = new RichTopGiftRecordAdapter(dataList, getActivity());
        mListView.setAdapter(mAdapter);
        mListView.setScrollingWhileRefreshingEnabled(true);
        mListView.setOnScrollListener(new PauseOnScrollListener(true, true));
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData();
            }
        });
        mListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long uid = 0L;
                // The item may be the divider, a gift or a notice; the divider leaves uid at 0.
                Object item = parent.getAdapter().getItem(position);
                if (item instanceof RichTopLiveGiftInfo) {
                    uid = ((RichTopLiveGiftInfo) item).uid;
                } else if (item instanceof EntIdentity.SaleNobelCommissionWarn) {
                    uid = ((EntIdentity.SaleNobelCommissionWarn) item).buyUid;
                }
                // Only a positive uid that differs from the one already awaited starts a lookup,
                // so divider rows and repeated taps on the pending user send no new request.
                if (mWaitingUid != uid && uid > 0) {
                    if (null != ICoreManagerBase.getCore(IProfileCore.class).getCachedProfileInfo(uid)) {
                        onRequestProfile(ICoreManagerBase.getCore(IProfileCore.class).getCachedProfileInfo(uid));
                    } else {
                        // The profile arrives later through the onRequestProfile bus event.
                        ICoreManagerBase.getCore(IProfileCore.class).requestProfile(uid);
                    }
                }
                mWaitingUid = uid;
            }
        });
        // Only the placeholder is present, meaning the core had no cached gifts, so show the
        // loading state and fetch.
        if (dataList.size() == 1 && dataList.get(0) instanceof DividerEntity) {
            showLoading();
            requestData();
        }
        // Starts the refresh loop; the task re-posts itself each time it runs.
        getHandler().postDelayed(fleshRichTopTask, fleshInterval);
        //每次进入房间的时候都去请求数据
        ICoreManagerBase.getCore(IEntIdentityCore.class).queryNobelSaleCommisionDetail(LoginUtil.getUid());
        return view;
    }

    @Override
    public void onDestroyView() {
        // Removes the pending refresh so requestData is not called after the view is gone.
        getHandler().removeCallbacks(fleshRichTopTask);
        saleNobelCommissionWarnList.clear();
        dataList.clear();
        super.onDestroyView();
        if (mRichTopGiftRecordComponentSniperEventBinder != null) {
            mRichTopGiftRecordComponentSniperEventBinder.unBindEvent();
        }
    }

    public static class DividerEntity {

    }

    @Override
    public View.OnClickListener getLoadListener() {
        return reload;
    }

    private View.OnClickListener reload = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoading();
            requestData();
        }
    };

    private Runnable fleshRichTopTask = new Runnable() {
        @Override
        public void run() {
            // Drops any other queued copy before re-posting, so only one refresh is pending at a
            // time.
            getHandler().removeCallbacks(fleshRichTopTask);
            requestData();
            getHandler().postDelayed(fleshRichTopTask, fleshInterval);
        }
    };

    private void requestData() {
        // Results come back asynchronously through onQueryRichTopLiveGift or onQueryRichTopError.
        ICoreManagerBase.getCore(IRichTopCore.class).queryLiveGift(0, 50);
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onQueryRichTopLiveGift(IRichTopClient_onQueryRichTopLiveGift_EventArgs busEventArgs) {
        long topCid = busEventArgs.mTopCid;
        long subCid = busEventArgs.mSubCid;
        List<RichTopLiveGiftInfo> richTopGiftInfoList = busEventArgs.mRichTopGiftInfoList;
        // The loading state is cleared and hasGift is set before the channel check, so a result
        // for another channel still ends loading but leaves the list unchanged.
        hideStatus();
        hasGift = true;
        if (!isThisChannel(topCid, subCid)) {
            return;
        }
        mListView.onRefreshComplete();
        // Rebuilds the list. For example, 2 notices and 3 gifts give [w1, w2, divider, g1, g2,
        // g3], size 6.
        dataList.clear();
        dataList.add(new DividerEntity());
        if (null != richTopGiftInfoList && !richTopGiftInfoList.isEmpty()) {
            dataList.addAll(richTopGiftInfoList);
        }
        if (!saleNobelCommissionWarnList.isEmpty()) {
            dataList.addAll(0, saleNobelCommissionWarnList);
        }
        // Skips the refresh if the host activity is no longer valid.
        if (null != mAdapter && checkActivityValid()) {
            mAdapter.notifyDataSetChanged();
        }
        if (hasGift && hasNobal) {
            if (dataList.isEmpty()) {
                showNoData();
            } else if (dataList.size() == 1) {
                noneDataLayout.setVisibility(View.VISIBLE);
            } else {
                noneDataLayout.setVisibility(View.GONE);
            }
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onQueryRichTopError(IRichTopClient_onQueryRichTopError_EventArgs busEventArgs) {
        IEntProtocol entProtocol = busEventArgs.mEntProtocol;
        // mListView is null until onCreateView has run, and only an error carrying a protocol ends
        // the refresh animation.
        if (entProtocol == null || mListView == null) {
            return;
        }
        mListView.onRefreshComplete();
    }

    @BusEvent(sync = true)
    public void onRequestProfile(IProfileClient_onRequestProfile_EventArgs busEventArgs) {
        EntUserInfo info = busEventArgs.getInfo();
        onRequestProfile(info);
    }

    public void onRequestProfile(EntUserInfo info) {
        if (null == getActivity()) {
            return;
        }
        // Shows a card only for the awaited uid; resetting mWaitingUid stops a later event for the
        // same user from opening a second card.
        if (info != null && mWaitingUid > 0 && mWaitingUid == info.uid) {
            mWaitingUid = 0;
            // Contribution and treasure sections are hidden when the business id is "social";
            // userType 1 marks the user as a signed anchor.
            boolean showRevenue = !"social".equals(Temp.getCurrentBussinessId());
            new PersonalInfoCardBuilder(info.uid)
                    .setIsSignAnchor(info.userType == 1)
                    .setHasDimBehind(true)
                    .setShowContribution(showRevenue)
                    .setHasNoble(false)
                    .setShowTrasureLove(showRevenue)
                    .withFragmentManager(getFragmentManager())
                    .show();
        }
    }

    /**
     * 有用户通知上任或者卸任
     *
     * @param busEventArgs
     */
    @BusEvent(sync = true)
    public void onSaleNobelCommissionWarn(IEntIdentityClient_onSaleNobelCommissionWarn_EventArgs busEventArgs) {
        EntIdentity.SaleNobelCommissionWarn warn = busEventArgs.getWarn();
        if (null == warn) {
            return;
        }
        // The notice is added to both lists so the next gift rebuild keeps it in front.
        saleNobelCommissionWarnList.add(warn);
        dataList.add(0, warn);
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 返回高管的人员通知上任或者卸任
     */
    @BusEvent(sync = true)
    public void onSaleNobelCommissionResp(IEntIdentityClient_onSaleNobelCommissionResp_EventArgs busEventArgs) {
        ArrayList<EntIdentity.SaleNobelCommissionWarn> list = busEventArgs.getList();
        hasNobal = true;
        // A null or empty response keeps the current notices.
        if (null != list && !list.isEmpty()) {
            hideStatus();
            // Removes the previous notices from dataList by equality before the new ones are
            // inserted at index 0.
            dataList.removeAll(saleNobelCommissionWarnList);
            saleNobelCommissionWarnList.clear();
            saleNobelCommissionWarnList.addAll(list);
            dataList.addAll(0, saleNobelCommissionWarnList);
            if (null != mAdapter) {
                mAdapter.notifyDataSetChanged();
            }
        }
        if (hasNobal) {
            if (hasGift && dataList.isEmpty()) {
                showNoData();
            } else if (dataList.size() == 1) {
                noneDataLayout.setVisibility(View.VISIBLE);
            } else {
                noneDataLayout.setVisibility(View.GONE);
            }
        }

    }

    private boolean isThisChannel(long topSid, long subSid) {
        // Both the top and sub channel ids must match the current channel.
        return topSid == ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid
                && subSid == ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().subSid;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binder is created once and reused across view recreations; it is bound here and
        // unbound in onDestroyView.
        if (mRichTopGiftRecordComponentSniperEventBinder == null) {
            mRichTopGiftRecordComponentSniperEventBinder = new RichTopGiftRecordComponent$$EventBinder();
        }
        mRichTopGiftRecordComponentSniperEventBinder.bindEvent(this);
        super.onViewCreated(view, savedInstanceState);
    }
}
