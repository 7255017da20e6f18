package com.yy.live.module.weekstar;

import com.yy.live.basic.ELAbsModule;

public class WeekStarModule extends ELAbsModule {
}
