/*
 * An ELAbsModule subclass with no body; it behaves exactly as its base.
 */
package com.yy.live.module.pullperson;

import com.yy.live.basic.ELAbsModule;

public class AnswerCardModule extends ELAbsModule {
}
