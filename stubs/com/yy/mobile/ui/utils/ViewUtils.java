// Stand-in for the host app's view helpers: putting a fragment of a class, with its arguments, in a container.
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static void replaceFragment(Activity activity, int containerId, FragmentManager fm, Bundle extras,
                                       Class<? extends Fragment> fragmentClass, String tag) {
        Fragment fragment = Fragment.instantiate(activity, fragmentClass.getName(), extras);
        fm.beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
    }
}
