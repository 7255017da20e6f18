/*
 * An ELAbsModule subclass with no body; it behaves exactly as its base.
 */
package com.yy.live.module.talentscout;

import com.yy.live.basic.ELAbsModule;

public class TalentScoutModule extends ELAbsModule {
}
