// Stand-in for the host's live-template framework: a component is a support Fragment with the presenter that
// its @DelegateBind names, created, attached and given the fragment's lifecycle; a component that binds bus
// handlers (EventCompat) has them bound while its view exists.
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.yy.mobile.mvp.MvpPresenter;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.mvp.Presenters;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yymobile.core.ICoreManagerBase;

/**
 * The presenter is made once, lazily, by Presenters.create and attached with this as its view.
 * onCreate triggers that, and later lifecycle callbacks reach the presenter only if one was made.
 * Pause, stop and destroy reach it before the superclass call, and destroy also detaches it. From
 * onViewCreated to onDestroyView the component is registered with ICoreManagerBase. The dialog
 * link manager is built on first request once an activity exists.
 */
public abstract class Component<P extends MvpPresenter<V>, V extends MvpView> extends RxFragment
        implements IComponent, MvpView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private P presenter;
    protected P mPresenter;
    private boolean presenterMade;
    private ComponentRoot root;
    private DialogLinkManager linkDialogManager;

    @SuppressWarnings("unchecked")
    public P getPresenter() {
        if (!presenterMade) {
            presenterMade = true;
            presenter = Presenters.create(this);
            mPresenter = presenter;
            if (presenter != null) {
                presenter.attachView((V) this);
            }
        }
        return presenter;
    }

    public boolean checkActivityValid() {
        Activity a = getActivity();
        return a != null && !a.isFinishing() && !a.isDestroyed();
    }

    public boolean isLandScapeMode() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void toast(String text) {
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void setTemplate(ComponentRoot root) {
        this.root = root;
    }

    @Override
    public ComponentRoot getRoot() {
        return root;
    }

    public void setComponentVisibility(boolean visible) {
        View view = getView();
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public DialogLinkManager getLinkDialogManager() {
        if (linkDialogManager == null && getActivity() != null) {
            linkDialogManager = new DialogLinkManager(getActivity());
        }
        return linkDialogManager;
    }

    /** Hides this component in its container. */
    public void hideSelf() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        }
    }

    public void onOrientationChanged(boolean isLandscape) {
    }

    public View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ICoreManagerBase.addClient(this);
    }

    @Override
    public void onDestroyView() {
        ICoreManagerBase.removeClient(this);
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getPresenter() != null) {
            presenter.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        if (presenter != null) {
            presenter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (presenter != null) {
            presenter.onStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
            presenter.detachView();
        }
        super.onDestroy();
    }
}
