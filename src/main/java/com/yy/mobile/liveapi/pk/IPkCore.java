package com.yy.mobile.liveapi.pk;

/**
 * The PK state that the live room's parts read: whether a PK runs or shows, the MVP mode and the orientation.
 */
public interface IPkCore {
    boolean isMvpMode();

    boolean isInPKing();

    boolean isPkShow();

    /**
     * Orientation can only be set here, because no matching getter is declared.
     */
    void setLandScapeMode(boolean landScapeMode);
}
