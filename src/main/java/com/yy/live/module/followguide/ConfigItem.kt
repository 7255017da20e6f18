/*
 * Immutable id and title pair; ConfigInfo holds a list of these.
 */
package com.yy.live.module.followguide

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class ConfigItem(
    val id: Int,
    val title: String
)
