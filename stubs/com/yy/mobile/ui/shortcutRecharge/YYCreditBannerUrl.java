// Stand-in for the host app's config-centre data: the recharge banner address.
package com.yy.mobile.ui.shortcutRecharge;

public class YYCreditBannerUrl {}
