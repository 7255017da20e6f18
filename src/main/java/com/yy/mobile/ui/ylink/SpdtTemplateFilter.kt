package com.yy.mobile.ui.ylink

/**
 * 渠道的模板过滤：返回 true 的模板在本渠道不可进入
 */
interface SpdtTemplateFilter {
    fun templateFilter(templateId: String): Boolean
}
