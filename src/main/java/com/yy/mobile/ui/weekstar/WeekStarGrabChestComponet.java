/*
 * Shows a week-star chest popup for the anchor whose id, nickname, grade and chest id arrive in
 * the fragment arguments. After the view is built it loads that anchor's user info, from cache or
 * by request, and fills in the avatar, name, grade text and chest icon. It then runs a short
 * countdown and closes itself when the countdown ends. Tapping grab sends one chest query. A
 * successful bus result stores the reward details in CommonPref and opens the web result page in a
 * container.
 */
package com.yy.mobile.ui.weekstar;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IWeekStarClient_weekStarUIclose_EventArgs;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.plugin.main.events.IPayClient_onWeekStarGrabChestResult_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.Component;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.utils.ViewUtils;
import com.yy.mobile.ui.weekstar.core.IWeekStarCore;
import com.yy.mobile.ui.weekstar.core.WeekStarSegmentInfo;
import com.yy.mobile.ui.widget.toast.Toast;
import com.yy.mobile.util.json.JsonParser;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.LoginApi;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.CoreError;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.user.UserInfo;

import java.util.List;
import java.util.Map;

public class WeekStarGrabChestComponet extends Component {
    private final static String TAG = "WeekStarGrabChestComponet";

	private LinearLayout downTimeCountLinearlayout;
	private TextView downTimeCountTv;
	/**
	 * Total countdown length in milliseconds; with the one-second interval below this gives
	 * roughly six ticks before onFinish.
	 */
	private final static long downCountTotalTime = 6000;
	private final static long downCountIntervalTime = 1000;
	private CountDownTimer countDownTimer;
	private RelativeLayout grabChestClose;
	private Button grabChestBtn;
	private UserInfo userInfo;
	/**
	 * Stays 0 when no arguments are supplied, and is compared with the logged-in uid to block
	 * self-grabs.
	 */
	private long anchordid = 0;
	private CircleImageView headView;
	private TextView anchordNickTextView;
	private String anchordNick = "";
	private TextView weekStarSegmentTv;
	private int danGrade = 0;
	private ImageView chestIcon;
	private String chestId = "";
	/**
	 * Static, so every instance shares one Property; key1 and key2 are overwritten on each grab
	 * tap before it is sent.
	 */
	private static final Property HIIDO_CHANNEL_PROPERTY = new Property();

	private WeekStarGrabChestWebComponent commonWebPopupComponent;
	/**
	 * Set before the grab query is sent so that repeated taps issue it only once; the result
	 * handler sets it again on both success and failure.
	 */
	private boolean isRequest = false;
	
	private static int RESULTPAGE_WIDTH = 270;
	private static int RESULTPAGE_HEIGHT = 360;

