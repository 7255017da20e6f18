// Stand-in for the host app's view helpers: putting a fragment of a class, with its arguments, in a container; a
// view's clicks as an Observable (repeats within the window dropped); showing a popup component in an activity.
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static void replaceFragment(Activity activity, int containerId, FragmentManager fm, Bundle extras,
                                       Class<? extends Fragment> fragmentClass, String tag) {
        Fragment fragment = Fragment.instantiate(activity, fragmentClass.getName(), extras);
        fm.beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
    }

    public static Observable<View> clicks(final View view, long windowMillis) {
        return Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(final ObservableEmitter<View> e) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        e.onNext(v);
                    }
                });
                e.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        view.setOnClickListener(null);
                    }
                });
            }
        }).throttleFirst(windowMillis, TimeUnit.MILLISECONDS);
    }

    public static void showPopupComponent(FragmentActivity activity, FragmentManager fm, Bundle args,
                                          Class<? extends DialogFragment> type, String tag) {
        if (activity.isFinishing()) {
            return;
        }
        DialogFragment popup = (DialogFragment) Fragment.instantiate(activity, type.getName(), args);
        popup.show(fm, tag);
    }
}
