package com.yy.ent.mobile.activitytemplate.dto.pb.nano;

import java.util.HashMap;
import java.util.Map;

/**
 * The pick-activity (PK) messages of the ent protocol: the state query, a pick, their answers and the activity's
 * notices.
 * Types 1 (1v1) and 2 (draft) are the pick activities, 3 and 4 the same with gifts; status 1 is preparing,
 * 2 is running.
 */
public interface Activity {

    /** An anchor in a running round: picks (or score), rank, place in the draft's order and gift. */
    final class AnchorPickInfo {
        public long aid;
        public long picks;
        public long catchPicks;
        public int rank;
        public int order;
        public long giftType;
        public String giftIcon = "";
    }

    /** An anchor of the final ranking. */
    final class PkAnchor {
        public long uid;
        public String avatar = "";
        public String nick = "";
        public long picks;
    }

    /** Request: the state of the room's pick activity. */
    final class PickInfoReq {
    }

    /** Request: a pick of an anchor in a round. */
    final class PickReq {
        public long actId;
        public String groupId = "";
        public long aid;
    }

    /** The answer to the state query. */
    final class PickInfoRsp {
        public int status;
        public int type;
        public long actId;
        public String groupId = "";
        public int leftPicks;
        public AnchorPickInfo anchorOne;
        public AnchorPickInfo anchorTwo;
        public String backgroundUrl = "";
        public String toast = "";
        public String autoFollow = "";
        public String leftBtn = "";
        public String rightBtn = "";
    }

    /** The answer to a pick: the picks left and each anchor's picks by uid. */
    final class PickRsp {
        public int result;
        public int leftPicks;
        public Map<Long, Long> pickinfo = new HashMap<>();
    }

    /** Notice: an activity starts. */
    final class ActStartNotice {
        public int type;
        public String backgroundUrl = "";
        public String toast = "";
        public String autoFollow = "";
        public String leftBtn = "";
        public String rightBtn = "";
    }

    /** Notice: a round's state changed. */
    final class ActPickNotice {
        public int type;
        public int status;
        public long actId;
        public String groupId = "";
        public AnchorPickInfo anchorOne;
        public AnchorPickInfo anchorTwo;
        public long leftTime;
    }

    /** Notice: the activity ended, with its ranking. */
    final class ActEndNotice {
        public int type;
        public String backgroundUrl = "";
        public PkAnchor[] pkAnchors = new PkAnchor[0];
    }
}
