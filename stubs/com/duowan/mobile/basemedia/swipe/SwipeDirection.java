// Stand-in for the host's live-template framework: where a swipe goes (the finger's way; CENTER is the rest position).
package com.duowan.mobile.basemedia.swipe;

public enum SwipeDirection {
    CENTER, LEFT, RIGHT, TOP, BOTTOM
}
