/*
 * Backs a treasure-chest presenter with network requests, event-bus reactions and per-user daily
 * counters. The three request methods build a URL, submit it through the shared sendRequest
 * helper, parse a JSON reply whose "code" must be 0, and hand the extracted fields back to the
 * presenter. Bus events for login, channel join, subscription and gift or flower sending either
 * start a fresh pre-init request through the presenter or shorten the presenter's countdown by 30
 * seconds. Those reductions are capped per day by counters kept in CommonPref under uid-suffixed
 * keys. The constructor binds the bus events, so onDestroy must be called to unbind them and
 * cancel a pending delayed ticket check; the terminate broadcast is paired separately with
 * unRegisterTerminateBroadcastReceiver.
 */
package com.yy.mobile.ui.treasurechest;

import com.duowan.mobile.entlive.events.IFlowerClient_onFlowerSendResult_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onSendFreeGiftWithError_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGift_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.http.DefaultRetryPolicy;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.ResponseErrorListener;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.http.StringQueryRequest;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginSucceed_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yy.mobile.sdkwrapper.servicespi.ServiceProtocol;
import com.yy.mobile.sdkwrapper.yylive.sdkadapt.SdkAdapter;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.udbauth.AuthSDK;
import com.yymobile.core.BaseEnv;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.UriProvider;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.utils.CommonParamUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开宝箱类
 */
public class TreasureChestModule implements EventCompat {
    private static final String TAG = "TreasureChestModule";

    //初始化接口响应中的字段
    private static final String ACT_VALID = "actValid";
    private static final String LEFT_NUM = "leftNum";
    private static final String COUNT_DOWN = "countDown";

    //预初始化接口响应中的字段
    private static final String IMAGE_URL = "image";
    private static final String ACTION = "action";
    private static final String ACTION_TYPE = "actionType";
    private static final String SVGA = "svga";
    private static final String ONLY_PIC = "onlyPic";
    private static final String TITLE = "title";
    /**
     * Receives every parsed response and holds the per-channel hasSubscribe/hasSendGift flags this
     * module checks before reducing the countdown.
     */
    private TreasureChestPresenter mPresenter;

    /**
     * Read only through getCommonPref, so the day-change reset runs before every use of the stored
     * counters and flag.
     */
    private CommonPref commonPref;

    /**
     * Key prefixes; getPrefKey appends the uid, so each user has separate counters. RECORD_DATE
     * holds the day stamp that decides when the others reset.
     */
    private static final String RECORD_DATE = "treasure_chest_date_";
    private static final String SUBSCRIBE_TIME = "treasure_chest_subscribe_time_";
    private static final String SEND_GIFT_TIME = "treasure_chest_send_gift_time_";

    //该用户是否已经弹过领券弹窗
    private static final String HAS_SHOW_DIALOG = "has_show_obtain_ticket_dialog_";

    /**
     * Daily cap for each kind of reduction: at most 10 subscribe reductions and 10 gift reductions
     * of 30 seconds each, so at most 300 seconds per kind per day.
     */
    private static final int TIME_UPPER_LIMIT = 10;
    /**
     * Pending 5-second timer started by onSendPaidGift; a newer paid gift replaces it, and
     * onDestroy disposes it.
     */
    private Disposable disposable;

    /**
     * Binds bus events at once, so the handlers below can fire as soon as the module exists.
     */
    TreasureChestModule(TreasureChestPresenter presenter) {
        mPresenter = presenter;
        onEventBind();
    }

