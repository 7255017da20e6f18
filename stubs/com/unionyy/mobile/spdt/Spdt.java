// Stand-in for the Spdt flavour library: the running app flavour (system property "spdt.flavor", the class name
// in com.unionyy.mobile.spdt.annotation; XIAOMI by default), the generated X$$SpdtFactory of an expected type,
// and the generated X$$SpdtInjector that fills a class's @SpdtInject fields.
package com.unionyy.mobile.spdt;

import com.unionyy.mobile.spdt.annotation.SpdtFlavor;
import com.yy.mobile.config.BasicConfig;

public final class Spdt {
    private Spdt() {
    }

    public static SpdtFlavor currentFlavor() {
        return (SpdtFlavor) make("com.unionyy.mobile.spdt.annotation." + System.getProperty("spdt.flavor", "XIAOMI"));
    }

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> expected) {
        return ((SpdtExpectToActualFactory<T>) make(expected.getName() + "$$SpdtFactory")).create();
    }

    /** The flavour's text of a string resource. */
    public static String string(int resId) {
        return BasicConfig.getInstance().getAppContext().getString(resId);
    }

    public static void inject(Object target) {
        try {
            Class<?> injector = Class.forName(target.getClass().getName() + "$$SpdtInjector");
            java.lang.reflect.Method inject = injector.getDeclaredMethod("inject", target.getClass());
            inject.setAccessible(true);
            inject.invoke(null, target);
        } catch (ClassNotFoundException e) {
            // nothing of this class is injected
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object make(String name) {
        try {
            return Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
