/*
 * Maps the three visibility callbacks to setComponentVisibility, keyed by the hash code of the
 * module's context. The calls are skipped while that context is null, such as before init.
 */
package com.yy.live.basic;

import android.content.Context;
import android.view.View;

/**
 * desc: 可被宿主按组件设置可见性的模块；componentType 为所在 Activity 的 hashCode
 */
public abstract class ELAbsBehaviorComponent extends ELBasicModule {

    public Context getContext() {
        return mContext;
    }

    public void setComponentVisibility(int componentType, int visibility) {
    }

    @Override
    public void onModuleVisible() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onModuleInvisible() {
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void onModuleGone() {
        setVisibility(View.GONE);
    }

    private void setVisibility(int visibility) {
        if (mContext != null) {
            setComponentVisibility(mContext.hashCode(), visibility);
        }
    }
}
