// Stand-in for the media SDK wrapper's event: the stream's metadata changed. Like the SDK, it stores the new
// state in AudienceMetadataManager before the event is posted.
package com.yy.mobile.sdkwrapper.yylive.media.event;

import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.metadata.AudienceMetadataManager;

public class MetaDataChangeEventArgs {
    public MetaDataChangeEventArgs(boolean anchorPreviewStop) {
        AudienceMetadataManager.getInstance().setAnchorPreviewStop(anchorPreviewStop);
    }
}
