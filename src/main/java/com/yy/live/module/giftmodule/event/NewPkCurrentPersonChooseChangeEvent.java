package com.yy.live.module.giftmodule.event;

/**
 * The gift panel's chosen recipient (uid) changed during a gift PK.
 */
public class NewPkCurrentPersonChooseChangeEvent {
    /**
     * Final and set once, and the constructor does not check its range.
     */
    public final long uid;

    public NewPkCurrentPersonChooseChangeEvent(long uid) {
        this.uid = uid;
    }
}
