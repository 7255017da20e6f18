// Stand-in for the host app's new-device login guide experiment variant.
package com.yy.abtest.guide;

public class NewDeviceLoginGuideABTest1 extends NewDeviceLoginGuideABTest {
}
