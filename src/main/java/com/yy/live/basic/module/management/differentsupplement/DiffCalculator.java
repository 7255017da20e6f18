/*
 * Both sets are computed once, in the constructor, from four list differences. The getters return
 * those sets themselves.
 */
package com.yy.live.basic.module.management.differentsupplement;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * desc: 从当前差异 current 切换到目标差异 dest（null 表示默认 UI）时，最终要添加和要隐藏的模块
 */
public class DiffCalculator {
    private final Set<String> mFinallyAppend = new LinkedHashSet<>();
    private final Set<String> mFinallyRemove = new LinkedHashSet<>();

    public DiffCalculator(DiffSupplement current, DiffSupplement dest) {
        // A null side counts as having no appends and no removes, so null to null yields two empty
        // sets.
        List<String> curAppend = current == null ? Collections.<String>emptyList() : current.appendModules;
        List<String> curRemove = current == null ? Collections.<String>emptyList() : current.removeModules;
        List<String> destAppend = dest == null ? Collections.<String>emptyList() : dest.appendModules;
        List<String> destRemove = dest == null ? Collections.<String>emptyList() : dest.removeModules;
        // Example: current appends [A] and hides [B], and dest appends [C]. Append becomes {C, B}
        // and remove becomes {A}, because B is no longer hidden and A is no longer added.
        collect(mFinallyAppend, destAppend, curAppend);
        collect(mFinallyAppend, curRemove, destRemove);
        collect(mFinallyRemove, destRemove, curRemove);
        collect(mFinallyRemove, curAppend, destAppend);
    }

    /**
     * Adds each entry of from that except lacks. The LinkedHashSet drops repeats and keeps the
     * order in which entries were first seen.
     */
    private static void collect(Set<String> into, List<String> from, List<String> except) {
        for (String module : from) {
            if (!except.contains(module)) {
                into.add(module);
            }
        }
    }

    public Set<String> getFinallyAppend() {
        return mFinallyAppend;
    }

    public Set<String> getFinallyRemove() {
        return mFinallyRemove;
    }
}
