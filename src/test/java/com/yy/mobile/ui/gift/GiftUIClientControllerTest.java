/*
 * Opens a template room, gets its GiftUIClientController and registers a listener that writes each
 * callback into heard as a short string. The tests then post gift-service events on the PluginBus
 * and check the listener, toasts, dialogs and the pay delegation. result posts a paid-gift result
 * with the given code, gift type and extend map and a count of 2, then idles the main looper so
 * the handling has run. close destroys the controller and the room and puts the shared preference,
 * price table and closed-loop config back.
 */
package com.yy.mobile.ui.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IGiftClient_onMoneyMinConfirm_EventArgs;
import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGiftExtend_EventArgs;
import com.example.configcenter.Publess;
import com.yy.config.CloseLoopTypeData;
import com.yy.mobile.pay.PayComponentDelegation;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ui.ylink.TemplateRoomTest;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.Proxy.LiveModuleManagerProxy;
import com.yymobile.core.gift.GiftConfigParser;
import com.yymobile.core.gift.GiftCoreImpl;
import com.yymobile.core.scenepacket.SceneGiftConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The room's handling of the gift service's send results and spending confirmations. */
@RunWith(RobolectricTestRunner.class)
public class GiftUIClientControllerTest {
    private ActivityController<LiveTemplateActivity> controller;
    private GiftUIClientController gifts;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void openRoom() {
        TemplateRoomTest.startPlugin();
        controller = TemplateRoomTest.open("16777217", 82, 83);
        gifts = GiftUIClientController.instance(controller.get());
        // The listener overrides three callbacks; heard keeps them in the order the controller
        // calls them during one test, so the tests index it as 0, 1, 2.
        gifts.addOnGiftClientListener(new GiftUIClientController.SimpleOnGiftClientListener() {
            @Override
            public void onSendPaidGiftSuccess(int type, int number) {
                heard.add("sent " + type + " " + number);
            }

            @Override
            public void onNeedToRecharge() {
                heard.add("recharge");
            }

            @Override
            public void onSendGiftResult(int resultCode) {
                heard.add("result " + resultCode);
            }
        });
    }

    @After
    public void close() {
        gifts.destory();
        controller.destroy();
        // The gift_dialog_show preference, the price table and the closed-loop state outlive a
        // test, so each is reset here for the next one.
        CommonPref.instance().putBoolean("gift_dialog_show", false);
        GiftConfigParser.getInstance().prices.clear();
        closeLoop("0");
    }

    /**
     * Puts the web_send_gift config with the given sendGiftClosedLoop string, then calls update on
     * CloseLoopTypeData so its parsed data follows the new config.
     */
    private static void closeLoop(String state) {
        Publess.putConfig(Collections.singletonMap("web_send_gift", "{\"sendGiftClosedLoop\":\"" + state + "\"}"));
        Publess.of(CloseLoopTypeData.class).update();
    }

