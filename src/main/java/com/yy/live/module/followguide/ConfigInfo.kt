/*
 * Immutable data class bundling one entry's integer and string fields with its list of ConfigItem
 * records; CommonConfig carries a list of these, and value equality compares every field.
 */
package com.yy.live.module.followguide

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class ConfigInfo(
    val biz: String,
    val code: Int,
    val data: List<ConfigItem>,
    val head: Int,
    val id: Int,
    val isLastPage: Int,
    val limitNum: Int,
    val name: String,
    val pageable: Int,
    val sort: Int,
    val status: Int,
    val subbiz: String,
    val type: Int,
    val watchTime: Int
)
