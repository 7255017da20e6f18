// Stand-in for the host app's official-channel service: the official program info it holds for a channel.
package com.yymobile.core.channelofficialInfo;

public interface IChannelOfficialInfoCore {
    OfficialInfo getOfficialProgramInfo(long topSid);

    boolean isOfficialProgram(long topSid);
}
