/*
 * Turns channel role callbacks into short toasts built from string resources. All of them go
 * through one helper that skips finishing activities.
 */
package com.yy.mobile.role;

import android.app.Activity;
import android.widget.Toast;

import com.yy.android.sniper.annotation.sneak.DartsRegister;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yymobile.core.AbstractBaseCore;
import com.yymobile.core.role.RoleModuleCore;

/**
 * 频道身份变化的提示
 */
@DartsRegister(dependent = RoleModuleCore.class)
public class RoleModuleCoreImpl extends AbstractBaseCore implements RoleModuleCore {

    /**
     * 自己修改了 name 的频道身份
     */
    @Override
    public void onChannelRolesChangeFeedback(Activity activity, String name) {
        // The name fills the format argument of the feedback string.
        toast(activity, activity.getString(R.string.str_role_change_feedback, name));
    }

    /**
     * 没有该操作的权限
     */
    @Override
    public void onCommonAuthUnicast(Activity activity) {
        toast(activity, activity.getString(R.string.str_role_no_auth));
    }

    /**
     * 频道里 uid 的身份变了：只提示自己
     */
    @Override
    public void onChannelRolesChange(Activity activity, long uid, int role, boolean isUp) {
        // Changes for other users show nothing. isUp chooses between the promotion and demotion
        // strings.
        if (uid == LoginUtil.getUid()) {
            toast(activity, activity.getString(isUp ? R.string.str_role_change_up : R.string.str_role_change_down));
        }
    }

    private static void toast(Activity activity, String message) {
        // No toast is shown for a null or finishing activity, so callbacks that arrive after the
        // page closes are dropped.
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