    public void onDestroy() {
        onEventUnBind();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Adds uid, hdid and ticket through getUrl. On code 0, missing fields fall back through
     * optBoolean/optInt to false and 0 before reaching onInitResponse.
     */
    void sendInitRequest() {
        sendRequest(getUrl(UriProvider.TREASURE_CHEST_INIT), 2, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    MLog.info(TAG, "sendInitRequest response = " + jsonObject.toString());
                    // A non-zero code and the error path below are only logged; the presenter gets
                    // no callback for a failed init.
                    if (jsonObject.optInt("code") != 0) {
                        return;
                    }
                    JSONObject data = jsonObject.optJSONObject("data");
                    mPresenter.onInitResponse(data.optBoolean(ACT_VALID), data.optInt(LEFT_NUM), data.optInt(COUNT_DOWN));
                } catch (JSONException e) {
                    MLog.error(TAG, "sendInitRequest: exception = %s", e.toString());
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, "sendInitRequest: error = %s", error.toString());
            }
        });
    }

    /**
     * The URL gets no uid or ticket, only the common parameters added in sendRequest. Only the
     * first element of the "data" array is used.
     */
    void sendPreInitRequest() {
        sendRequest(UriProvider.TREASURE_CHEST_PRE_INIT, 2, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    MLog.info(TAG, "sendPreInitRequest response = " + jsonObject.toString());
                    // A non-zero code returns without doOnPreInitError, whereas a parse failure or
                    // network error does notify the presenter.
                    if (jsonObject.optInt("code") != 0) {
                        return;
                    }
                    JSONArray datas = jsonObject.optJSONArray("data");
                    // On an empty array, getJSONObject(0) throws JSONException, which the catch
                    // below turns into doOnPreInitError.
                    JSONObject data = datas.getJSONObject(0);
                    mPresenter.onPreInitResponse(data.optString(IMAGE_URL), data.optString(SVGA),
                        data.optInt(ACTION_TYPE), data.optString(ACTION), data.optInt(ONLY_PIC),
                        data.optString(TITLE));
                } catch (JSONException e) {
                    MLog.error(TAG, "sendPreInitRequest: exception = %s", e.toString());
                    mPresenter.doOnPreInitError();
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(RequestError error) {
                MLog.error(TAG, "sendPreInitRequest: error = %s", error.getLocalizedMessage());
                mPresenter.doOnPreInitError();
            }
        });
    }

    /**
     * The skip flag is written only after a code-0 reply, so a failed or rejected request leaves
     * it clear and a later call tries again. getCommonPref clears it when the day changes.
     */
    void sendTicketStatusRequest() {
        if (getCommonPref().getBoolean(getPrefKey(HAS_SHOW_DIALOG), false)) {
            //当天已弹过则不再请求
            return;
        }
        sendRequest(UriProvider.TICKET_STATUS + "ticket=" + AuthSDK.getToken(SdkAdapter.YY_APP_ID), 2,
            new ResponseListener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        MLog.info(TAG, "sendTicketStatusRequest response = " + jsonObject.toString());
                        if (jsonObject.optInt("code") != 0) {
                            return;
                        }
                        // The presenter is notified before the flag is stored, so a code-0 reply
                        // both shows the result and blocks further requests for the rest of the
                        // day.
                        mPresenter.onTicketStatusResponse();
                        getCommonPref().putBoolean(getPrefKey(HAS_SHOW_DIALOG), true);
                    } catch (JSONException e) {
                        MLog.error(TAG, "sendTicketStatusRequest: exception = %s", e.toString());
                        mPresenter.doOnPreInitError();
                    }
                }
            }, new ResponseErrorListener() {
                @Override
                public void onErrorResponse(RequestError error) {
                    MLog.error(TAG, "sendTicketStatusRequest: error = %s", error.getLocalizedMessage());
                }
            });
    }

    /**
     * rootUrl is prepended verbatim, so it must already end with whatever separator precedes
     * "uid=". For example, rootUrl "X?" and uid 42 give "X?uid=42&&hdid=<hdid>&&ticket=<token>". A
     * fixed locale keeps %d formatting stable.
     */
    private String getUrl(String rootUrl) {
        return String.format(Locale.CHINA, "%suid=%d&&hdid=%s&&ticket=%s",
            rootUrl, LoginUtil.getUid(),
            ICoreManagerBase.getCore(IHiidoStatisticCore.class).getHdid(), AuthSDK.getToken(SdkAdapter.YY_APP_ID));
    }

    /**
     * RECORD_DATE with uid 42 gives "treasure_chest_date_42". The uid is read on every call, so
     * after a user switch a different set of keys is used.
     */
    private String getPrefKey(String key) {
        return key + LoginUtil.getUid();
    }

    /**
     * Every call also performs the daily reset, so callers always see counters for the current
     * day.
     */
    private CommonPref getCommonPref() {
        if (commonPref == null) {
            commonPref = CommonPref.instance();
        }

        Calendar now = Calendar.getInstance();
        // The day of year is at most 366, below 1000, so different days never share a stamp. Year
        // Y, day 45 gives Y*1000+45.
        int today = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
        // The default of -1 never matches a real stamp, so the first call for a user also
        // initialises the counters and flag.
        if (commonPref.getInt(getPrefKey(RECORD_DATE), -1) != today) {
            //记录当前日期和上个日期不一样，说明一天过去，计数器需重置
            commonPref.putInt(getPrefKey(RECORD_DATE), today);
            commonPref.putInt(getPrefKey(SUBSCRIBE_TIME), 0);
            commonPref.putInt(getPrefKey(SEND_GIFT_TIME), 0);
            //每天要重置该字符串，这样每天都弹
            commonPref.putBoolean(getPrefKey(HAS_SHOW_DIALOG), false);
        }

        return commonPref;
    }


    ////////////////////////////  订阅RXJAVA 和 服务广播   ////////////////////////////////

    private long  svcGroupType   = -1;
    /**
     * Paired with svcGroupType in both joinGroup and leaveGroup, so the same group is left that
     * was joined.
     */
    private static final long    groupId   = 1000;

    /**
     * Subscription to the terminate broadcast; it is disposed in
     * unRegisterTerminateBroadcastReceiver.
     */
    private Disposable terminateDisposable;

    /**
     * The svcGroupType guard makes this run once per module instance.
     * unRegisterTerminateBroadcastReceiver does not reset svcGroupType, so a later call neither
     * rejoins nor resubscribes. firstOrError passes on only the first broadcast, on the main
     * thread; errors go to the RxUtils consumer.
     */
    void registerTerminateBroadcastReceiver(final Consumer<TreasureTerminateProtocol> receiver) {
        if (svcGroupType <= 0) {
            // The group type is chosen by whether the service setting is Product.
            svcGroupType = BaseEnv.instance().getSvcSetting() == BaseEnv.SvcSetting.Product ? 2147483678L : 2147483677L;
            //加入宝箱服务组
            ServiceProtocol.Factory.get().joinGroup(svcGroupType, groupId);

            terminateDisposable = ICoreManagerBase.getEntCore().registerBroadcast(TreasureTerminateProtocol.class)
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TreasureTerminateProtocol>() {
                    @Override
                    public void accept(TreasureTerminateProtocol treasureTerminateProtocol) throws Exception {
                        MLog.info(TAG, "receive terminate broadcast: " + treasureTerminateProtocol);
                        receiver.accept(treasureTerminateProtocol);
                    }
                }, RxUtils.errorConsumer(TAG));
        }
    }

    /**
     * Leaves the group only if registration set svcGroupType.
     */
    void unRegisterTerminateBroadcastReceiver() {
        //离开宝箱服务组
        if (svcGroupType > 0) {
            ServiceProtocol.Factory.get().leaveGroup(svcGroupType, groupId);
        }

        if (terminateDisposable != null) {
            terminateDisposable.dispose();
        }
    }


    /**
     * Created lazily on the first bind and reused by later bind and unbind calls.
     */
    private EventBinder mTreasureChestModuleSniperEventBinder;

    @Override
    public void onEventBind() {
        //noinspection ConstantConditions
        if (mTreasureChestModuleSniperEventBinder == null) {
            mTreasureChestModuleSniperEventBinder = new TreasureChestModule$$EventBinder();
        }
        mTreasureChestModuleSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mTreasureChestModuleSniperEventBinder != null) {
            mTreasureChestModuleSniperEventBinder.unBindEvent();
        }
    }

    /**
     * Runs synchronously on the bus and delegates to the presenter rather than calling
     * sendPreInitRequest here.
     */
    @BusEvent(sync = true)
    public void onLoginSucceed(IAuthClient_onLoginSucceed_EventArgs busEventArgs){
        MLog.info(TAG, "onLoginSucceed sendInitRequest");
        mPresenter.sendPreInitRequest();
    }

    /**
     * Clearing both flags lets each new channel earn one subscribe reduction and one gift
     * reduction again, still within the daily caps.
     */
    @BusEvent(sync = true)
    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs busEventArgs) {
        MLog.info(TAG, "onJoinChannelSuccess sendPreInitRequest");
        mPresenter.sendPreInitRequest();
        mPresenter.setHasSubscribe(false);
        mPresenter.setHasSendGift(false);
    }

    /**
     * Only successful subscriptions count. The per-channel flag blocks repeats within a channel;
     * the stored counter blocks more than 10 per day. With a count of 9, the countdown is reduced,
     * 10 is stored and the flag is set. At 10, nothing happens and the flag stays false.
     */
    @BusEvent(sync = true)
    public void onSubscribeResult(ISubscribeClient_onSubscribeResult_EventArgs busEventArgs) {
        if (busEventArgs.getSuccess()) {
            MLog.info(TAG, "onSubscribeResult: hasSubscribe = " + mPresenter.hasSubscribe());
            if (mPresenter.hasSubscribe()) {
                return;
            }

            int subscribeTime = getCommonPref().getInt(getPrefKey(SUBSCRIBE_TIME), 0);
            if (subscribeTime < TIME_UPPER_LIMIT) {
                //当订阅成功的时候，减30秒
                mPresenter.reduceCountDown(30);
                getCommonPref().putInt(getPrefKey(SUBSCRIBE_TIME), ++subscribeTime);
                mPresenter.setHasSubscribe(true);
            }
        }
    }

    /**
     * Delivered from the named plugin bus. Besides the shared reduction, a successful paid gift
     * schedules a ticket-status check 5 seconds later when the presenter reports isJumpH5Dialog.
     */
    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onSendPaidGift(IGiftClient_onSendPaidGift_EventArgs busEventArgs) {
        if (busEventArgs.mResultCode == 0) {
            MLog.info(TAG, "onSendPaidGift() invoke");
            onSendGiftResponse();
            if (mPresenter.isJumpH5Dialog()) {
                // Disposing the earlier timer means a burst of paid gifts triggers only one check,
                // 5 seconds after the last gift.
                if (disposable != null) {
                    disposable.dispose();
                }
                disposable = Observable.
                    timer(5, TimeUnit.SECONDS).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            mPresenter.sendTicketStatusRequest();
                        }
                    });
            }
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onSendFreeGiftWithError(IGiftClient_onSendFreeGiftWithError_EventArgs busEventArgs) {
        // The result code is logged before the check, so failures are recorded too.
        MLog.info(TAG, "onSendFreeGiftWithError()" + busEventArgs.mResultCode);
        if (busEventArgs.mResultCode == 0) {
            MLog.info(TAG, "onSendFreeGiftWithError() invoke");
            onSendGiftResponse();
        }
    }

    @BusEvent(busName = "plugin_pluginunionlive", busType = 1)
    public void onFlowerSendResult(IFlowerClient_onFlowerSendResult_EventArgs busEventArgs) {
        // This event carries its result in mResult rather than mResultCode; only 0 counts.
        if (busEventArgs.mResult == 0) {
            MLog.info(TAG, "onFlowerSendResult() invoke");
            onSendGiftResponse();
        }
    }

    /**
     * Shared by the paid, free and flower paths, so the first success of any kind in a channel
     * uses the single gift reduction.
     */
    private void onSendGiftResponse() {
        MLog.info(TAG, "onSendGiftResponse: hasSendGift = " + mPresenter.hasSendGift());
        if (mPresenter.hasSendGift()) {
            return;
        }

        // getCommonPref may reset the counter to 0 here if the day has changed since the last
        // access.
        int sendGiftTime = getCommonPref().getInt(getPrefKey(SEND_GIFT_TIME), 0);
        if (sendGiftTime < TIME_UPPER_LIMIT) {
            //当送礼成功的时候，减30秒
            mPresenter.reduceCountDown(30);
            getCommonPref().putInt(getPrefKey(SEND_GIFT_TIME), ++sendGiftTime);
            mPresenter.setHasSendGift(true);
        }
    }

    @BusEvent
    public void onChatInputSwitch(IChatEmotionClient_onChatInputSwitch_EventArgs busEventArgs) {
        mPresenter.onChatInputSwitch(busEventArgs.getChatInputSwitch());
    }

    /**
     * All three callers pass 2 retries. setRunOnUIThread makes the listeners, and thus every
     * presenter callback above, run on the UI thread.
     */
    private void sendRequest(final String url, int maxNumRetry, ResponseListener<String> successListener,
                             ResponseErrorListener errorListener) {
        //日志中隐藏登录票据
        MLog.info(TAG, "sendRequest: url = %s", url.replaceAll("ticket=[^&]*", "ticket=***"));
        // Common parameters are added after logging, so the logged URL omits them.
        String urlWithParams = RequestManager.getUrlWithQueryString(url, CommonParamUtil.fillCommonParam());
        StringQueryRequest req = new StringQueryRequest(
            RequestManager.instance().getCache(),
            urlWithParams,
            successListener,
            errorListener);
        req.setRunOnUIThread(true);
        req.setRetryPolicy(new DefaultRetryPolicy(7500, maxNumRetry, 1.0f));
        RequestManager.instance().submitRequest(req);
    }
}
