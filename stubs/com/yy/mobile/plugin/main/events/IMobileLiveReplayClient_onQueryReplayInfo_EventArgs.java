// Stand-in for the host app's event: the replay service's answer to a replay query: the replay's videos (one map a
// video, its address under "url"), cover and program id.
package com.yy.mobile.plugin.main.events;

import java.util.List;
import java.util.Map;

public class IMobileLiveReplayClient_onQueryReplayInfo_EventArgs {
    private final String mReplayId;
    private final List<Map<String, String>> mVideoUrlList;
    private final String mImgUrl;
    private final String mProgramId;

    public IMobileLiveReplayClient_onQueryReplayInfo_EventArgs(String replayId, List<Map<String, String>> videoUrlList,
                                                               String imgUrl, String programId) {
        mReplayId = replayId;
        mVideoUrlList = videoUrlList;
        mImgUrl = imgUrl;
        mProgramId = programId;
    }

    public String getReplayId() {
        return mReplayId;
    }

    public List<Map<String, String>> getVideoUrlList() {
        return mVideoUrlList;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getProgramId() {
        return mProgramId;
    }
}
