/*
 * An ELAbsModule subclass with an empty body, so it behaves exactly as its base.
 */
package com.yy.live.module.vote;

import com.yy.live.basic.ELAbsModule;

public class VoteModule extends ELAbsModule {
}
