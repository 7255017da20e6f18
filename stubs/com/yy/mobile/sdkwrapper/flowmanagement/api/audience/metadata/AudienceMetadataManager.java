// Stand-in for the media SDK wrapper's metadata of the watched stream: the state that the SDK took from the
// latest metadata change (see MetaDataChangeEventArgs).
package com.yy.mobile.sdkwrapper.flowmanagement.api.audience.metadata;

public class AudienceMetadataManager {
    private static final AudienceMetadataManager INSTANCE = new AudienceMetadataManager();
    private volatile boolean anchorPreviewStop;

    public static AudienceMetadataManager getInstance() {
        return INSTANCE;
    }

    public boolean isAnchorPreviewStop() {
        return anchorPreviewStop;
    }

    public void setAnchorPreviewStop(boolean anchorPreviewStop) {
        this.anchorPreviewStop = anchorPreviewStop;
    }
}
