// Stand-in for the host app's guess protocol of the ent service: the sport-guess white list and entrance queries,
// the guess-result and entrance-change broadcasts (marshalling is the service's and is not done here).
package com.yymobile.core.guess.protocol;

import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.ent.protos.IEntProtocol;

public final class LiveGuessProtocols {
    private LiveGuessProtocols() {
    }

    abstract static class GuessProtocol implements IEntProtocol {
        private final int minType;

        GuessProtocol(int minType) {
            this.minType = minType;
        }

        @Override
        public void toString(ByteString bs) {
        }

        @Override
        public void unString(ByteString bs) {
        }

        @Override
        public Uint32 getMaxType() {
            return new Uint32(3140);
        }

        @Override
        public Uint32 getMinType() {
            return new Uint32(minType);
        }
    }

    public static class QuerySportWhiteListReq extends GuessProtocol {
        public QuerySportWhiteListReq() {
            super(1);
        }
    }

    public static class QuerySportWhiteListResp extends GuessProtocol {
        public final boolean inWhiteList;

        public QuerySportWhiteListResp(boolean inWhiteList) {
            super(2);
            this.inWhiteList = inWhiteList;
        }
    }

    public static class QueryEntertainmentSportEntranceReq extends GuessProtocol {
        public int isAnchor;

        public QueryEntertainmentSportEntranceReq() {
            super(3);
        }
    }

    /** busiCode 1: open; 3, 4: closed by the product. */
    public static class QueryEntertainmentSportEntranceResp extends GuessProtocol {
        public final int resultCode;
        public final int busiCode;

        public QueryEntertainmentSportEntranceResp(int resultCode, int busiCode) {
            super(4);
            this.resultCode = resultCode;
            this.busiCode = busiCode;
        }
    }

    public static class SportGuessResult {
        public final boolean isInChannel;
        public final String text;

        public SportGuessResult(boolean isInChannel, String text) {
            this.isInChannel = isInChannel;
            this.text = text;
        }
    }

    public static class SportGuessResultRsp extends GuessProtocol {
        public final SportGuessResult result;

        public SportGuessResultRsp(SportGuessResult result) {
            super(5);
            this.result = result;
        }
    }

    /** plateform 2: this app; busiCode 0: open, else closed. */
    public static class SportEntranceChangeRsp extends GuessProtocol {
        public final int plateform;
        public final int busiCode;
        public final String msg;

        public SportEntranceChangeRsp(int plateform, int busiCode, String msg) {
            super(6);
            this.plateform = plateform;
            this.busiCode = busiCode;
            this.msg = msg;
        }
    }
}
