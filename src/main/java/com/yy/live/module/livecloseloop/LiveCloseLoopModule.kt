/*
 * A Kotlin subclass of ELAbsModule with no body, calling the base no-argument constructor.
 */
package com.yy.live.module.livecloseloop

import com.yy.live.basic.ELAbsModule

class LiveCloseLoopModule : ELAbsModule()
