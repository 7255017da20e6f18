/*
 * Offers a static lookup of a DiffSupplement keyed by component name and diff name; callers must
 * be ready for a null result.
 */
package com.yy.live.basic;

import com.yy.live.basic.module.management.differentsupplement.DiffSupplement;

import java.util.LinkedList;

/**
 * desc: 差异补充工厂类
 */
public final class DiffSupplementsFactory {

    public static DiffSupplement getDiffSupplement(String componentName, String diffName) {
        LinkedList<DiffSupplement> supplements = new LinkedList<>();
        LinkedList<DiffSupplement> matchedSupplements = new LinkedList<>();

        return null;
    }
}
