/*
 * Namespace for two response classes with the same shape, an int result and a long total, and a
 * toString that prints both. The private constructor keeps the outer class from being
 * instantiated.
 */
package com.yy.mobile.ui.richtop.core;

/**
 * 贡献榜协议的应答
 */
public final class RichTopProtocol {
    private RichTopProtocol() {
    }

    /** 本场贡献 */
    public static class DayContributionRsp {
        public int result;
        public long total;

        @Override
        public String toString() {
            return "DayContributionRsp{result=" + result + ", total=" + total + "}";
        }
    }

    /** 7天贡献 */
    public static class WeekContributionRsp {
        public int result;
        public long total;

        @Override
        public String toString() {
            return "WeekContributionRsp{result=" + result + ", total=" + total + "}";
        }
    }
}
