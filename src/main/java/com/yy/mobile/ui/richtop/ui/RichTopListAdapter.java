/*
 * Backs a list with a ranking section padded to at least three rows, optionally followed by one
 * header row and the gift records. Positions are mapped by getTopListSize: real rank entries come
 * first, then shared placeholder entries up to three, then the header, then gifts. getView picks
 * one of three row layouts from getItemViewType, reuses the holder stored in the row's tag, and
 * fills it. Ranking rows can be shown in hidden mode, highlight names found in the list given to
 * setNobleInfo, and pick a badge drawable from the entry's noble fields. Gift rows take their
 * badge from the logged-in user's own noble state.
 */
package com.yy.mobile.ui.richtop.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.live.module.noble.EntIdentityIconSet;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.richtop.core.RichTopGiftInfo;
import com.yy.mobile.ui.richtop.core.RichTopInfo;
import com.yy.mobile.ui.startask.TaskCommon;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.StringUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.noble.EntIdentity;
import com.yymobile.core.noble.INNobleCore;
import com.yymobile.core.noble.bean.NobleInfoBean;
import com.yymobile.core.truelove.TrueLoveInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RichTopListAdapter extends BaseAdapter {
    private static final String TAG = "RichTopListAdapter";

    /**
     * View type ids double as return values of getItemViewType and must stay within 0 to
     * getViewTypeCount() - 1, as ListView requires.
     */
    public static final int TYPE_TOP_INFO = 0;
    public static final int TYPE_GIFT_INFO_HEAD = 1;
    public static final int TYPE_GIFT_INFO = 2;

    /**
     * Minimum number of ranking rows; when fewer real entries exist, the gap is filled with the
     * placeholder from getEmptyRichestInfo.
     */
    public static final int TOP_EMPTY_COUNT = 3;

    private Context mContext;
    private List<RichTopInfo> mTopInfoList = new ArrayList<>();
    private List<RichTopGiftInfo> mGiftInfoList = new ArrayList<>();

    // 贵族认证友荣逻辑相关
    private List<Map<String, String>> mNobleInfolist = new ArrayList<>();
    /**
     * Created lazily and shared by every padding row, so any change made to it while binding shows
     * on all of them.
     */
    private RichTopInfo mEmptyRichestInfo; // 榜单空位显示的空记录
    private boolean isShowReachTopTag = false;
    /**
     * Side length in pixels of the 20dp square badge drawn left of nicknames; computed once in the
     * constructor.
     */
    private int drawableWidth;

    public RichTopListAdapter(Context context, List<RichTopInfo> topInfoList, List<RichTopGiftInfo> giftInfoList,
            boolean isShowReachTopTag) {
        mContext = context;
        // The setters copy the given lists into the adapter's own lists, so later changes to the
        // caller's lists are not seen until a setter is called again.
        setTopInfoList(topInfoList);
        setGiftInfoList(giftInfoList);
        this.isShowReachTopTag = isShowReachTopTag;
        drawableWidth = (int) ResolutionUtils.convertDpToPixel(20, mContext);
    }

    public List<RichTopInfo> getTopInfoList() {
        return mTopInfoList;

    }

    /**
     * A null or empty value leaves the ranking empty, which still shows three placeholder rows
     * because of getTopListSize.
     */
    public void setTopInfoList(List<RichTopInfo> value) {
        if (mTopInfoList == null) {
            mTopInfoList = new ArrayList<>();
        }
        mTopInfoList.clear();
        if (value != null && !value.isEmpty()) {
            mTopInfoList.addAll(value);
        }
        notifyDataSetChanged();
    }

    public List<RichTopGiftInfo> getGiftInfoList() {
        return mGiftInfoList;
    }

    /**
     * A null or empty value removes the header and gift section entirely, as getCount then returns
     * only the ranking size.
     */
    public void setGiftInfoList(List<RichTopGiftInfo> value) {
        if (mGiftInfoList == null) {
            mGiftInfoList = new ArrayList<>();
        }
        mGiftInfoList.clear();
        if (value != null && !value.isEmpty()) {
            mGiftInfoList.addAll(value);
        }
        notifyDataSetChanged();
    }

    /**
     * A non-empty list is stored by reference rather than copied; otherwise the currently held
     * list is cleared in place, which may be a list a caller passed in earlier. No refresh is
     * triggered, so names are re-coloured only on the next bind.
     */
    public void setNobleInfo(List<Map<String, String>> nobleInfo) {
        if (nobleInfo != null && !nobleInfo.isEmpty()) {
            mNobleInfolist = nobleInfo;
        } else {
            mNobleInfolist.clear();
        }
    }

    @Override
    public int getCount() {
        // Without gifts no header row is added; e.g. one ranking entry and no gifts gives 3 rows.
        if (mGiftInfoList.size() <= 0) {
            return getTopListSize();
        }
        // + 1 who send a gift to me head text
        return getTopListSize() + mGiftInfoList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Worked layout for one entry and two gifts (realSize 3): position 0 is the entry, 1 and 2
        // the placeholder, 3 the header, 4 and 5 gift indexes 0 and 1.
        int realSize = getTopListSize();
        if (position < mTopInfoList.size()) {
            return mTopInfoList.get(position);
        } else if (position < realSize) {
            // dummy rank data
            return getEmptyRichestInfo();
        } else if (position == realSize) {
            // The header has no data object, so its type id is returned boxed as an Integer.
            return TYPE_GIFT_INFO_HEAD;
        } else {
            // Guards against positions past the gift list, which fall through to null.
            if (position - realSize - 1 < mGiftInfoList.size() && (position - realSize - 1) >= 0) {
                return mGiftInfoList.get(position - realSize - 1);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with the ranges in getItem so that each cast in getView matches the object
        // returned for that position.
        int realSize = getTopListSize();
        if (position < realSize) {
            return TYPE_TOP_INFO;
        } else if (position == realSize) {
            return TYPE_GIFT_INFO_HEAD;
        } else {
            return TYPE_GIFT_INFO;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_TOP_INFO: {
                TopInfoHolder topInfoHolder;
                // The tag check makes sure a recycled view really carries a TopInfoHolder before
                // it is cast.
                if (convertView == null || convertView.getTag() == null
                        || !(convertView.getTag() instanceof TopInfoHolder)) {
                    topInfoHolder = new TopInfoHolder();
                    convertView = createTopInfoView(topInfoHolder, parent);
                } else {
                    topInfoHolder = (TopInfoHolder) convertView.getTag();
                }

                final RichTopInfo info = (RichTopInfo) getItem(position);
                if (info != null) {
                    // A nobleHide of "1" hides portrait and name; the rank and contribution are
                    // still filled in below.
                    if ("1".equals(info.nobleHide)) {// 隐身
                        setMysteriousPerson(topInfoHolder, true, position);
                    } else {
                        setMysteriousPerson(topInfoHolder, false, position);

                        loadFace(info.portraitUrl, info.portraitIndex, topInfoHolder.portrait);

                        if (info.name != null) {
                            topInfoHolder.nickname.setText(info.name);
                        } else {
                            topInfoHolder.nickname.setText("");
                        }
                        // TextView.setTextDirection exists only from API 17, hence the version
                        // check.
                        if (Build.VERSION.SDK_INT >= 17) {
                            topInfoHolder.nickname.setTextDirection(View.TEXT_DIRECTION_LTR);
                        }
                        // 从服务器传过来看是否显示
                        if (isShowNobleInfo(info)) {// 显示友荣,就高亮
                            topInfoHolder.nickname.setTextColor(mContext.getResources().getColor(R.color.color_red));
                        } else {
                            topInfoHolder.nickname.setTextColor(mContext.getResources().getColor(R.color.color_black));
                        }
                        // Badge choice order: a positive level wins, then a positive actNobleType,
                        // then level 0 uses TaskCommon.vulgarResIds with the V2 type and level;
                        // only a negative level with actNobleType of 0 or less clears the
                        // drawable. setCompoundDrawables needs explicit bounds, which the
                        // setBounds calls supply.
                        if (info.level > 0) {
                            int resid = getNobelIconRes(info.level);
                            BitmapDrawable image =
                                    ImageLoader.getBitmapDrawableFromResource(resid, ImageConfig.defaultImageConfig());
                            if (image != null) {
                                image.setBounds(0, 0, drawableWidth, drawableWidth);
                            }
                            topInfoHolder.nickname.setCompoundDrawables(image, null, null, null);
                        } else if (info.actNobleType > 0) { // 活动贵族
                            int resid = getNobelIconRes(info.actNobleType);
                            BitmapDrawable image =
                                    ImageLoader.getBitmapDrawableFromResource(resid, ImageConfig.defaultImageConfig());
                            if (image != null) {
                                image.setBounds(0, 0, drawableWidth, drawableWidth);
                            }
                            topInfoHolder.nickname.setCompoundDrawables(image, null, null, null);
                        } else if (info.level == 0) { // 凡人佩戴的皇冠
                            int resId = TaskCommon.vulgarResIds(info.nobleV2Type, info.nobleV2Level);
                            BitmapDrawable image =
                                    ImageLoader.getBitmapDrawableFromResource(resId, ImageConfig.defaultImageConfig());
                            if (image != null) {
                                image.setBounds(0, 0, drawableWidth, drawableWidth);
                            }
                            topInfoHolder.nickname.setCompoundDrawables(image, null, null, null);
                        } else {
                            topInfoHolder.nickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }

                        // 自己上榜时显示标记
                        if ((info.uid == LoginUtil.getUid()) && isShowReachTopTag) {
                            topInfoHolder.reachRankTag.setVisibility(View.VISIBLE);
                        } else {
                            topInfoHolder.reachRankTag.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Writes "0" back into the entry itself, so the shared placeholder and the
                    // caller's objects keep the substituted value.
                    if (StringUtils.isEmpty(info.contribution)) {
                        info.contribution = "0";
                    }
                    topInfoHolder.contributionCount.setText(
                            mContext.getString(R.string.channel_contribution_counts, info.contribution));
                }
                break;
            }
            case TYPE_GIFT_INFO_HEAD: {
                // Header rows carry no data, so a recycled header view is returned unchanged.
                if (convertView == null) {
                    GiftInfoHeadHolder giftHeadHolder = new GiftInfoHeadHolder();
                    convertView = createGiftInfoHeadView(giftHeadHolder, parent);
                }
                break;
            }
            case TYPE_GIFT_INFO: {
                GiftInfoHolder giftInfoHolder;
                if (convertView == null) {
                    giftInfoHolder = new GiftInfoHolder();
                    convertView = createGiftInfoView(giftInfoHolder, parent);
                } else {
                    // Assumes ListView hands back only views of the same type, so this tag is a
                    // GiftInfoHolder.
                    giftInfoHolder = (GiftInfoHolder) convertView.getTag();
                }
                RichTopGiftInfo giftInfo = (RichTopGiftInfo) getItem(position);
                if (giftInfo.name != null) {
                    giftInfoHolder.nickname.setText(giftInfo.name);
                }
                // The badge comes from the logged-in user's noble state, not from this gift
                // record's sender.
                int resid = getMyNobelIconRes(giftInfo.uid);
                BitmapDrawable image =
                        ImageLoader.getBitmapDrawableFromResource(resid, ImageConfig.defaultImageConfig());
                if (image != null) {
                    image.setBounds(0, 0, drawableWidth, drawableWidth);
                }
                giftInfoHolder.nickname.setCompoundDrawables(image, null, null, null);

                ImageLoader.loadImage(giftInfo.gitGiftUrl, giftInfoHolder.giftIcon,
                        ImageConfig.defaultImageConfig(), R.drawable.lr_ic_default_gift);
                giftInfoHolder.giftNumber.setText(
                        mContext.getString(R.string.channel_contribution_send_gift_number, giftInfo.gitGiftNum));
                // First-charge gift records hide the contribution count instead of showing a
                // value.
                if (giftInfo.isFirstCharge) {
                    giftInfoHolder.contributionCount.setVisibility(View.GONE);
                } else {
                    giftInfoHolder.contributionCount.setVisibility(View.VISIBLE);
                    giftInfoHolder.contributionCount.setText(
                            mContext.getString(R.string.channel_contribution_counts, giftInfo.contribution));
                }

                break;
            }
            default:break;
        }
        return convertView;
    }

    /**
     * Never returns less than TOP_EMPTY_COUNT: 0, 1 or 2 entries all give 3, while 5 entries give
     * 5.
     */
    private int getTopListSize() {
        int size = mTopInfoList.size();
        return size < TOP_EMPTY_COUNT ? TOP_EMPTY_COUNT : size;
    }

    /**
     * The uid of -1 keeps the placeholder from matching the logged-in user or any entry in the
     * noble list.
     */
    private RichTopInfo getEmptyRichestInfo() {
        if (mEmptyRichestInfo == null) {
            mEmptyRichestInfo = new RichTopInfo();
            mEmptyRichestInfo.uid = -1L;
            mEmptyRichestInfo.name = mContext.getString(R.string.channel_contribution_list_top_empty);
        }
        return mEmptyRichestInfo;
    }

    /**
     * Mysterious Person
     *
     * @param topInfoHolder
     * @param isMysterions
     * @param position
     */
    public void setMysteriousPerson(TopInfoHolder topInfoHolder, boolean isMysterions, int position) {

        if (isMysterions) {
            topInfoHolder.portrait.setVisibility(View.GONE);
            topInfoHolder.mysteriousPersonIv.setVisibility(View.VISIBLE);
            topInfoHolder.nickname.setVisibility(View.GONE);
            topInfoHolder.mysteriousPerson.setVisibility(View.VISIBLE);
        } else {
            topInfoHolder.portrait.setVisibility(View.VISIBLE);
            topInfoHolder.mysteriousPersonIv.setVisibility(View.GONE);
            topInfoHolder.nickname.setVisibility(View.VISIBLE);
            topInfoHolder.mysteriousPerson.setVisibility(View.GONE);
        }

        if (position < 3) {
            topInfoHolder.rankIcon.setText("");
            topInfoHolder.rankIcon.setBackgroundResource(getRankIconRes(position + 1));
        } else {
            topInfoHolder.portrait.setBorderWidth(0);
            topInfoHolder.rankIcon.setText(String.valueOf(position + 1));
            topInfoHolder.rankIcon.setBackgroundResource(0);
        }
    }

    /**
     * Inflates the ranking row and caches its child views in the holder, stored as the row's tag
     * for reuse in getView.
     */
    private View createTopInfoView(TopInfoHolder topInfoHolder, ViewGroup parent) {
        View convertView =
                LayoutInflater.from(mContext).inflate(R.layout.layout_richtop_list_item, parent, false);
        topInfoHolder.rankIcon = (TextView) convertView.findViewById(R.id.iv_rank_icon);
        topInfoHolder.portrait = (CircleImageView) convertView.findViewById(R.id.iv_portrait);
        topInfoHolder.mysteriousPersonIv = (ImageView) convertView.findViewById(R.id.mysterious_person_iv);
        topInfoHolder.nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
        topInfoHolder.mysteriousPerson = (TextView) convertView.findViewById(R.id.tv_mysterious_person);
        topInfoHolder.contributionCount = (TextView) convertView.findViewById(R.id.tv_contribution);
        topInfoHolder.reachRankTag = (RecycleImageView) convertView.findViewById(R.id.iv_reach_rank);

        convertView.setTag(topInfoHolder);
        return convertView;
    }

    private View createGiftInfoView(GiftInfoHolder giftInfoHolder, ViewGroup parent) {
        View convertView =
                LayoutInflater.from(mContext).inflate(R.layout.layout_richtop_list_gift_item, parent, false);
        giftInfoHolder.nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
        giftInfoHolder.giftName = (TextView) convertView.findViewById(R.id.tv_gift_name);
        giftInfoHolder.giftIcon = (RecycleImageView) convertView.findViewById(R.id.iv_gift_icon);
        giftInfoHolder.giftNumber = (TextView) convertView.findViewById(R.id.tv_gift_number);
        giftInfoHolder.contributionCount = (TextView) convertView.findViewById(R.id.tv_gift_contribution);
        convertView.setTag(giftInfoHolder);
        return convertView;
    }

    private View createGiftInfoHeadView(GiftInfoHeadHolder giftInfoHeadHolder, ViewGroup parent) {
        View convertView =
                LayoutInflater.from(mContext).inflate(R.layout.layout_richtop_list_gift_head, parent, false);
        // The inflated gift header layout is itself the title TextView.
        giftInfoHeadHolder.title = (TextView) convertView;
        convertView.setTag(giftInfoHeadHolder);
        return convertView;
    }

    /**
     * Returns 0 for ranks outside 1 to 3, which setBackgroundResource treats as no background.
     */
    private int getRankIconRes(int rank) {
        int resid = 0;
        switch (rank) {
            case 1:
                resid = R.drawable.icon_ranked_1;
                break;
            case 2:
                resid = R.drawable.icon_ranked_2;
                break;
            case 3:
                resid = R.drawable.icon_ranked_3;
                break;
        }
        return resid;
    }

    private int getNobelIconRes(int level) {
        return EntIdentityIconSet.getIconResId(level);
    }

    /**
     * With the older noble type the badge shows only while the noble status is not overdue, using
     * level first and actNobleType second; with the newer type it comes from the current user's
     * NobleInfoBean when its type is positive. Otherwise 0 is returned.
     */
    private int getMyNobelIconRes(long uid) {
        int resid = 0;
        if (!ICoreManagerBase.getCore(INNobleCore.class).isNewNobleType()) {
            if (!EntIdentity.isNobleOverDue()) {
                if (EntIdentity.UserNobleInfo.level > 0) {
                    resid = EntIdentityIconSet.getIconResId(EntIdentity.UserNobleInfo.level);
                } else if (EntIdentity.UserNobleInfo.actNobleType > 0) { // 活动贵族
                    resid = EntIdentityIconSet.getIconResId(EntIdentity.UserNobleInfo.actNobleType);
                }
            }
        } else {
            NobleInfoBean myNobleInfoBean = ICoreManagerBase.getCore(INNobleCore.class).getNobleInfoBean();// 我自己的
            if (myNobleInfoBean != null && myNobleInfoBean.type > 0) {
                resid = TaskCommon.vulgarResIds(myNobleInfoBean.type, myNobleInfoBean.level);
            }
        }
        return resid;
    }

    /**
     * Compares the entry's uid as a decimal string with each map's "uid" and returns true at the
     * first match whose "hasHonourCap" is "1"; null or empty maps are skipped.
     */
    private boolean isShowNobleInfo(RichTopInfo info) {
        for (int m = 0; m < mNobleInfolist.size(); m++) {
            Map<String, String> entIdentityInfo = mNobleInfolist.get(m);
            if (entIdentityInfo == null || entIdentityInfo.size() == 0) {
                continue;
            }
            // The maps are logged only when debug logging is enabled, so the string building is
            // skipped otherwise.
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "isShowNobleInfouid" + entIdentityInfo.get("uid") + "hasHonourCap"
                        + entIdentityInfo.get("hasHonourCap"), new Object[0]);
            }
            if (String.valueOf(info.uid).equals(entIdentityInfo.get("uid"))) {
                if ("1".equals(entIdentityInfo.get("hasHonourCap"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the "level" of the first map whose parsed "uid" equals the entry's uid and records
     * that uid as true in the static TrueLoveInfo.richTopTrueLoveList; returns null when nothing
     * matches.
     */
    private String isShowTrueLoveIcon(ArrayList<Map<String, String>> infos, RichTopInfo info) {
        for (Map<String, String> map : infos) {
            if (info.uid == StringUtils.safeParseLong(map.get("uid"))) {
                TrueLoveInfo.richTopTrueLoveList.put(info.uid, true);
                return map.get("level");
            }
        }
        return null;
    }

    /**
     * Views of one ranking row, filled by createTopInfoView and stored as the row's tag.
     */
    public class TopInfoHolder {

        public TextView rankIcon;
        public CircleImageView portrait;
        // For mysterious person
        public ImageView mysteriousPersonIv;
        public TextView nickname;
        public TextView mysteriousPerson;
        public TextView contributionCount;

        public RecycleImageView reachRankTag;

    }


    /**
     * An index of 999 or of 0 or less loads the given URL directly; any other index builds the URL
     * from the str_friend_head_index_url_format string with that index. The default portrait is
     * shown while loading.
     */
    private void loadFace(String nickUrl, int commonNickIndex, RecycleImageView icon) {
        int resLoading = R.drawable.default_portrait;
        int resBlank = R.drawable.default_portrait;

        if (commonNickIndex == 999 || commonNickIndex <= 0) {
            ImageLoader.loadImage(icon, nickUrl, resLoading);
        } else {
            String url = BasicConfig.getInstance().getAppContext()
                    .getString(R.string.str_friend_head_index_url_format, commonNickIndex);
            ImageLoader.loadImage(url, icon, ImageConfig.defaultImageConfig(), resLoading, resBlank);
        }
    }

    /**
     * Views of one gift row, filled by createGiftInfoView and stored as the row's tag.
     */
    public class GiftInfoHolder {

        public TextView nickname;
        public TextView giftName;
        public RecycleImageView giftIcon;
        public TextView giftNumber;
        public TextView contributionCount;
    }

    /**
     * Holds the header title; stored as the tag mainly so header rows carry a non-null tag.
     */
    private static class GiftInfoHeadHolder {

        public TextView title;
    }
}
