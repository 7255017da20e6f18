// Stand-in for the sniper MVP library: creates the presenter that a view's @DelegateBind names.
package com.yy.mobile.mvp;

import com.yy.android.sniper.annotation.mvp.DelegateBind;

public final class Presenters {
    private Presenters() {
    }

    @SuppressWarnings("unchecked")
    public static <P> P create(Object view) {
        for (Class<?> c = view.getClass(); c != null; c = c.getSuperclass()) {
            DelegateBind bind = c.getAnnotation(DelegateBind.class);
            if (bind != null) {
                try {
                    return (P) bind.presenter().getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("can't make the presenter of " + view.getClass(), e);
                }
            }
        }
        return null;
    }
}
