// Stand-in for the host app's JS bridge: the binders of the plug-ins by JS module. A plug-in's build generates
// one binder per module, <module>$$Binder, beside its entry point.
package com.yy.mobile.js;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum JsBinders {
    INSTANCE;

    private static final String[] MODULES = {"ui", "data", "device"};
    private final Map<String, JsBinder> binders = new ConcurrentHashMap<>();

    public void initPlugin(Object entryPoint) {
        for (String module : MODULES) {
            try {
                JsBinder binder = (JsBinder) Class.forName(entryPoint.getClass().getPackage().getName() + "." + module
                    + "$$Binder").getDeclaredConstructor().newInstance();
                binder.inject();
                binders.put(binder.getModuleName(), binder);
            } catch (ClassNotFoundException e) {
                // the plug-in has no JS methods of this module
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A page's JS call module.method(content). */
    public String invoke(String module, String method, String content, IApiModule.IJSCallback callback, JsApiParam param) {
        JsBinder binder = binders.get(module);
        return binder == null || !binder.contains(method) ? null : binder.invoke(method, content, callback, param);
    }
}
