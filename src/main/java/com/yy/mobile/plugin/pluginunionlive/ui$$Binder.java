/*
 * Routes JavaScript bridge calls for the "ui" module to a LoadGiftComponent that is created on
 * first use and cached by class name. inject() has to run before invoke(), since it creates the
 * cache map that invoke() reads, and it also fills the method list that contains() checks.
 * release() forwards to cached components that implement JsLifecycleProvider.
 */
package com.yy.mobile.plugin.pluginunionlive;

import android.content.Context;

import com.yy.mobile.js.JsApiParam;
import com.yy.mobile.js.JsBinder;
import com.yy.mobile.js.JsLifecycleProvider;
import com.yy.mobile.ui.gift.js.LoadGiftComponent;
import com.yy.mobile.util.javascript.apiModule.IApiModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ui$$Binder implements JsBinder{

    private List<String> methods;
    private Map<String, Object> objects;

    @Override
    public void inject() {
        if(objects == null){
            objects = new HashMap<>();
        }
        // Clearing means a repeated inject() makes the next "loadGift" call build a new component.
        objects.clear();

        if(methods == null){
            methods = new ArrayList<>();
        }
        methods.clear();

        methods.add("loadGift");
    }

    @Override
    public String invoke(String key, String content, final IApiModule.IJSCallback callback, JsApiParam param) {
        if(key == null){
            return null;
        }

        String response = null;

        Context context = null;


        // The component is built once and reused for later calls until inject() runs again.
        if("loadGift".equals(key)){
            Object objectcom_yy_mobile_ui_gift_js_LoadGiftComponent = objects.get("com.yy.mobile.ui.gift.js.LoadGiftComponent");

            if(objectcom_yy_mobile_ui_gift_js_LoadGiftComponent == null){
                objectcom_yy_mobile_ui_gift_js_LoadGiftComponent = new LoadGiftComponent();
                objects.put("com.yy.mobile.ui.gift.js.LoadGiftComponent", objectcom_yy_mobile_ui_gift_js_LoadGiftComponent);
            }

            if(param != null && param.getContextHolder() != null){
                context = param.getContextHolder().get();
            }

            ((LoadGiftComponent)objectcom_yy_mobile_ui_gift_js_LoadGiftComponent).loadGift(content);
            // response is never assigned, so a matched call returns null.
            return response;
        }

        // Unknown keys get this error string, while a null key returns null.
        return "error:not match the method";
    }


    @Override
    public void release() {
        if(objects != null && objects.values() != null){
            for(Object object : objects.values()){
                // Entries stay in the cache after release.
                if(object != null && object instanceof JsLifecycleProvider){
                    ((JsLifecycleProvider)object).release();
                }
            }
        }
    }

    @Override
    public boolean contains(String method) {
        // Before inject(), every name reports false.
        if(methods != null){
            return methods.contains(method);
        }
        return false;
    }

    @Override
    public String getModuleName() {
        return "ui";
    }
}
