/*
 * Groups six int priority constants for revenue messages, numbered 1 to 6 with no gaps. The nested
 * holder cannot be instantiated because its only constructor is private.
 */
package com.yy.mobile.ui.publicchat;

/**
 * 公屏营收区：营收类消息按优先级展示
 */
public class PublicChatRevenueController {
    /** 营收消息的优先级，数值小的先展示 */
    public static final class Priority {
        public static final int PLANE = 1;
        public static final int PLANE_TURN_TABLE = 2;
        public static final int TURN_TABLE = 3;
        public static final int TRUE_LOVE = 4;
        public static final int TASK = 5;
        public static final int TURN_CHAIR = 6;

        private Priority() {
        }
    }
}
