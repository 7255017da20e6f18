// Stand-in for the host app's config-centre data: the mobile-live settings.
package com.yymobile.core.config.model;

public class MobileLiveConfigData {
    public boolean showFeedback;
}
