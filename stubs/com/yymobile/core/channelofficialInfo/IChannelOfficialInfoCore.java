// Stand-in for the host app's official-channel data (from the live service).
package com.yymobile.core.channelofficialInfo;

public interface IChannelOfficialInfoCore {
    boolean isOfficialProgram(long topSid);
}
