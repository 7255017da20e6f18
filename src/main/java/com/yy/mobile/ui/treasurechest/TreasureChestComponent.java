/*
 * Shows a treasure chest entrance whose views are inflated only on first need: onCreateView
 * returns an empty ViewStub, and the first setTimerVisibility(true) or
 * setComponentVisibility(true) inflates it, binds the views and routes chest clicks to the
 * presenter. The presenter then pushes timer text, visibility, animation and dialog requests back
 * through the ITreasureChestComponent methods. Orientation is kept in mIsLandscape, which hides
 * the root while landscape whatever visibility is requested. H5 dialogs get a URL made of a base
 * address plus a type query, and the last one opened is kept so setIntercept can reach it.
 */
package com.yy.mobile.ui.treasurechest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGAImageView;
import com.yy.android.sniper.annotation.mvp.DelegateBind;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.utils.DensityUtil;
import com.yy.mobile.ui.utils.RxBindingKt;
import com.yy.mobile.ui.utils.StringUtil;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.LinkUriProvider;

import io.reactivex.functions.Consumer;

@DelegateBind(presenter = TreasureChestPresenter.class)
public class TreasureChestComponent extends Component<TreasureChestPresenter, ITreasureChestComponent> implements
        ITreasureChestComponent {
    private static final String TAG = "TreasureChestComponent";

    @Nullable
    private View mRootView;
    @Nullable
    private ViewStub mStub;
    @Nullable
    private ImageView ivTreasureChest;      // 宝箱图片
    @Nullable
    private TextView tvTimer;               // 宝箱摇奖的倒计时
    @Nullable
    private SVGAImageView ivTreasureSVGA;   // 宝箱抖动的SVGA
    /**
     * Holds the most recent dialog opened by showH5Dialog and is never cleared.
     */
    private TreasureChestH5Dialog mH5Dialog;    // H5的Dialog
    private ObtainTicketDialog obtainTicketDialog;

    /**
     * Set only by onOrientationChanged and read by setComponentVisibility; isLandScape() does not
     * use it.
     */
    private boolean mIsLandscape = false;     // 标识是否横屏

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The stub stands in for the real layout so nothing is inflated until lazyCreateView runs.
        mStub = new ViewStub(getContext());
        mStub.setLayoutResource(R.layout.fragment_treasure_chest);
        return mStub;
    }

    @SuppressLint("CheckResult")
    private void lazyCreateView() {
        // A ViewStub can be inflated only once, so the mRootView check keeps this body from
        // running twice.
        if (mRootView == null && mStub != null) {
            mRootView = mStub.inflate();
            ivTreasureChest = mRootView.findViewById(R.id.iv_treasure_chest);
            ivTreasureSVGA = mRootView.findViewById(R.id.iv_treasure_chest_svga);
            tvTimer = mRootView.findViewById(R.id.tv_timer);
            // Keeps the countdown drawn above the chest image and the SVGA view.
            tvTimer.bringToFront();

            // Earlier calls found ivTreasureChest null and loaded nothing, so the image is loaded
            // here once the view exists.
            updateEntranceImage();

            View container = mRootView.findViewById(R.id.fl_treasure_container);
            ViewGroup.LayoutParams param = container.getLayoutParams();
            // The margin is set only when the params support margins; otherwise the layout's own
            // position stands.
            if (param instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) param;
                // 280 dp is converted for the screen density, for example about 840 px at density
                // 3.0.
                params.topMargin = DensityUtil.dip2px(getContext(), 280);
                container.setLayoutParams(param);
            }

            if (ivTreasureChest != null) {
                // Both the static image and the SVGA view send clicks to the same presenter
                // handler, so either form of the chest reacts.
                RxBindingKt.clicks(ivTreasureChest, true).subscribe(new Consumer<View>() {
                    @Override
                    public void accept(View view) {
                        getPresenter().onTreasureChestClick();
                    }
                });
            }

            if (ivTreasureSVGA != null) {
                RxBindingKt.clicks(ivTreasureSVGA, true).subscribe(new Consumer<View>() {
                    @Override
                    public void accept(View view) {
                        getPresenter().onTreasureChestClick();
                    }
                });
            }
        }
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        this.mIsLandscape = isLandscape;

        // Visibility is reapplied only when the presenter reports roll time or the user is logged
        // out; turning back to portrait then shows the entrance, landscape hides it.
        if (getPresenter().hasRollTime() || !LoginUtil.isLogined()) {
            setComponentVisibility(!isLandscape);
        }
    }

    @Override
    public void updateTimerView(String unformatString) {
        // Text sent before inflation is dropped, so the presenter must send it again after the
        // view exists.
        if (tvTimer != null) {
            tvTimer.setText(unformatString);
        }
    }

    @Override
    public void setTimerVisibility(boolean isTimeShow) {
        // Only a show request inflates the layout; hiding an uninflated timer does nothing.
        if (tvTimer == null && isTimeShow) {
            lazyCreateView();
        }

        if (tvTimer != null) {
            // In image-only mode the timer stays INVISIBLE, which keeps its layout space, unlike
            // GONE.
            if (isTimeShow && !mPresenter.isOnlyPic()) {
                tvTimer.setVisibility(View.VISIBLE);
            } else {
                tvTimer.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void setComponentVisibility(boolean show) {
        if (mRootView == null && show) {
            lazyCreateView();
        }

        if (mRootView != null) {
            // Landscape overrides a show request: the layout is still inflated, but the root stays
            // GONE and no exposure is reported.
            if (mIsLandscape) {
                MLog.info(TAG, "setComponentVisibility: current is landscape");
                // 如果当前时刻是横屏，则不显示真正的入口。
                mRootView.setVisibility(View.GONE);
            } else {
                if (show) {
                    MLog.info(TAG, "setComponentVisibility: set visible");

                    mRootView.setVisibility(View.VISIBLE);

                    // The image is refreshed on every show so a changed presenter URL is picked
                    // up, and an exposure with device id and uid is then reported each time, even
                    // if the root was already visible.
                    updateEntranceImage();

                    // 上报
                    TreasureChestStatistic.showTreasure(HiidoSDK.instance().getDeviceId(getContext()), String.valueOf(LoginUtil.getUid()));
                } else {
                    MLog.info(TAG, "setComponentVisibility: set gone");

                    mRootView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showRollResultDialog(String rollResultH5BaseUrl) {
        showH5Dialog(rollResultH5BaseUrl + "?type=prize");
    }

    @SuppressLint("CheckResult")
    @Override
    public void showUnfinishedDialog(String unfinishedDialogBaseUrl, boolean followTrue) {
        showH5Dialog(unfinishedDialogBaseUrl + "?type=tip&follow=" + (followTrue ? "1" : "0"));
    }

    @Override
    public void showIntroduceDialog(String introduceDialogBaseUrl) {
        showH5Dialog(introduceDialogBaseUrl + "?type=rule");
    }

    @Override
    public void showToast(String toastInfo) {
        toast(toastInfo);
    }

    @Override
    public void startTreasureAnimation() {
        if (ivTreasureSVGA != null && ivTreasureChest != null) {
            if (getPresenter().isOnlyPic()) {
                // 如果当前时刻是单图模式，不播放SVGA动画
                return;
            }

            // Any running animation is stopped before the new file loads, so a restart does not
            // overlap the old playback.
            ivTreasureSVGA.stopAnimation();
            String animFile = getPresenter().getSvgaUrl();

            if (StringUtil.isNullOrEmpty(animFile)) {
                MLog.info(TAG, "startTreasureAnimation: the url of svga is null");
                return;
            }

            // The request is tied to this fragment's lifecycle; only when the file is ready are
            // the static chest and SVGA view swapped, so a failed load leaves the static chest
            // showing.
            Glide.with(this).load(animFile).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    ivTreasureChest.setVisibility(View.GONE);
                    ivTreasureSVGA.setVisibility(View.VISIBLE);

                    ivTreasureSVGA.setImageDrawable(resource);
                    ivTreasureSVGA.startAnimation();
                }
            });

        }
    }

    @Override
    public void stopTreasureAnimation() {
        if (ivTreasureSVGA != null && ivTreasureChest != null) {
            // The swap back happens only while the SVGA view is visible, so a call while the
            // static image shows does nothing.
            if (ivTreasureSVGA.getVisibility() == View.VISIBLE) {
                ivTreasureSVGA.stopAnimation();
                ivTreasureSVGA.setVisibility(View.GONE);

                ivTreasureChest.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean isLandScape() {
        // Comes from the base Component, independent of mIsLandscape.
        return isLandScapeMode();
    }

    @Override
    public void showH5Dialog(String h5Address) {
        MLog.info(TAG, "showH5Dialog: url = %s", h5Address);

        Bundle bundle = new Bundle();
        bundle.putString("H5_URL", h5Address);

        // If the returned fragment is not a TreasureChestH5Dialog, mH5Dialog keeps pointing at the
        // previous dialog.
        Fragment fragment = TreasureChestH5Dialog.Companion.show(bundle, getLinkDialogManager());

        if (fragment instanceof TreasureChestH5Dialog) {
            mH5Dialog = (TreasureChestH5Dialog) fragment;

            // Prize-result dialogs start intercepted; setIntercept can change this later.
            if (h5Address.endsWith("prize")) {
                mH5Dialog.setIntercepted(true);
            }
        }
    }

    @Override
    public void showObtainTicketDialog() {
        // The dialog is built once and reused; its button opens the roll dialog link and then
        // dismisses.
        if (obtainTicketDialog == null) {
            obtainTicketDialog = new ObtainTicketDialog();
            obtainTicketDialog.setOnGoRollClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigation(LinkUriProvider.TREASURE_CHEST_ROLL_DIALOG);
                    obtainTicketDialog.dismiss();
                }
            });
        }

        // The isAdded check keeps the same fragment instance from being shown twice, which
        // FragmentManager rejects with an exception.
        if (getFragmentManager() != null && !obtainTicketDialog.isAdded()) {
            obtainTicketDialog.show(getFragmentManager(), "ObtainTicketDialog");
        }
    }

    @Override
    public Context getMContext() {
        return getContext();
    }

    @Override
    public void navigation(String url) {
        if (getContext() != null) {
            // Addresses starting with "http", including "https", open in a web view; anything else
            // is parsed as a route for ARouter.
            if (url.startsWith("http")) {
                CoreApiManager.getInstance().getApi(NavigationUtilApi.class)
                        .toJSSupportedWebView(getActivity(), url);
            } else {
                ARouter.getInstance().build(Uri.parse(url)).navigation(getContext());
            }
        }

    }

    @Override
    public void setIntercept(boolean isIntercept) {
        // Acts on the last dialog recorded by showH5Dialog even if it was dismissed since; before
        // any dialog is shown nothing happens.
        if (mH5Dialog != null) {
            mH5Dialog.setIntercepted(isIntercept);
        }
    }

    public void updateEntranceImage() {
        MLog.info(TAG, "updateEntreyImage");
        // Skipped until the views are inflated or while the presenter has no image URL.
        if (ivTreasureChest != null && !StringUtil.isNullOrEmpty(getPresenter().getImageUrl())) {
            Glide.with(this).load(getPresenter().getImageUrl()).into(ivTreasureChest);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only the root reference is cleared; mStub and the child view fields keep their values.
        mRootView = null;
    }
}
