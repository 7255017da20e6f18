package com.yy.live.module.chatmodule;

import com.yy.live.basic.ELAbsModule;

public class ChatModule extends ELAbsModule {
}
