// Stand-in for the host app's slip-channel service: the parameters of swiping between channels.
package com.yymobile.core.slipchannel;

import com.yymobile.core.channel.slipchannel.SlipParam;

public interface ISlipChannelCore {
    SlipParam getSlipParam();

    void setSlipParam(SlipParam param);
}
