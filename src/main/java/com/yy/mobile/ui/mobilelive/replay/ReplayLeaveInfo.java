package com.yy.mobile.ui.mobilelive.replay;

import java.io.Serializable;

/**
 * 回放结束页的数据
 */
public class ReplayLeaveInfo implements Serializable {
}
