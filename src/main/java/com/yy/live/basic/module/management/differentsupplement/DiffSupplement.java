/*
 * Two name lists that DiffCalculator reads. The list fields are final, but callers fill and change
 * their contents.
 */
package com.yy.live.basic.module.management.differentsupplement;

import java.util.LinkedList;
import java.util.List;

/**
 * desc: 一种差异化 UI：在组件默认模块之外要添加（显示）的模块和要隐藏的模块
 */
public class DiffSupplement {
    public final List<String> appendModules = new LinkedList<>();
    public final List<String> removeModules = new LinkedList<>();
}
