/*
 * Turns the results of gift sends and money-confirmation requests, which arrive on the plugin
 * event bus, into feedback the user sees: toasts, a recharge pay dialog, an OK dialog or a
 * send-confirmation dialog. A single static instance is built by instance(Activity). It registers
 * itself with ICoreManagerBase and, after reacting in the UI, passes each outcome to the
 * registered OnGiftClientListener objects. onSendPaidGiftExtend stores the gift type and amount in
 * fields that noticeNeedToRecharge later reads to price the recharge. destory undoes the
 * registration, dismisses the dialogs and clears the static instance, so the next
 * instance(Activity) call builds a new one.
 */
package com.yy.mobile.ui.gift;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IGiftClient_onMoneyMinConfirm_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGiftExtend_EventArgs;
import com.example.configcenter.Publess;
import com.unionyy.mobile.spdt.Spdt;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.config.CloseLoopTypeData;
import com.yy.mobile.RxBus;
import com.yy.mobile.pay.PayComponentDelegation;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onHideGiftGuid_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onHideImmediately_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkDialog;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.Proxy.LiveModuleManagerProxy;
import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.gift.GiftCoreImpl;
import com.yymobile.core.gift.IGiftCore;
import com.yymobile.core.scenepacket.SceneGiftConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public class GiftUIClientController implements EventCompat {
    private static final String TAG = "GiftUIClientController";

    /**
     * Null until instance(Activity) runs and reset to null by destory, so getInstance can return
     * null; callers use hasInstance to check first.
     */
    static GiftUIClientController instance;
    Activity context;
    IGiftCore mGiftCore;
    ArrayList<OnGiftClientListener> listeners;
    DialogLinkManager mDialogLinkManager;

    private SendGiftConfirmDialog mConfirmDialog;

    /**
     * giftType and giftAmount hold the values from the most recent onSendPaidGiftExtend and start
     * at 0. Direct calls to onSendGiftResult do not update them, so a recharge prompt there prices
     * whatever the last bus event left behind.
     */
    private int giftType = 0;
    private int giftAmount = 0;
    /**
     * Compared against the closed-loop value in the result's extend map; only an exact match turns
     * on the closed-loop recharge path.
     */
    private String needClosedLoopFlag = "1";

    private EventBinder mGiftUIClientControllerSniperEventBinder;

    @Override
    public void onEventBind() {
        if (mGiftUIClientControllerSniperEventBinder == null) {
            mGiftUIClientControllerSniperEventBinder = new GiftUIClientController$$EventBinder();
        }
        mGiftUIClientControllerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mGiftUIClientControllerSniperEventBinder != null) {
            mGiftUIClientControllerSniperEventBinder.unBindEvent();
        }
    }

    /**
     * Private, so all construction goes through instance(Activity). The object registers with the
     * core manager before its fields are set.
     */
    private GiftUIClientController(Activity context) {
        ICoreManagerBase.addClient(this);

        this.context = context;
        mGiftCore = ICoreManagerBase.getCore(IGiftCore.class);
        listeners = new ArrayList<OnGiftClientListener>();
        mDialogLinkManager = new DialogLinkManager(context);
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    public static GiftUIClientController getInstance() {
        return instance;
    }

    /**
     * When an instance already exists, the Activity passed in is ignored, so the returned
     * controller stays tied to the first Activity until destory runs.
     */
    public static GiftUIClientController instance(Activity context) {
        if (instance == null)
            instance = new GiftUIClientController(context);
        return instance;
    }

    /**
     * Builds a translucent dialog with no title that fills the screen width, wraps its content
     * height and dims what is behind it to 0.6. x and y are written into the window attributes as
     * its offset.
     */
    public static Dialog createBaseDialog(Context c, View contentView, int x, int y) {
        Dialog dlg = new Dialog(c, android.R.style.Theme_Translucent_NoTitleBar);

        Window w = dlg.getWindow();
        w.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WindowManager.LayoutParams wl = w.getAttributes();
        wl.width = WindowManager.LayoutParams.FILL_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.dimAmount = 0.6f;
        wl.x = x;
        wl.y = y;
        w.setAttributes(wl);
        dlg.setContentView(contentView);
        return dlg;
    }

    /**
     * Listeners are compared by identity, so adding the same object twice has no effect. A null
     * list is recreated before the add.
     */
    public void addOnGiftClientListener(OnGiftClientListener onGiftClientListener) {
        if (listeners == null) {
            listeners = new ArrayList<OnGiftClientListener>();
        } else {
            for (OnGiftClientListener listener : listeners) {
                if (listener == onGiftClientListener) {
                    return;
                }
            }
        }
        listeners.add(onGiftClientListener);
    }

    /**
     * Removes only the first identical entry and then stops; addOnGiftClientListener prevents
     * duplicates, so that entry is the only one.
     */
    public void removeGiftClientListener(OnGiftClientListener onGiftClientListener) {
        if (onGiftClientListener == null || listeners == null)
            return;

        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i) == onGiftClientListener) {
                listeners.remove(i);
                break;
            }
        }
    }

    /**
     * Runs synchronously on the bus. It saves type and number before delegating so that a
     * not-enough-balance result prices the recharge for this same gift.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onSendPaidGiftExtend(IGiftClient_onSendPaidGiftExtend_EventArgs busEventArgs) {
        int resultCode = busEventArgs.mResultCode;
        long fromId = busEventArgs.mFromId;
        int type = busEventArgs.mType;
        int number = busEventArgs.mNumber;
        Map<String, String> extend = busEventArgs.mExtend;
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "devuser, onSendPaidGift()");
        }

        giftType = type;
        giftAmount = number;

        onSendGiftResult(resultCode, type, number, extend);
    }

    public void onSendGiftResult(int resultCode, int type, int number, Map<String, String> extend) {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(TAG, "devuser, onSendGiftResult: " + resultCode);
        }

        // Once the Activity is gone or finishing, nothing happens at all, and listeners are not
        // notified either.
        if (context == null || context.isFinishing()) {
            return;
        }

        // On success only the listeners' success callback runs. The early return skips the hide
        // events and onSendGiftResult that every failure path gets.
        if (resultCode == GiftHelper.PAID_GIFT_PROPS_SUCCESSFUL) {
            MLog.info(TAG, "devuser, send gift successful");
            if (listeners != null) {
                for (OnGiftClientListener l : listeners) {
                    l.onSendPaidGiftSuccess(type, number);
                }
            }
            return;
        } else if (resultCode == GiftHelper.PAID_GIFT_PROPS_NOT_ENOUCH) {

            // A global config switch; when it is off, the closed-loop path never runs, whatever
            // the extend map holds.
            final boolean closeLoopIsOpen  = Publess.of(CloseLoopTypeData.class).getData().getCloseLoopState();

            boolean needClosedLoop = false;
            // The closed loop needs both the extend key and the open switch. For example, with the
            // switch on and a value equal to needClosedLoopFlag, needClosedLoop is true; any other
            // value gives false, but the recharge dialog is still shown.
            if (extend.containsKey(SceneGiftConfig.WebNeedClosedLoopOperatorKey) && closeLoopIsOpen) {
                needClosedLoop=needClosedLoopFlag.equals(extend.get(SceneGiftConfig.WebNeedClosedLoopOperatorKey)) ? true : false;
                if (needClosedLoop) { //需要闭环
                    // Writes the recorded gift type as a string into the caller's own extend map,
                    // then hands that map to the live module proxy.
                    extend.put(SceneGiftConfig.RecordLastGiftType, giftType + ""); // 记录礼物
                    LiveModuleManagerProxy.getInstance().setClosedLoopExtendMap(extend);
                }
                noticeNeedToRecharge(needClosedLoop);
            } else {// 不需要闭环
                noticeNeedToRecharge(false);
            }

            // This branch posts only the hide-immediately event. It returns before the hide-guide
            // event and before the listeners' onSendGiftResult.
            RxBus.getDefault().post(new IGiftUIListener_onHideImmediately_EventArgs());
            return;
        } else if (resultCode == GiftHelper.PAID_GIFT_PROPS_SENDTOONESELF) {
            noticeToast("不能把礼物送给自己哦");
        } else if (resultCode == GiftHelper.PAID_GIFT_PROPS_NOTONFIRSTMIC) {
            noticeToast("你赠送的对象不在首麦");
        } else if (resultCode == GiftHelper.PAID_GIFT_PROPS_TICKET_NOTASINGER) {
            noticeToast("对不起，月票只能送给签约歌手哦~选择其他礼物赠送吧！");
        } else if (resultCode == GiftHelper.PAID_GIFT_PROPS_UNUSE) {
            noticeToast("礼物已经下架");
        } else if (resultCode == GiftHelper.PAID_GIFT_PROPS_EXCEED_LIMIT) {
            noticeToast("每轮最多投10张，你可以下一轮再支持他");
        } else if (resultCode == GiftHelper.PAID_GIFT_PROPS_USER_OP_FREQUENTLY) {
            noticeToast("操作过于频繁");
        } else if (resultCode == GiftHelper.PAID_GIFT_PROPS_USER_NOT_IN_MATCH) {
            noticeToast("对象不在比赛中");
        } else if (resultCode == GiftHelper.PAID_GIFT_PROPS_VOTESRV_ERR) {
            noticeToast("系统错误");
        } else if (resultCode == GiftHelper.PAID_GIFT_PROPS_VOTE_ALREADY_END) {
            noticeToast("投票已经结束");
        } else if (resultCode == GiftHelper.PAID_GIFT_PROPS_VOTE_PAUSE) {
            noticeToast("投票暂停中");
        } else if (resultCode == GiftHelper.PAID_GIFT_PROPS_YB_FREEZE) {
            noticeToast("对不起，您的" + Spdt.string(R.string.red_packet_price_unit_user) + "支付功能已经被冻结，请解冻后再赠送礼物");
        } else if (resultCode == GiftHelper.FREE_GIFT_PROPS_NOT_ENOUGH) {
            noticeToast("数量不足");
        } else if (resultCode == GiftHelper.PAID_GIFT_PROPS_ACCOUNT_FREEZE) {
            noticeToast("您的账号涉嫌违规已被暂停使用，请与YY客服联系确认停用原因。");
        } else if (resultCode == GiftHelper.PAID_GIFT_PROPS_LOCK_MONEY) {
            noticeToast("您已经设置消费锁，请使用密保手机发送JDYB+空格+YY号(如:JDYB 1234)到106900000000000解除锁定。");
        } else if (extend != null && extend.get("2") != null) {
            String message = extend.get("2");
            if (message.equals(GiftHelper.PAID_GIFT_PROPS_COMMON_ERROR.toString())) {
                message = "网络异常[103590]";
                MLog.info(TAG, "PAID_GIFT_PROPS_COMMON_ERROR 103590");
            }
            mDialogLinkManager.showDialog(new OkDialog(message, true, null));
        } else {
            // Last resort: a generic failure toast with the numeric result code in parentheses,
            // e.g. code 7 is shown as (7).
            noticeToast(String.format("赠送失败(%d)", resultCode));
        }

        // Every failure branch except not-enough-balance reaches this point. It hides the gift
        // panel and the gift guide, then reports the code to the listeners.
        RxBus.getDefault().post(new IGiftUIListener_onHideImmediately_EventArgs());
        RxBus.getDefault().post(new IGiftUIListener_onHideGiftGuid_EventArgs());
        if (listeners != null) {
            for (OnGiftClientListener l : listeners) {
                l.onSendGiftResult(resultCode);
            }
        }
    }

    /**
     * Looks up the unit price for the stored giftType and passes it, with the stored amount, to
     * the pay component. Listeners are told only after the pay dialog has been requested.
     */
    private void noticeNeedToRecharge(boolean needClosedLoop) {
        if (context == null || context.isFinishing()) {
            return;
        }

        WeakReference<Activity> weakReference = new WeakReference<Activity>(context);
        int price = GiftConfigParser.getInstance().getGiftPrice(giftType);
        PayComponentDelegation.getInstances().showPayDialogByGiftRecharge(weakReference.get(), price, giftAmount, false);

        if (listeners != null) {
            for (OnGiftClientListener l : listeners) {
                l.onNeedToRecharge();
            }
        }
    }

    /**
     * Bus entry point that unwraps the event's confirm info and hands it to the overload.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onMoneyMinConfirm(IGiftClient_onMoneyMinConfirm_EventArgs busEventArgs) {
        GiftCoreImpl.ConfirmInfo info = busEventArgs.mInfo;
        onMoneyMinConfirm(info);
    }

    /**
     * The confirmation UI is handled before the listeners are notified, and the listeners are
     * notified whatever that UI decided.
     */
    public void onMoneyMinConfirm(GiftCoreImpl.ConfirmInfo info) {
        MLog.info(TAG, "[ly-ent] onMoneyMinConfirm() info=" + info);
        onMakeMoneyConfirmShow(info);
        if (listeners != null) {
            for (OnGiftClientListener l : listeners) {
                l.onMoneyMinConfirm(info);
            }
        }
    }

    /**
     * A YB confirmation prompts only when success is set and code is 1; otherwise its
     * displayMessage is shown as a toast. A red-diamond confirmation always prompts. Any other
     * ConfirmInfo type gets no UI here.
     */
    public void onMakeMoneyConfirmShow(GiftCoreImpl.ConfirmInfo info) {
        if (info instanceof GiftCoreImpl.YBConfirmInfo) {
            GiftCoreImpl.YBConfirmInfo confirmInfo = (GiftCoreImpl.YBConfirmInfo) info;
            if (confirmInfo.success && confirmInfo.code == 1) {
                showConfirmDialog(confirmInfo);
            } else {
                noticeToast(confirmInfo.displayMessage);
            }
        } else if (info instanceof GiftCoreImpl.RedDiamondConfirmInfo) {
            showConfirmDialog(info);
        }
    }

    private void showConfirmDialog(GiftCoreImpl.ConfirmInfo confirmInfo) {
        if (context == null || context.isFinishing()) {
            return;
        }

        // This preference is written by the never-show checkbox in SendGiftConfirmDialog and
        // defaults to false.
        boolean showDialog = CommonPref.instance().getBoolean(SendGiftConfirmDialog.GIFT_DIALOG_SHOW, false);

        // When the preference is set, a non-red-diamond request is confirmed at once without a
        // dialog, passing false as the second argument. Red-diamond requests always show the
        // dialog.
        if (showDialog && !(confirmInfo instanceof GiftCoreImpl.RedDiamondConfirmInfo)) {
            confirmInfo.makeChoose(true, false);
        } else {
            // A single dialog object is created lazily and reused for every later confirmation.
            if (mConfirmDialog == null) {
                mConfirmDialog = new SendGiftConfirmDialog(context);
            }
            mConfirmDialog.setConfirmInfo(confirmInfo);
            mConfirmDialog.show();
        }
    }

    /**
     * Callbacks run on the thread that delivered the event, after the controller's own UI
     * reaction.
     */
    public interface OnGiftClientListener {
        void onSendPaidGiftSuccess(int type, int number);
        void onSendGiftResult(int resultCode);
        void onNeedToRecharge();
        void onMoneyMinConfirm(GiftCoreImpl.ConfirmInfo info);
    }

    /**
     * No-op adapter, so a listener can override just the callbacks it needs.
     */
    public static class SimpleOnGiftClientListener implements OnGiftClientListener {
        @Override
        public void onSendGiftResult(int resultCode) {
        }

        @Override
        public void onSendPaidGiftSuccess(int type, int number) {
        }

        @Override
        public void onNeedToRecharge() {
        }

        @Override
        public void onMoneyMinConfirm(GiftCoreImpl.ConfirmInfo info) {
        }
    }

    /**
     * A top-mic id of 0 means nobody is on the mic; the method then shows a toast and returns
     * false.
     */
    private boolean checkCurrentOnMicUser() {
        if (ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId() == 0) {
            noticeToast("当前麦上无人");
            return false;
        }

        return true;
    }

    private void noticeToast(int resId) {
        noticeToast(context.getString(resId));
    }

    private void noticeToast(String message) {
        Toast.makeText(context, message, 0).show();
    }

    /**
     * Dismisses both kinds of dialog but keeps the instance, its listeners and its registration.
     */
    public void hide() {
        if (mConfirmDialog != null) {
            mConfirmDialog.dismiss();
        }
        mDialogLinkManager.dismissDialog();
    }

    /**
     * Clearing context makes later result or recharge calls on a retained reference return early.
     * Clearing instance lets instance(Activity) build a new controller.
     */
    public void destory() {
        ICoreManagerBase.removeClient(this);
        if (listeners != null) {
            listeners.clear();
        }
        if (mConfirmDialog != null) {
            mConfirmDialog.dismiss();
        }
        mDialogLinkManager.dismissDialog();
        context = null;
        instance = null;
    }

    /**
     * 聊天室红钻/月票二次确认
     */
    private static class SendGiftConfirmDialog {

        /**
         * Preference key shared by the checkbox that writes it and by showConfirmDialog, which
         * reads it.
         */
        public static final String GIFT_DIALOG_SHOW = "gift_dialog_show";
        private Dialog mDialog;
        private Context mContext;
        private GiftCoreImpl.ConfirmInfo mConfirmInfo;
        /**
         * Mirrors the never-show checkbox; createDialog sets both to checked.
         */
        private boolean mIsNeverShowSelected = true;

        /**
         * Cancel always rejects the send and never stores the never-show choice.
         */
        private View.OnClickListener mCancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfirmInfo.makeChoose(false, false);
                mDialog.dismiss();
            }
        };

        /**
         * Confirm accepts the send and passes along the current never-show choice.
         */
        private View.OnClickListener mConfirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfirmInfo.makeChoose(true, mIsNeverShowSelected);
                mDialog.dismiss();
            }
        };

        SendGiftConfirmDialog(Context context) {
            mContext = context;
        }

        /**
         * Creates the dialog first because the message TextView lives inside it. This must run
         * before any button click, since the click listeners read mConfirmInfo.
         */
        public void setConfirmInfo(GiftCoreImpl.ConfirmInfo confirmInfo) {
            if (mDialog == null) {
                mDialog = createDialog();
            }
            mConfirmInfo = confirmInfo;
            ((TextView) mDialog.findViewById(R.id.dialog_msg_text)).setText(confirmInfo.displayMessage);
        }

        private Dialog createDialog() {
            View confirmView = LayoutInflater.from(mContext).inflate(R.layout.gift_link_pay_confirm_dialog, null);
            final CheckedTextView neverShowCheckedTextView = (CheckedTextView) confirmView.findViewById(R.id.ctv_never_show);
            // The checkbox starts out checked only when the dialog is first built; because the
            // dialog is reused, later confirmations keep the last state.
            neverShowCheckedTextView.setChecked(true);
            mIsNeverShowSelected = neverShowCheckedTextView.isChecked();
            neverShowCheckedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the checkbox by hand. The choice is saved to preferences only for
                    // non-red-diamond requests, so a red-diamond choice is never stored.
                    mIsNeverShowSelected = !neverShowCheckedTextView.isChecked();
                    neverShowCheckedTextView.setChecked(mIsNeverShowSelected);
                    if (!(mConfirmInfo instanceof GiftCoreImpl.RedDiamondConfirmInfo)) {
                        CommonPref.instance().putBoolean(GIFT_DIALOG_SHOW, mIsNeverShowSelected);
                    }
                }
            });

            confirmView.findViewById(R.id.cancel_confirm).setOnClickListener(mCancelListener);
            confirmView.findViewById(R.id.send_confirm).setOnClickListener(mConfirmListener);

            // Built with a zero offset, then centered, and its width set to wrap content instead
            // of the full width from createBaseDialog. A touch outside the dialog dismisses it
            // without calling either button listener.
            Dialog dialog = createBaseDialog(mContext, confirmView, 0, 0);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        public void show() {
            if (mDialog == null) {
                mDialog = createDialog();
            }
            mDialog.show();
            MLog.info(TAG, "[ly-ent] SendGiftConfirmDialog show");
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }
    }

}
