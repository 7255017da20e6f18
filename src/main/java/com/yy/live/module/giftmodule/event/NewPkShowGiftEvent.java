package com.yy.live.module.giftmodule.event;

import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.AnchorPickInfo;

/**
 * Opens the gift panel for an anchor of a gift PK.
 */
public class NewPkShowGiftEvent {
    /**
     * Stored as given, and the constructor does not reject null.
     */
    public final AnchorPickInfo anchorPickInfo;

    public NewPkShowGiftEvent(AnchorPickInfo anchorPickInfo) {
        this.anchorPickInfo = anchorPickInfo;
    }
}
