// Stand-in for the host app's event: the noble type of the user shown in a card.
package com.yymobile.core.noble.event;

public class NobleEvent {
    public final int type;

    public NobleEvent(int type) {
        this.type = type;
    }
}
