// Stand-in for the host app's audience core: leaving the channel is only asked, so the recorder answers.
package com.yy.mobile.ui.audience.uicore;

public interface IMicAudienceCore {
    void preLeaveChannel();
}
