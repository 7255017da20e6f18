// Stand-in for the host app's new-device login guide experiment.
package com.yy.abtest.guide;

import com.duowan.mobile.main.kinds.Kind;

public abstract class NewDeviceLoginGuideABTest implements Kind {
}
