// Stand-in for the host app's payment (billing is the host's): a recharge dialog asked for is only recorded.
package com.yy.mobile.pay;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PayComponentDelegation {
    private static final PayComponentDelegation INSTANCE = new PayComponentDelegation();
    /** The gift recharges asked for: "price amount". */
    public final List<String> giftRecharges = new CopyOnWriteArrayList<>();

    public static PayComponentDelegation getInstances() {
        return INSTANCE;
    }

    public void showPayDialogByGiftRecharge(Activity activity, int price, int amount, boolean fromH5) {
        giftRecharges.add(price + " " + amount);
    }
}
