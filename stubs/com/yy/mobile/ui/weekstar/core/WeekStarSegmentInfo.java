// Stand-in for the host app's week-star data: the names of the week-star dan grades 1 to 5.
package com.yy.mobile.ui.weekstar.core;

public final class WeekStarSegmentInfo {
    private static final String[] DAN_GRADES = {"青铜", "白银", "黄金", "铂金", "钻石"};

    private WeekStarSegmentInfo() {
    }

    public static String getDanGrade(int danGrade) {
        return danGrade >= 1 && danGrade <= DAN_GRADES.length ? DAN_GRADES[danGrade - 1] : "";
    }
}
