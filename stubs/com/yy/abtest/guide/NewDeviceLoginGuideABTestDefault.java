// Stand-in for the host app's new-device login guide experiment variant.
package com.yy.abtest.guide;

public class NewDeviceLoginGuideABTestDefault extends NewDeviceLoginGuideABTest {
}