	private View root;
	private Animation enterAnim;
	private Animation exitAnim;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any key missing from the bundle leaves that field at its default of 0 or an empty
		// string.
		Bundle bundle = getArguments();
		if (bundle != null) {
			anchordid = bundle.getLong("anchorid_tag");
			anchordNick = bundle.getString("anchorNick_tag");
			danGrade = bundle.getInt("danGrade_tag");
			chestId = bundle.getString("chestId_tag");
		}
	}

	/**
	 * Loaded lazily and then cached, so the same Animation object is reused for every enter
	 * transition.
	 */
	Animation getEnterAnim() {
		if (enterAnim == null) {
			enterAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_shake_in_weekstar);	
		}
		return enterAnim;
	}

	Animation getExitAnim() {
		if (exitAnim == null) {
			exitAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_shake_out_to_bottom);
		}
		return exitAnim;
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		// Ignores transit and nextAnim and picks only by direction: the shake-in for entering, the
		// slide to the bottom for leaving.
		return enter ? getEnterAnim() : getExitAnim();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// An inflation failure is logged and yields a null view rather than propagating, so root
		// stays null.
		try {
			root = inflater.inflate(R.layout.weekstar_grab_chest, container, false);
        } catch (Throwable throwable) {
			MLog.error(TAG, throwable.getMessage());
			return null;
        }
		return root;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Events are bound before the views are looked up, so a user-info event can arrive while
		// the view fields are still being assigned.
		if (mWeekStarGrabChestComponetSniperEventBinder == null) {
			mWeekStarGrabChestComponetSniperEventBinder = new WeekStarGrabChestComponet$$EventBinder();
		}
		mWeekStarGrabChestComponetSniperEventBinder.bindEvent(this);
		super.onViewCreated(view, savedInstanceState);
		
		downTimeCountTv = (TextView) root.findViewById(R.id.time_downcount_grab_chest);
		downTimeCountLinearlayout = (LinearLayout) root.findViewById(R.id.time_downcount_grab_chest_lin);
		grabChestClose = (RelativeLayout) root.findViewById(R.id.grab_chest_close);
		grabChestClose.setOnClickListener(closeOnClickListener);
		grabChestBtn = (Button) root.findViewById(R.id.btn_grab_chest_weekstar);
		grabChestBtn.setOnClickListener(grabChestOnClickListener);
		headView = (CircleImageView) root.findViewById(R.id.icon_user_grab_chest);
		anchordNickTextView = (TextView) root.findViewById(R.id.tv_grab_chest_anchord_name);
		weekStarSegmentTv = (TextView) root.findViewById(R.id.tv_grab_chest_segment);
		chestIcon = (ImageView) root.findViewById(R.id.grab_chest_level_icon);
		// Called last because with cached user info it fills the views synchronously, which needs
		// every view above to be assigned.
		loadData();	
	}

	/**
	 * Creates the timer only once and then starts it. onDestroyView cancels it and clears the
	 * field, so a recreated view builds a fresh timer.
	 */
	private void grabChestCountDownTime() {
		if (countDownTimer == null) {
			countDownTimer = new CountDownTimer(downCountTotalTime, downCountIntervalTime) {
				@Override
				public void onTick(long millisUntilFinished) {
					
					downTimeCountLinearlayout.setVisibility(View.VISIBLE);
					if(MLog.isLogLevelAboveDebug()) MLog.debug(TAG, "[grabChestCountDownTime],millisUntilFinished::"+millisUntilFinished);
					if ( null != downTimeCountTv) {
						// Integer division truncates, so for example 5400 ms remaining displays 5.
						downTimeCountTv.setText(millisUntilFinished / 1000 + "秒");
					}
				}
				@Override
				public void onFinish() {
					if(MLog.isLogLevelAboveDebug()) MLog.debug(TAG, "[grabChestCountDownTime],finish::");
					if ( null != downTimeCountLinearlayout) {
						downTimeCountLinearlayout.setVisibility(View.GONE);
					}
					// Hides the whole view rather than removing the fragment, then posts the close
					// event so other listeners can dismiss the popup.
					if ( null != root ) {
						root.setVisibility(View.GONE);
					}
                    PluginBus.INSTANCE.get().post(new IWeekStarClient_weekStarUIclose_EventArgs());
				}
			};
		}
		countDownTimer.start();

	}

    private View.OnClickListener closeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
			hideSelf();
        }
    };
	
	private View.OnClickListener grabChestOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
			// The login check runs only when a LoginApi is registered. A logged-out user gets the
			// login dialog and no request is sent.
			if (CoreApiManager.getInstance().getApi(LoginApi.class) != null) {
                if (!CoreApiManager.getInstance().getApi(LoginApi.class).isLogined()){
                    CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialog(getActivity());
                    return;
                }
            }
			// Stops the anchor from grabbing their own chest by comparing the current uid with the
			// anchor id from the arguments.
			if (LoginUtil.getUid() == anchordid) {
				Toast.makeText(getActivity(), "主播不能抢自己的周星段位宝箱哦！", 1).show();
				return;
			}
			HIIDO_CHANNEL_PROPERTY.putString("key1", chestId);
			HIIDO_CHANNEL_PROPERTY.putString("key2", String.valueOf(danGrade));
			// The statistic is sent on every tap that passes the checks, even when isRequest keeps
			// the query from being sent again.
			ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), "51010", "0023", HIIDO_CHANNEL_PROPERTY);
			if (!isRequest) {
				isRequest = true;
				ICoreManagerBase.getCore(IWeekStarCore.class).queryGrabChestReq(chestId);
			}
        }
    };

	/**
	 * Marked sync, so the handler runs on the poster's thread. The toast and fragment calls here
	 * rely on that thread.
	 */
	@BusEvent(sync = true)
	public void onWeekStarGrabChestResult(IPayClient_onWeekStarGrabChestResult_EventArgs busEventArgs){
		final String id = busEventArgs.getId();
		final Uint32 result = busEventArgs.getResult();
		final Uint32 money = busEventArgs.getMoney();
		final Uint32 band = busEventArgs.getBand();
		final Uint32 bandMoney = busEventArgs.getBandMoney();
		final List<Map<String,String>> grabUserList = busEventArgs.getGrabUserList();
		final Map<String,String> extraInfo = busEventArgs.getExtraInfo();
		final String protcolName = busEventArgs.getProtcolName();

        // Any nonzero result is treated as failure: a toast is shown and nothing is persisted.
        if (result.intValue() != 0) {
			isRequest = true;
			Toast.makeText(getActivity(), "不能抢了，服务器出小差了，请稍后再试！", 0).show();
            return;
        }
        isRequest = true;
        hideSelf();
        // The reward details are written to CommonPref before the web page opens, so that page's
        // component can read them back by these keys.
        CommonPref.instance().putString("weekStarTag", "1");
		CommonPref.instance().putString("treasureID", id);
		CommonPref.instance().putString("weekStarMoney", money.toString());
		CommonPref.instance().putString("weekStarBand", band.toString());
		CommonPref.instance().putString("weekStarBandMoney", bandMoney.toString());
		// The list and map are stored as JSON strings; unlike the entries above they go through
		// put, not putString.
		CommonPref.instance().put("weekStarGrabUserList", JsonParser.toJson(grabUserList));
		CommonPref.instance().put("weekStarExtraInfo", JsonParser.toJson(extraInfo));
		CommonPref.instance().put("weekStarProtcolName", protcolName);
		// 显示弹层
		if (commonWebPopupComponent == null) {
			commonWebPopupComponent = new WeekStarGrabChestWebComponent();
			commonWebPopupComponent.setTemplate(getRoot());
		}
		// The web page is only placed into the container while the cached component's isShown flag
		// is false.
		if (!commonWebPopupComponent.isShown) {
			String url = "https://web.chestpage.example/weekStar/box2.html";
			Bundle extras = new Bundle();
			extras.putString("uri", url);
			ViewUtils.replaceFragment(getActivity(),
					R.id.weekstar_grab_chest_container_layout__cengji,
					getFragmentManager(),
					extras,
					WeekStarGrabChestWebComponent.class,
					TAG);
			MLog.debug(TAG,"show weekstartGrabChestWebComponent");
		}
	}

	/**
	 * 加载数据并显示
	 */
	private void loadData()
	{
		// A cache hit goes straight to the shared handler with isLocalData true. A miss sends a
		// request whose reply arrives through the bus overload below.
		userInfo = ICoreManagerBase.getUserCore().getCacheUserInfoByUid(anchordid);
		if (null == userInfo)
		{	
			ICoreManagerBase.getUserCore().requestDetailUserInfo(anchordid, false);
		} else {
			onRequestDetailUserInfo(anchordid, userInfo, true, new CoreError(CoreError.Domain.User, 4002));
		}
		
	}

	@BusEvent
	public void onRequestDetailUserInfo(IUserClient_onRequestDetailUserInfo_EventArgs busEventArgs){
		long userId = busEventArgs.getUserId();
		UserInfo userInfo = busEventArgs.getInfo();
		boolean isLocalData = busEventArgs.getIsLocalData();
		CoreError error = busEventArgs.getError();
		onRequestDetailUserInfo(userId, userInfo, isLocalData, error);
	}

	/**
	 * Proceeds only when userId matches the channel's current top-mic id and the info is non-null;
	 * otherwise the views stay empty and no countdown starts.
	 */
	public void onRequestDetailUserInfo(long userId, UserInfo userInfo, boolean isLocalData, CoreError error) {
		if (userId == ICoreManagerBase.getChannelLinkCore().getCurrentTopMicId() && null != userInfo) {
			this.userInfo = userInfo;
			
			// Falls back to the plain iconUrl only when the 100x100 URL is empty and iconIndex is
			// 0. Any other combination uses the 100x100 URL.
			if (this.userInfo.iconUrl_100_100.equals("") && this.userInfo.iconIndex == 0) {
				FaceHelperFactory.loadFace(this.userInfo.iconUrl, this.userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, headView, ImageConfig
						.defaultImageConfig(), R.drawable.default_portrait);
			} else {
				FaceHelperFactory.loadFace(this.userInfo.iconUrl_100_100, this.userInfo.iconIndex, FaceHelperFactory.FaceType.FriendFace, headView, ImageConfig
						.defaultImageConfig(), R.drawable.default_portrait);
			}
			if(TextUtils.isEmpty(anchordNick)) {
				anchordNick = "";
			}
			// Caps the displayed nickname at 9 characters; for example a 12-character nickname
			// keeps its first 9.
			if (anchordNick.length() > 9) {
				anchordNick = anchordNick.substring(0, 9);
			}
			anchordNickTextView.setText(anchordNick);
			weekStarSegmentTv.setText("周星" + WeekStarSegmentInfo.getDanGrade(danGrade) + "段位宝箱");
			chestIcon.setImageResource(getChestRes(danGrade));
			// Posted to the handler so the timer starts on a later message rather than inside this
			// callback; onDestroyView clears the handler so a pending start is dropped.
			getHandler().post(new Runnable(){
				@Override
				public void run(){
					grabChestCountDownTime();
				}
			});
		
		}
	}
	
	/**
	 * Maps grades 1 to 5 to chest drawables in a fixed, non-sequential order. Any other grade,
	 * including the default 0, falls back to one_chest.
	 */
	private int getChestRes(int danGrade) {
		if (danGrade == 1) {
			return R.drawable.five_chest;
		} else if (danGrade == 2) {
			return R.drawable.one_chest;
		} else if (danGrade == 3) {
			return R.drawable.three_chest;
		} else if (danGrade == 4) {
			return R.drawable.two_chest;
		} else if (danGrade == 5) {
			return R.drawable.four_chest;
		}
		return R.drawable.one_chest;
	}

	@Override
	public void onOrientationChanged(boolean landscape) {
		super.onOrientationChanged(landscape);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelling stops onFinish from touching views after destruction, and clearing the field
		// lets the next view build a new timer.
		if(null != countDownTimer){
			countDownTimer.cancel();
			countDownTimer = null;
		}
		// Passing null removes every pending callback and message, including a queued countdown
		// start.
		getHandler().removeCallbacksAndMessages(null);
		// Unbinding stops bus results from reaching this component after its view is gone.
		if (mWeekStarGrabChestComponetSniperEventBinder != null) {
			mWeekStarGrabChestComponetSniperEventBinder.unBindEvent();
		}
	}

    private EventBinder mWeekStarGrabChestComponetSniperEventBinder;
}
