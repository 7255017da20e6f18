// Stand-in for the host app's mic-card core (the live service's card shown on the mic; the recorder answers).
package com.yymobile.core.channel.miccard;

public interface IMicCardCore {
    String getMicCardUrl();
}
