/*
 * Popup dialog fragment for the turntable with a radio tab bar, a two-page pager (turntable and
 * winner), a lottery-count label and a horizontal props list. The layout is inflated invisible,
 * and a runnable delayed 500 ms on the main looper builds the pages and props list, wires
 * listeners, queries tools and then reveals the view. After that, bus events drive it. A
 * props-list query result rewrites gift counts and coupon count in the shared
 * TurnTableManager.turnTableEntryInfo and may trigger the daily guide popup. Leave and kick-off
 * events dismiss it. Dismissal clears the static isShown flag and may cancel a big-winner game.
 */
package com.yy.mobile.ui.turntable.v2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.memoryrecycle.views.YYTextView;
import com.yy.mobile.plugin.main.events.IAuthClient_onKickOff_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelTurntableClient_onLeaveTurnTable_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelTurntableClient_onQueryTurnTablePropsList_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelTurntableClient_onUpdateLottery_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.turntable.TurnTableAttachedActivity;
import com.yy.mobile.ui.turntable.bigwinner.IBigWinnerCore;
import com.yy.mobile.ui.turntable.core.IChannelTurntableCore;
import com.yy.mobile.ui.turntable.core.TurnTableManager;
import com.yy.mobile.ui.turntable.guide.TurnTableGuideControl;
import com.yy.mobile.ui.turntable.guide.TurnTableGuideDialogFragment;
import com.yy.mobile.ui.turntable.info.TurnTableEntryInfo;
import com.yy.mobile.ui.turntable.v2.dialog.TurntablePropsDetailDialog;
import com.yy.mobile.ui.turntable.v2.event.TurnTableCommonEvent;
import com.yy.mobile.ui.turntable.v2.event.TurnTable_ShowWinnerCancelDialog_EventArgs;
import com.yy.mobile.ui.turntable.v2.event.TurnTable_TabChanged_EventArgs;
import com.yy.mobile.ui.utils.ViewUtils;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.ControlTouchViewPager;
import com.yy.mobile.ui.widget.horizontallist.AdapterView;
import com.yy.mobile.ui.widget.horizontallist.HListView;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.SafeDispatchHandler;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.channel.ChannelState;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TurnTableComponentV2 extends BasePopupComponent {

    public static final String TAG = "TurnTableComponentV2";

    /**
     * Bundle key under which popuComponent stores the file path; initView reads it back and
     * lazyLoad hands it to both pages.
     */
    public static final String FilePathKey = "filePath";

    private EventBinder mTurnTableComponentV2SniperEventBinder;

    private View rootView;

    private RadioGroup typeSelectTab;
    private RadioButton happyPannel;
    private RadioButton winerPannel;

    private View bottomContainer;
    private ControlTouchViewPager centerContainer;

    private LinearLayout propsContainer;
    private YYTextView lotteryNumber;

    private PropsAdapter mPropsAdapter;
    private HListView mPropsListView;

    TurntablePropsDetailDialog turntablePropsDetailDialog;

    /**
     * Stays true until the first non-empty item_info_v1 result is applied, so the initial counts
     * never set playAnim.
     */
    private boolean isFirstData = true;

    // 是否正在显示
    public static boolean isShown = false;

    public static final int TURNTABLE_TYPE = 0;

    public static final int WINNER_TYPE = 1;

    private List<Fragment> fragments = new ArrayList<>(2);

    private TurnTablePagerAdapter mAdpater;

    private DialogLinkManager mDialogLinkManager;

    public String filePath;

    /**
     * These dp sizes are converted once when the class loads; landscapeWidth sizes the landscape
     * window and portaintHeight the portrait one in onCreateDialog.
     */
    private final int propsMargin = (int) ResolutionUtils.convertDpToPixel(12, BasicConfig.getInstance().getAppContext());

    public static final int landscapeWidth = (int) ResolutionUtils.convertDpToPixel(375, BasicConfig.getInstance().getAppContext());

    private final int portaintHeight = (int) ResolutionUtils.convertDpToPixel(456, BasicConfig.getInstance().getAppContext());

    /**
     * Mirrors the visible pager page; the tab listener and the tab-changed event compare against
     * it and skip setCurrentItem when the page is already current.
     */
    private int currentPannelType = TURNTABLE_TYPE;

    /**
     * Set true in onViewCreated and cleared by the first setLotteryNumber call that passes true,
     * which limits the guide popup to the first props query result after each view creation.
     */
    private boolean isInit = false;

    /**
     * Handler on the main looper; onDestroy removes all of its callbacks so a pending lazyLoad
     * cannot run on a destroyed fragment.
     */
    private SafeDispatchHandler safeDispatchHandler = new SafeDispatchHandler(Looper.getMainLooper());

    /**
     * Order matters here: the adapter is set before selecting page 0, and createPropsList must run
     * before initListener, which attaches a click listener to mPropsListView. The tools query then
     * runs last so its result finds mPropsAdapter. The lottery count is shown here with the guide
     * disabled.
     */
    private Runnable lazyLoad = new Runnable() {
        @Override
        public void run() {
            fragments.add(TurnTableFragment.newInstance(filePath));
            fragments.add(WinnerFragment.newInstance(filePath));
            mAdpater = new TurnTablePagerAdapter(getChildFragmentManager(), fragments);
            centerContainer.setAdapter(mAdpater);
            centerContainer.setCurrentItem(0);
            setLotteryNumber(TurnTableManager.turnTableEntryInfo.coupon_qty, false);
            createPropsList();
            initListener();
            queryTools();
            rootView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Shows this component under a fixed tag, passing the file path through the arguments bundle.
     */
    public static void popuComponent(FragmentActivity activity, String filePath) {
        Bundle bundle = new Bundle();
        bundle.putString(FilePathKey, filePath);
        ViewUtils.showPopupComponent(activity, activity.getSupportFragmentManager(), bundle, TurnTableComponentV2.class, "turntablecomponentV2");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        isShown = false;
        // The game cancel is attempted on every dismissal. A host of type
        // TurnTableAttachedActivity is finished together with the popup.
        cancleBigWinnerGame();
        if (getActivity() instanceof TurnTableAttachedActivity) {
            getActivity().finish();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isShown = true;
        // Enables one guide popup check for this view; see setLotteryNumber.
        isInit = true;
    }

    /**
     * 取消|段位抉择|或|匹配|游戏
     */
    private void cancleBigWinnerGame() {
        // 如果玩游戏
        if (ICoreManagerBase.getCore(IBigWinnerCore.class).getCurGameStatus() == 1 &&
                LoginUtil.isLogined() && ICoreManagerBase.getChannelLinkCore().getChannelState() == ChannelState.In_Channel) {
            //主动离开则取消|段位抉择|或|匹配|游戏
            ICoreManagerBase.getCore(IBigWinnerCore.class).cancelGameMatching().subscribe(new Consumer<Boolean>() {
                // The cancel request runs only when the big-winner game status is 1, the user is
                // logged in and the channel state is In_Channel. Its Boolean result is re-posted
                // on RxBus so a listener can show the cancel dialog, and errors go to the logging
                // error consumer.
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    RxBus.getDefault().post(new TurnTable_ShowWinnerCancelDialog_EventArgs(aBoolean));
                }
            }, RxUtils.errorConsumer(TAG, "cancelGameMatching error"));

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.left_bottom_popup_scale_menu_animation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Landscape places a fixed-width, full-height window at the bottom-right. Portrait uses a
        // full-width, fixed-height window at the bottom.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            dialog.getWindow().setLayout(landscapeWidth,
                    WindowManager.LayoutParams.MATCH_PARENT);
        } else {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    portaintHeight);
        }
        // Removes the dim so the content behind the popup stays fully visible.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen no-title theme for the dialog; onCreateDialog then resizes the window.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Created per fragment and dismissed in onDestroy.
        mDialogLinkManager = new DialogLinkManager(getContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.turntable_fragment_v2, container);
            initView(rootView);
            // Kept invisible until lazyLoad has built the pages and props list.
            rootView.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            // Inflation or view-lookup failures are only logged, and whatever rootView holds at
            // that point is returned.
            MLog.info(TAG, "Load TurntableComponent layout is failure!");
        }
        return rootView;
    }

    private void initView(View rootView) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Falls back to an empty string when the key is absent; filePath stays null when there
            // are no arguments.
            filePath = bundle.getString(FilePathKey, "");
            MLog.info(TAG, "filePath = " + filePath);
        }
        typeSelectTab = rootView.findViewById(R.id.type_select_tab);
        happyPannel = rootView.findViewById(R.id.happy_turntable);
        winerPannel = rootView.findViewById(R.id.winer_turntable);
        bottomContainer = rootView.findViewById(R.id.bottom_container);
        centerContainer = rootView.findViewById(R.id.center_container);
        lotteryNumber = rootView.findViewById(R.id.turntable_lottery_number);
        propsContainer = rootView.findViewById(R.id.props_container);
        // Defers the heavy setup by 500 ms instead of doing it during view creation.
        safeDispatchHandler.postDelayed(lazyLoad, 500);
    }

    private void createPropsList() {
        mPropsAdapter = new PropsAdapter(mContext);
        // The list is built in code and added to propsContainer, centred and with the 12 dp
        // divider between items.
        mPropsListView = new HListView(mContext);
        mPropsListView.setDividerWidth(propsMargin);
        mPropsListView.setStackFromRight(false);
        mPropsListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mPropsListView.setSelector(R.color.transparent);
        mPropsListView.setAdapter(mPropsAdapter);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        propsContainer.addView(mPropsListView, layoutParams);
        // Fills the list from the shared entry info's gift list; later query results refresh it
        // through setData.
        mPropsAdapter.setData(TurnTableManager.turnTableEntryInfo.gifts);
    }

    private void initListener() {
        // Bails out when either container is missing, or when both the tab group and props list
        // are missing.
        if (null == bottomContainer || null == centerContainer || (null == typeSelectTab && null == mPropsListView)) {
            return;
        }
        // Taps on the bottom area post a TurnTableCommonEvent of type 1 with true; tab changes and
        // prop clicks post the same event.
        bottomContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // post bottomContainer onClick rx
                TurnTableCommonEvent event = new TurnTableCommonEvent(1,
                        true);
                RxBus.getDefault().post(event);
            }
        });

        // Swiping is disabled, so pages change only through the tabs or the tab-changed bus event.
        centerContainer.setCanScroll(false);
        centerContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio buttons in step with the page. setChecked fires the tab
                // listener, which finds currentPannelType already equal and does not move the
                // pager again, so the two listeners do not loop.
                if (position == 0) {
                    happyPannel.setChecked(true);
                } else if (position == 1) {
                    winerPannel.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        typeSelectTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Reads the group's current checked id rather than the checkId argument to choose
                // the page.
                if (radioGroup.getCheckedRadioButtonId() == happyPannel.getId()) {
                    if (currentPannelType != TURNTABLE_TYPE) {
                        currentPannelType = TURNTABLE_TYPE;
                        centerContainer.setCurrentItem(TURNTABLE_TYPE);
                    }
                } else if (radioGroup.getCheckedRadioButtonId() == winerPannel.getId()) {
                    if (currentPannelType != WINNER_TYPE) {
                        currentPannelType = WINNER_TYPE;
                        centerContainer.setCurrentItem(WINNER_TYPE);
                    }
                }
                // post bottomContainer onClick rx
                TurnTableCommonEvent event = new TurnTableCommonEvent(1,
                        true);
                RxBus.getDefault().post(event);
            }
        });

        mPropsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TurnTableEntryInfo.GiftCfg itemInfo = mPropsAdapter.getItem(position);
                // A static flag allows only one detail dialog at a time. It is set true here
                // before showing and checked again on kick-off.
                if (!TurntablePropsDetailDialog.TurntablePropsDetailDialogUIShow) {
                    turntablePropsDetailDialog = TurntablePropsDetailDialog.newInstance();
                    TurntablePropsDetailDialog.TurntablePropsDetailDialogUIShow = true;
                    turntablePropsDetailDialog.updateView(itemInfo);
                    turntablePropsDetailDialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "TurntablePropsDetailDialog");
                }
                // post bottomContainer onClick rx
                TurnTableCommonEvent event = new TurnTableCommonEvent(1,
                        true);
                RxBus.getDefault().post(event);
            }
        });

    }

    @Override
    public void onDestroy() {
        // Dismisses any linked dialog and drops pending handler work, including an unrun lazyLoad.
        mDialogLinkManager.dismissDialog();
        safeDispatchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void setLotteryNumber(final int number, boolean needTurnTableGuide) {
        if (null != lotteryNumber) {
            lotteryNumber.setText(String.format("%d", number));
        }
        // The guide popup needs a zero count, a logged-in user and a caller that passes true.
        // needPlayGuideWebView is evaluated before the orientation and isInit checks, so today's
        // date is recorded even when landscape or a cleared isInit then blocks the popup.
        if (number == 0 && LoginUtil.isLogined() && needTurnTableGuide) {
            if (TurnTableGuideControl.needPlayGuideWebView(LoginUtil.getUid())) {
                if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && isInit) {
                    TurnTableGuideDialogFragment.popTurnTableGuideDialogFragment(getActivity(), TurnTableGuideControl.TurnTableGuideWebUrl);
                }
            }
        }
        // Any call that passes true clears isInit, whether or not the popup was shown.
        if (needTurnTableGuide) {
            isInit = false;
        }
    }

    private void queryTools() {
        // Skips the query when the turntable core is unavailable; the result arrives later as
        // onQueryTurnTablePropsList.
        if (null != ICoreManagerBase.getCore(IChannelTurntableCore.class)) {
            ICoreManagerBase.getCore(IChannelTurntableCore.class).queryTools();
        }
    }

    @BusEvent
    public void onTurnTableCommonEventReceiver(TurnTableCommonEvent event) {
        if (null == event) {
            return;
        }
        // Type 0 with a Boolean payload shows or hides the bottom area, and type 2 re-queries
        // tools. Other types, including the type 1 events this class posts, are ignored here.
        if (event.getType() == 0) {
            if (event.getObject() != null && event.getObject() instanceof Boolean) {
                if (null != bottomContainer) {
                    boolean state = (boolean) event.getObject();
                    if (state) {
                        bottomContainer.setVisibility(View.VISIBLE);
                    } else {
                        bottomContainer.setVisibility(View.GONE);
                    }
                }
            }
        } else if (event.getType() == 2) {
            queryTools();
        }
    }

    /**
     * Tab切换
     */
    @BusEvent
    public void onTurnTableTabChanged(TurnTable_TabChanged_EventArgs eventArgs) {
        MLog.info(TAG, "onTurnTableTabChanged :" + eventArgs);

        // The event's tab value is used directly as the page index, matching TURNTABLE_TYPE 0 and
        // WINNER_TYPE 1.
        if (currentPannelType != (eventArgs.getTab())) {
            currentPannelType = (eventArgs.getTab());
            centerContainer.setCurrentItem(eventArgs.getTab());
        }
    }

    @BusEvent
    public void onQueryTurnTablePropsList(IChannelTurntableClient_onQueryTurnTablePropsList_EventArgs busEventArgs) {
        int code = (int) busEventArgs.getResult();
        Map<String, String> extendInfo = busEventArgs.getExtendInfo();
        busEventArgs.getOtherList();
        // Any non-zero result code leaves the gifts and coupon count untouched.
        if (code != 0) {
            return;
        }
        if (null != extendInfo) {
            // Expected as comma-separated id=count pairs. For example, "3=5,7=0" sets gift 3 to 5
            // and gift 7 to 0, and if gift 3 previously held 4 and this is not the first data, its
            // playAnim becomes true.
            String itemInfo = extendInfo.get("item_info_v1");
            if (!StringUtils.isEmpty(itemInfo)) {
                String[] info = itemInfo.split(",");
                int giftId;
                int giftNum;
                String[] arr;
                // Clears every playAnim first, so only counts that changed in this result animate;
                // gifts absent from the string keep their count.
                for (int k = 0; k < TurnTableManager.turnTableEntryInfo.gifts.size(); k++) {
                    TurnTableManager.turnTableEntryInfo.gifts.get(k).playAnim = false;
                }
                for (int i = 0; i < info.length; i++) {
                    arr = info[i].split("=");
                    giftId = StringUtils.safeParseInt(arr[0]);
                    giftNum = StringUtils.safeParseInt(arr[1]);
                    for (int j = 0; j < TurnTableManager.turnTableEntryInfo.gifts.size(); j++) {
                        if (TurnTableManager.turnTableEntryInfo.gifts.get(j).id == giftId) {
                            if (TurnTableManager.turnTableEntryInfo.gifts.get(j).num != giftNum && !isFirstData) {
                                TurnTableManager.turnTableEntryInfo.gifts.get(j).playAnim = true;
                            }
                            TurnTableManager.turnTableEntryInfo.gifts.get(j).num = giftNum;
                        }
                    }
                }
                // Pushes the updated shared list to the adapter only once lazyLoad has created it.
                if (null != mPropsAdapter) {
                    mPropsAdapter.setData(TurnTableManager.turnTableEntryInfo.gifts);
                }
                // Cleared only after a non-empty item string has been applied.
                isFirstData = false;
            }
            // coupon_qty is refreshed whenever extendInfo is present, even without item info.
            // Passing true lets a zero count trigger the guide check.
            TurnTableManager.turnTableEntryInfo.coupon_qty = StringUtils.safeParseInt(extendInfo
                    .get("coupon_qty"));
            setLotteryNumber(TurnTableManager.turnTableEntryInfo.coupon_qty, true);
        }

    }

    /**
     * Handled synchronously. Dismissing with state loss allowed avoids a failure if the event
     * arrives after state was saved.
     */
    @BusEvent(sync = true)
    public void onLeaveTurnTable(IChannelTurntableClient_onLeaveTurnTable_EventArgs busEventArgs) {
        if (checkActivityValid()) {
            dismissAllowingStateLoss();
        }
    }

    @BusEvent
    public void onKickOff(IAuthClient_onKickOff_EventArgs busEventArgs) {
        if (checkActivityValid()) {
            dismissAllowingStateLoss();
            // Also closes an open props detail dialog, since a kick-off leaves nothing to inspect.
            if (null != turntablePropsDetailDialog && TurntablePropsDetailDialog.TurntablePropsDetailDialogUIShow) {
                turntablePropsDetailDialog.dismissAllowingStateLoss();
            }
        }
    }

    @BusEvent
    public void onUpdateLottery(IChannelTurntableClient_onUpdateLottery_EventArgs busEventArgs) {
        if (!checkActivityValid()) {
            return;
        }
        // Only refreshes the label, with the guide disabled, from the count already stored in the
        // shared entry info.
        if (null != TurnTableManager.turnTableEntryInfo) {
            setLotteryNumber(TurnTableManager.turnTableEntryInfo.coupon_qty, false);
        }
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        // The generated binder is created once and reused across bind and unbind cycles.
        if (mTurnTableComponentV2SniperEventBinder == null) {
            mTurnTableComponentV2SniperEventBinder = new TurnTableComponentV2$$EventBinder();
        }
        mTurnTableComponentV2SniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        if (mTurnTableComponentV2SniperEventBinder != null) {
            mTurnTableComponentV2SniperEventBinder.unBindEvent();
        }
    }
}