    private static void result(int code, int type, Map<String, String> extend) {
        PluginBus.INSTANCE.get().post(new IGiftClient_onSendPaidGiftExtend_EventArgs(code, 900, type, 300, 2, extend));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSentGiftGoesToTheListenersALackOfMoneyOpensTheRechargeAndOtherCodesAreTold() {
        // The success code passes type 20 and count 2 to onSendPaidGiftSuccess.
        result(GiftHelper.PAID_GIFT_PROPS_SUCCESSFUL, 20, new HashMap<>());
        assertEquals("sent 20 2", heard.get(0));

        // Gift 20 is priced 100, the closed loop is on, and the extend map asks for the
        // closed-loop operator. The not-enough code then sends a recharge of 100 for count 2
        // through the pay delegation, tells listeners to recharge, and records 20 as the last gift
        // type in the closed-loop extend map.
        GiftConfigParser.getInstance().prices.put(20, 100);
        closeLoop("1");
        Map<String, String> closedLoop = new HashMap<>();
        closedLoop.put(SceneGiftConfig.WebNeedClosedLoopOperatorKey, "1");
        result(GiftHelper.PAID_GIFT_PROPS_NOT_ENOUCH, 20, closedLoop);
        List<String> recharges = PayComponentDelegation.getInstances().giftRecharges;
        assertEquals("100 2", recharges.get(recharges.size() - 1));
        assertEquals("recharge", heard.get(1));
        assertEquals("20", LiveModuleManagerProxy.getInstance().getClosedLoopExtendMap().get(SceneGiftConfig.RecordLastGiftType));

        // Sending to oneself shows its own toast and also reaches onSendGiftResult with that code.
        result(GiftHelper.PAID_GIFT_PROPS_SENDTOONESELF, 20, new HashMap<>());
        assertEquals("不能把礼物送给自己哦", ShadowToast.getTextOfLatestToast());
        assertEquals("result " + GiftHelper.PAID_GIFT_PROPS_SENDTOONESELF, heard.get(2));
        // Unknown code 99 with no extend data gives a toast with the code in parentheses; code 98
        // with key 2 in the extend map opens an alert whose message shows that value in square
        // brackets.
        result(99, 20, new HashMap<>());
        assertEquals("赠送失败(99)", ShadowToast.getTextOfLatestToast());
        Map<String, String> serverError = new HashMap<>();
        serverError.put("2", "103590");
        result(98, 20, serverError);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("网络异常[103590]", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void aSpendingConfirmationAsksUnlessNeverShowAgainWasChosenAndRedDiamondsAlwaysAsk() {
        // A successful YB confirmation with code 1 opens the confirm dialog showing
        // displayMessage; the never-show box is tapped twice, then send, and confirmed and
        // neverShowAgain both end true.
        GiftCoreImpl.YBConfirmInfo yb = new GiftCoreImpl.YBConfirmInfo();
        yb.success = true;
        yb.code = 1;
        yb.displayMessage = "赠送将花费 100 Y币";
        PluginBus.INSTANCE.get().post(new IGiftClient_onMoneyMinConfirm_EventArgs(yb));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("赠送将花费 100 Y币", ((TextView) dialog.findViewById(R.id.dialog_msg_text)).getText().toString());
        dialog.findViewById(R.id.ctv_never_show).performClick();
        dialog.findViewById(R.id.ctv_never_show).performClick();
        dialog.findViewById(R.id.send_confirm).performClick();
        assertTrue(yb.confirmed);
        assertTrue(yb.neverShowAgain);

        // The second YB confirmation, after never-show-again was chosen, is confirmed without the
        // test touching any dialog.
        GiftCoreImpl.YBConfirmInfo again = new GiftCoreImpl.YBConfirmInfo();
        again.success = true;
        again.code = 1;
        PluginBus.INSTANCE.get().post(new IGiftClient_onMoneyMinConfirm_EventArgs(again));
        assertTrue(again.confirmed);

        // A red-diamond confirmation is still unanswered after posting, with confirmed null;
        // cancel sets it to Boolean.FALSE, so the Boolean's three states tell unanswered from
        // refused.
        GiftCoreImpl.RedDiamondConfirmInfo diamonds = new GiftCoreImpl.RedDiamondConfirmInfo();
        diamonds.displayMessage = "赠送将花费 10 红钻";
        PluginBus.INSTANCE.get().post(new IGiftClient_onMoneyMinConfirm_EventArgs(diamonds));
        assertNull(diamonds.confirmed);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_confirm).performClick();
        assertEquals(Boolean.FALSE, diamonds.confirmed);

        // A YB confirmation with success not set shows only its message as a toast.
        GiftCoreImpl.YBConfirmInfo refused = new GiftCoreImpl.YBConfirmInfo();
        refused.displayMessage = "余额不足";
        PluginBus.INSTANCE.get().post(new IGiftClient_onMoneyMinConfirm_EventArgs(refused));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }
}
