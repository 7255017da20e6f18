/*
 * Immutable holder pairing an integer code and message with ConfigInfo entries.
 */
package com.yy.live.module.followguide

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class CommonConfig(
    val code: Int,
    val `data`: List<ConfigInfo>,
    val message: String
)
