// Stand-in for the host's AB-test library (Kinds): an experiment whose values are strings.
package com.duowan.mobile.main.kinds.wrapper;

import com.duowan.mobile.main.kinds.Kind;
import com.duowan.mobile.main.kinds.KindStorage;

public abstract class StringKindWrapper<T extends Kind> extends KindWrapper<T> {
    protected StringKindWrapper(KindStorage storage, String key, String defaultValue, Class testClz, int count,
        String description, String group) {
        super(storage, key, defaultValue);
    }
}
