package com.yy.live.module.LeftTopWebView;

import com.yy.live.basic.ELAbsModule;

public class LeftTopWebViewModule extends ELAbsModule {
}
