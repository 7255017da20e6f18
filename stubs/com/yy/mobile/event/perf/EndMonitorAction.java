// Stand-in for the host app's performance monitor: an action posted on RxBus for a business's measure.
package com.yy.mobile.event.perf;

public class EndMonitorAction {
    public String bussiness;
}
