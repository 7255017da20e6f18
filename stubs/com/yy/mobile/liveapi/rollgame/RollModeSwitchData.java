// Stand-in for the host app's config-centre data: the roll-game mode switch.
package com.yy.mobile.liveapi.rollgame;

public class RollModeSwitchData {}
