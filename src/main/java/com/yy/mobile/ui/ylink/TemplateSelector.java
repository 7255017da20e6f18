/*
 * Process-wide singleton over a fixed one-element list; singletonList makes it immutable, so
 * adding to or removing from it throws UnsupportedOperationException.
 */
package com.yy.mobile.ui.ylink;

import java.util.Collections;
import java.util.List;

/**
 * 联合渠道支持的模板（模板插件名）
 */
public class TemplateSelector {
    private static final TemplateSelector INSTANCE = new TemplateSelector();

    private final List<String> unionSupportTemplate = Collections.singletonList("entertainment");

    public static TemplateSelector getInstance() {
        return INSTANCE;
    }

    public List<String> getUnionSupportTemplate() {
        return unionSupportTemplate;
    }
}
