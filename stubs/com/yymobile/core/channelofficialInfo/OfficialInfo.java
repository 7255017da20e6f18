// Stand-in for the host app's official-channel service: the program info of an official channel.
package com.yymobile.core.channelofficialInfo;

public class OfficialInfo {
}
