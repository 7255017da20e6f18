// Stand-in for the host app's event: the rich-top ranking and the gifts to me of a channel arrived.
package com.duowan.mobile.entlive.events;

import com.yy.mobile.ui.richtop.core.RichTopGiftInfo;
import com.yy.mobile.ui.richtop.core.RichTopInfo;
import java.util.List;

public class IRichTopClient_onQueryRichTop_EventArgs {
    public final long mTopCid;
    public final long mSubCid;
    public final List<RichTopInfo> mRichTopInfoList;
    public final List<RichTopGiftInfo> mRichTopGiftInfoList;

    public IRichTopClient_onQueryRichTop_EventArgs(long topCid, long subCid, List<RichTopInfo> richTopInfoList,
                                                   List<RichTopGiftInfo> richTopGiftInfoList) {
        mTopCid = topCid;
        mSubCid = subCid;
        mRichTopInfoList = richTopInfoList;
        mRichTopGiftInfoList = richTopGiftInfoList;
    }
}
