/*
 * Pairs a DiffSupplement with an id from a counter shared by all instances.
 */
package com.yy.live.basic.module.management.differentsupplement;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * desc: 一次已应用的差异化 UI，按唯一 id 取消
 */
public class SupplementFeature {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final DiffSupplement mDiffSupplement;
    /**
     * Set at construction with getAndIncrement, so the first id is 1 and concurrent constructions
     * still get distinct ids.
     */
    private final int mUniqueId = NEXT_ID.getAndIncrement();

    public SupplementFeature(DiffSupplement diffSupplement) {
        mDiffSupplement = diffSupplement;
    }

    public DiffSupplement getDiffSupplement() {
        return mDiffSupplement;
    }

    public int getUniqueId() {
        return mUniqueId;
    }
}
