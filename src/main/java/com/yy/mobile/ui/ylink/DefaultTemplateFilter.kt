/*
 * Reports whether a template id should be filtered out for the XIAOMI and LAOTIE flavors: true
 * when the id is absent from the union-supported template list.
 */
package com.yy.mobile.ui.ylink

import com.unionyy.mobile.spdt.annotation.LAOTIE
import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.unionyy.mobile.spdt.annotation.XIAOMI

@SpdtActual(values = [XIAOMI::class, LAOTIE::class])
class DefaultTemplateFilter : SpdtTemplateFilter {

    override fun templateFilter(templateId: String) =
        //排除不在联合支持列表中的模板
        TemplateSelector.getInstance().unionSupportTemplate.none { valid -> valid == templateId }
}
