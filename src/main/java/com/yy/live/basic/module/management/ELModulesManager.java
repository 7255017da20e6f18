/*
 * Runs the modules of one container component, picked by the name given to newInstance.
 * initManager must run before onCreateView, or onCreateView returns without loading anything.
 * After a delay, onCreateView builds the module group off the main thread and attaches each module
 * on the main thread. Later lifecycle calls go to every loaded module in the order they were
 * added. Back presses go to a stack of weak references. Stacked supplements show or hide modules
 * through a diff calculator. Bus events that name this component add, remove, show or hide
 * modules, and onDispose undoes the binding, cancels a pending load and disposes every module.
 */
package com.yy.live.basic.module.management;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.duowan.mobile.entlive.domain.IEntModule;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.live.basic.DiffSupplementsFactory;
import com.yy.live.basic.ELAbsModule;
import com.yy.live.basic.ELModuleFactory;
import com.yy.live.basic.ELModulesFactory;
import com.yy.live.basic.ModulesNameCollection;
import com.yy.live.basic.module.event.BaseModuleEvent;
import com.yy.live.basic.module.event.ModuleGoneEvent;
import com.yy.live.basic.module.event.ModuleInvisibleEvent;
import com.yy.live.basic.module.event.ModuleVisibleEvent;
import com.yy.live.basic.module.management.differentsupplement.DiffCalculator;
import com.yy.live.basic.module.management.differentsupplement.DiffSupplement;
import com.yy.live.basic.module.management.differentsupplement.SupplementFeature;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yyproto.utils.FP;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class ELModulesManager implements EventCompat, ModuleManagerOperator {

    private static final String TAG = "ELModulesManager";

    /* 默认 Module 加载延迟时长（毫秒） */
    private static final long DEFAULT_DELAY_LOAD_MODULE_MILES = 500;
    /* 本 Module管理器对应的 容器业务 类型 */
    private String mAttachedComponentName;
    /* 本 Module管理器加载 Module 延迟时长 */
    private long mDelayLoadModuleMiles;
    /* 本 Module管理器管理的 所有 Module 与其对应的 Key */
    private Map<String, ELAbsModule> mElAbsModules = new LinkedHashMap<>();
    /* 本 Module管理器将此 上下文对象 使用到多个 Module 生命周期中 */
    private ELModuleContext mELModuleContext = null;
    /* 加载 模型 disposable*/
    private Disposable mLoadModulesDisposable;
    /* 后退事件拦截 模型 栈*/
    private Stack<WeakReference<ELAbsModule>> mBackInterceptStack = new Stack<>();
    /* 存放差异化 UI 特性的栈*/
    private Stack<SupplementFeature> mDiffFeatureStack = new Stack<>();

    /**
     * Created on the first onEventBind call and kept for later binds; onEventUnBind only unbinds
     * it and does not clear it.
     */
    private EventBinder mELModulesManagerSniperEventBinder;

    /**
     * Only stores the component name; the context and load delay stay unset until initManager
     * runs.
     */
    private ELModulesManager(@NonNull String attachedComponentName) {
        mAttachedComponentName = attachedComponentName;
    }


    public static ModuleManagerOperator newInstance(@NonNull String attachedComponentName) {
        return new ELModulesManager(attachedComponentName);
    }

    /* 初始化数据操作 */

    @Override
    public void initManager(ELModuleContext elModuleContext) {
        // Uses the 500 ms default delay.
        initManager(elModuleContext, DEFAULT_DELAY_LOAD_MODULE_MILES);
    }

    @Override
    public void initManager(ELModuleContext elModuleContext, long delayLoadModuleMiles) {
        // The context must be non-null, because the next line calls it, and it receives this
        // manager through setModulesManger before the delay is stored.
        mELModuleContext = elModuleContext;
        mELModuleContext.setModulesManger(this);
        mDelayLoadModuleMiles = delayLoadModuleMiles;
    }

    /* 生命周期接管 */

    @Override
    public void onCreateView() {

        // Returning here also skips event binding and AliveManagerReference registration below, so
        // such a manager receives no bus events.
        if (FP.empty(mAttachedComponentName)) {
            MLog.info(TAG, "ModuleGroup:" + mAttachedComponentName
                    + " onCreateView() moduleName is empty");
            return;
        }
        if (mELModuleContext == null) {
            MLog.info(TAG, "ModuleGroup:" + mAttachedComponentName
                    + " onCreateView() mELModuleContext is empty");
            return;
        }

        // The delay operator emits on its own scheduler, so the map step that builds the group
        // runs after the delay and off the main thread. Only the subscriber attaches modules, and
        // it does so on the main thread. Failures go to the RxUtils error consumer and are logged
        // under TAG.
        mLoadModulesDisposable = Observable.just(mAttachedComponentName)
                .delay(mDelayLoadModuleMiles, TimeUnit.MILLISECONDS)
                .map(moduleName -> {
                    MLog.info(TAG, "ModuleGroup:" + mAttachedComponentName
                            + " onCreateView() ready to create");
                    return getFinalModuleGroup(moduleName);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modules -> {
                    // Each module gets onPreCreateView with the shared context and an empty
                    // string, then onCreateView, and is then stored under its group key. The
                    // LinkedHashMap keeps this order for every later lifecycle loop.
                    if (!FP.empty(modules)) {
                        for (Map.Entry<String, IEntModule> entry : modules.entrySet()) {
                            ELAbsModule elAbsModule = (ELAbsModule) entry.getValue();
                            elAbsModule.onPreCreateView(mELModuleContext, "");
                            elAbsModule.onCreateView();
                            String currentModuleName = entry.getKey();
                            mElAbsModules.put(currentModuleName, elAbsModule);
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "ModuleGroup:" + mAttachedComponentName
                        + " onCreateView() module error"));

        // Binding happens at once, before the delayed load finishes. Visibility events in that
        // window find no matching modules, while add events can still create single modules
        // through onAddModule.
        onEventBind();

        // Paired with callWhenOnDestoried, which onDispose runs first.
        AliveManagerReference.callWhenOnCreated(this);
    }

    @Override
    public void onResume() {
        // Only modules already in the map are resumed, so modules still waiting on the delayed
        // load get onPreCreateView and onCreateView but no onResume from here.
        for (Map.Entry<String, ELAbsModule> next : mElAbsModules.entrySet()) {
            ELAbsModule value = next.getValue();
            value.onResume();
        }
        MLog.info(TAG, "ModuleGroup:" + mAttachedComponentName + " onResume()");
    }

    @Override
    public void onPause() {
        for (Map.Entry<String, ELAbsModule> next : mElAbsModules.entrySet()) {
            ELAbsModule value = next.getValue();
            value.onPause();
        }
        MLog.info(TAG, "ModuleGroup:" + mAttachedComponentName + " onPause()");
    }

    @Override
    public void onDispose() {
        // Unregistering and unbinding come first, so bus events cannot add modules during
        // teardown. Cancelling the pending load keeps modules from arriving after the map is
        // cleared.
        AliveManagerReference.callWhenOnDestoried(this);

        onEventUnBind();

        // 加载 disposable dispose
        disposeLoadModules();

        for (Map.Entry<String, ELAbsModule> next : mElAbsModules.entrySet()) {
            ELAbsModule value = next.getValue();
            value.onDispose();
        }
        mElAbsModules.clear();
        mBackInterceptStack.clear();
        MLog.info(TAG, "ModuleGroup:" + mAttachedComponentName + " onDestroyView()");
    }

    /**
     * Nulling the field makes a second call do nothing.
     */
    private void disposeLoadModules() {
        if (mLoadModulesDisposable != null && !mLoadModulesDisposable.isDisposed()) {
            mLoadModulesDisposable.dispose();
            mLoadModulesDisposable = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Every module writes into the same Bundle.
        for (Map.Entry<String, ELAbsModule> next : mElAbsModules.entrySet()) {
            ELAbsModule value = next.getValue();
            value.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onOrientationChanges(boolean landscape) {
        for (Map.Entry<String, ELAbsModule> next : mElAbsModules.entrySet()) {
            ELAbsModule value = next.getValue();
            value.onOrientationChanges(landscape);
        }
    }

    /**
     * Only the top of the stack is asked. Example: with a stack of [A, B] where B's weak reference
     * was cleared, B is popped, the method recurses, and A.onBackPress() decides. The result is
     * true only when the module handled the press and persist() is false. If persist() is true,
     * the press still reaches the module but false is returned.
     */
    @Override
    public boolean onBackPressed() {
        MLog.info(TAG, "ModuleGroup:" + mAttachedComponentName + " onBackPressed()");
        if (mBackInterceptStack == null || mBackInterceptStack.isEmpty()) {
            return false;
        }
        // 处理弱引用
        ELAbsModule topModule = mBackInterceptStack.peek().get();
        if (topModule == null) {
            mBackInterceptStack.pop();
            return onBackPressed();
        }
        if (topModule.onBackPress() && !topModule.persist()) {
            return true;
        }
        return false;
    }

    /**
     * References are weak, so this stack does not keep a module alive. The same module pushed
     * twice takes two entries, and the newer one is consulted first.
     */
    public void subscribeBackPressListener(ELAbsModule modudle) {
        mBackInterceptStack.push(new WeakReference<>(modudle));
    }

    /**
     * Stack iteration runs from the bottom, so only the oldest entry for this module is removed,
     * and the loop stops after that one.
     */
    public void unSubscribeBackPressListener(ELAbsModule modudle) {
        if (!mBackInterceptStack.isEmpty()) {
            // 栈中存放的是弱引用，需按引用的对象匹配
            Iterator<WeakReference<ELAbsModule>> iterator = mBackInterceptStack.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().get() == modudle) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /* 提供对外操作方法 */

    @Override
    public ELAbsModule getModuleByName(String name) {
        // Returns null for an unknown name, and also for group modules before the delayed load has
        // delivered them.
        return mElAbsModules.get(name);
    }

    @Override
    @NonNull
    public String getAttachedComponentName() {
        return mAttachedComponentName;
    }

    /* 内部操 Module 操作 */

    private void onRemoveModule(String moduleName) {

        MLog.info(TAG, "ModuleGroup:" + mAttachedComponentName
                + " onRemoveModule() moduleName = " + moduleName);

        // Empty or unknown names are ignored. A removed module gets onPause before onDispose, and
        // it is taken out of the map first so no later lifecycle loop reaches it.
        if (!FP.empty(moduleName) && mElAbsModules.containsKey(moduleName)) {
            ELAbsModule remove = mElAbsModules.remove(moduleName);
            remove.onPause();
            remove.onDispose();
        }
    }

    /**
     * Runs synchronously on the caller's thread. It creates one module through the factory and
     * attaches it the same way the group load does. It does not resume it, and a factory result of
     * null leaves the map unchanged.
     */
    private void onAddModule(String moduleName) {

        MLog.info(TAG, "ModuleGroup:" + mAttachedComponentName
                + " onAddModule() moduleName = " + moduleName);

        if (FP.empty(moduleName)) {
            return;
        }
        if (mElAbsModules.containsKey(moduleName)) {
            return;
        }
        if (mELModuleContext == null) {
            return;
        }
        ELAbsModule eLAbsModule = ELModuleFactory.newModuleInstance(moduleName);
        if (eLAbsModule != null) {
            eLAbsModule.onPreCreateView(mELModuleContext, "");
            eLAbsModule.onCreateView();
            mElAbsModules.put(moduleName, eLAbsModule);
        }
    }

    /**
     * Logs the module name, then forwards to the module's own hook. The invisible and visible
     * variants below work the same way.
     */
    private void onModuleGone(@NonNull ELAbsModule absModule) {

        MLog.info(TAG, "ModuleGroup:" + mAttachedComponentName
                + " onModuleGone() moduleName = " + absModule.getCurrentModuleName());
        absModule.onModuleGone();
    }

    private void onModuleInvisible(@NonNull ELAbsModule absModule) {

        MLog.info(TAG, "ModuleGroup:" + mAttachedComponentName
                + " onModuleInvisible() moduleName = " + absModule.getCurrentModuleName());
        absModule.onModuleInvisible();
    }

    private void onModuleVisible(@NonNull ELAbsModule absModule) {

        MLog.info(TAG, "ModuleGroup:" + mAttachedComponentName
                + " onModuleVisible() moduleName = " + absModule.getCurrentModuleName());
        absModule.onModuleVisible();
    }

    /**
     * 判断容器业务名称是否与本 Module管理器 匹配
     *
     * @param component 容器业务名称
     * @return 是否 Hit
     */
    public boolean isComponentHit(String component) {
        // component must be non-null, since equals is called on it.
        return component.equals(mAttachedComponentName);
    }

    /* Module 加载 或 卸载 差异计算处理 相关 */

    @Override
    public int applySupplement(@NotNull String diffName) {
        // Returns -1 when no supplement exists for this component and diffName. Example: with an
        // empty stack, applying X diffs from null to X. Applying Y next diffs from X to Y and
        // leaves the stack as [X, Y], and the new feature's unique id is returned for
        // cancelSupplement.
        MLog.info(TAG, "ModuleGroup:" + mAttachedComponentName + " diffName = " + diffName);
        DiffSupplement supplement = DiffSupplementsFactory.getDiffSupplement(mAttachedComponentName, diffName);
        if (null == supplement) {
            return -1;
        }
        DiffSupplement currentSupplement = mDiffFeatureStack.isEmpty() ? null : mDiffFeatureStack.peek().getDiffSupplement();
        // 执行差异添加和卸载
        executeSupplementChange(currentSupplement, supplement);
        SupplementFeature supplementFeature = new SupplementFeature(supplement);
        mDiffFeatureStack.push(supplementFeature);
        MLog.info(TAG, "ModuleGroup:" + mAttachedComponentName
                + " applySupplement() Feature created. featureId.hashCode = " + supplementFeature.hashCode());
        return supplementFeature.getUniqueId();
    }

    @Override
    public boolean cancelSupplement(int cancelFeatureId) {
        MLog.info(TAG, "ModuleGroup:" + mAttachedComponentName
                + " cancelSupplement() cancelFeatureId = " + cancelFeatureId);
        SupplementFeature cancelFeature = null;
        for (SupplementFeature feature : mDiffFeatureStack) {
            if (feature.getUniqueId() == cancelFeatureId) {
                cancelFeature = feature;
                break;
            }
        }
        if (cancelFeature == null) {
            return false;
        }
        int cancelFeatureStackIndex = mDiffFeatureStack.indexOf(cancelFeature);
        SupplementFeature goToFeature = cancelFeatureStackIndex == 0 ? null : mDiffFeatureStack.get(cancelFeatureStackIndex - 1);
        SupplementFeature currentFeature = mDiffFeatureStack.peek();
        executeSupplementChange(currentFeature.getDiffSupplement(),
                goToFeature == null ? null : goToFeature.getDiffSupplement());
        // 清除差异化 UI 特性
        for (int index = mDiffFeatureStack.size() - 1; index >= cancelFeatureStackIndex; index--) {
            mDiffFeatureStack.pop();
        }
        return true;
    }

    private void executeSupplementChange(@Nullable DiffSupplement current, @Nullable DiffSupplement dest) {
        // Appended modules are created if absent and then made visible. Removed modules only get
        // onModuleGone and stay in the map. A later append of the same name therefore reuses that
        // instance, because onAddModule returns early for a present key, and makes it visible
        // again.
        DiffCalculator calculator = new DiffCalculator(current, dest);
        for (String append : calculator.getFinallyAppend()) {
            onAddModule(append);
            ELAbsModule module = getModuleByName(append);
            if (null != module) {
                onModuleVisible(module);
            }
        }
        for (String remove : calculator.getFinallyRemove()) {
            ELAbsModule module = getModuleByName(remove);
            if (null != module) {
                onModuleGone(module);
            }
        }
    }

    @Deprecated
    public static void addModule(@NonNull String whichComponent, @NonNull String whatModule) {
        // Reaches every bound manager; each one acts only if whichComponent equals its own
        // component name.
        PluginBus.INSTANCE.get().post(new AddModuleEvent(whichComponent, whatModule));
    }

    @Deprecated
    public static void removeModule(@NonNull String whichComponent, @NonNull String whatModule) {
        PluginBus.INSTANCE.get().post(new RemoveModuleEvent(whichComponent, whatModule));
    }

    /* 按 Module 组名称创建 Module Map */

    private Map<String, IEntModule> getFinalModuleGroup(String moduleGroupName) {
        // Returns an empty map when there is no context or component, or when the factory gives no
        // modules. The subscriber only reads the result, so the immutable empty map is enough.
        if (mELModuleContext == null || mELModuleContext.getComponent() == null) {
            return Collections.emptyMap();
        }
        Map<String, IEntModule> modules = ELModulesFactory.createModules(moduleGroupName);

        if (!modules.isEmpty()) {
            return modules;
        }
        return Collections.emptyMap();
    }

    /* 以下全部是本 Module 管理器的 注册 与 域控 事件 处理部分 */

    /**
     * 确定本次 Module事件 命中的 本 Module管理器管理的 Module实例
     *
     * @param event Module Event 类型
     * @return 本次 Module事件 命中的 本 Module管理器管理的 所有 Module实例
     */
    @NonNull
    private List<ELAbsModule> whichModuleHit(@NonNull BaseModuleEvent event) {
        // Only targets naming this component count. A target of ModulesNameCollection.All replaces
        // any modules gathered so far with all managed modules and stops the scan. Other targets
        // add their module if it is loaded and skip unknown names. A module named twice appears
        // twice, so its hook runs twice.
        List<ELAbsModule> ret = new LinkedList<>();
        for (BaseModuleEvent.TargetModuleIdentification target : event.getTargets()) {
            if (isComponentHit(target.getComponent())) {
                if (target.getModule().equals(ModulesNameCollection.All)) {
                    ret = new LinkedList<>(mElAbsModules.values());
                    break;
                } else {
                    ELAbsModule absModule = getModuleByName(target.getModule());
                    if (absModule != null) {
                        ret.add(absModule);
                    }
                }
            }
        }
        return ret;
    }

    /* 以 增减统计方式导致的 注册订阅式事件 controller 部分代码 */

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onAddModuleEvent(AddModuleEvent event) {
        // The module name is then filtered by onAddModule: it must be non-empty, not yet loaded,
        // and the context must be set.
        if (event.getComponent().equals(mAttachedComponentName)) {
            onAddModule(event.getModule());
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public void onRemoveModuleEvent(RemoveModuleEvent event) {
        if (event.getComponent().equals(mAttachedComponentName)) {
            onRemoveModule(event.getModule());
        }
    }

    /* 注册订阅式的 Module 关联事件 部分代码 *************** Begin *************** */

    /**
     * 注册订阅式的 Module 关联事件 Module消失
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public final void onModuleGoneEvent(ModuleGoneEvent sinkEvent) {
        // Every hit module gets onModuleGone. It stays in the map and can be made visible again
        // later.
        List<ELAbsModule> absModules = whichModuleHit(sinkEvent);
        for (ELAbsModule absModule : absModules) {
            onModuleGone(absModule);
        }
    }

    /**
     * 注册订阅式的 Module 关联事件 Module不可见
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public final void onModuleInvisibleEvent(ModuleInvisibleEvent sinkEvent) {
        List<ELAbsModule> absModules = whichModuleHit(sinkEvent);
        for (ELAbsModule absModule : absModules) {
            onModuleInvisible(absModule);
        }
    }

    /**
     * 注册订阅式的 Module 关联事件 Module可见
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    public final void onModuleVisibleEvent(ModuleVisibleEvent sinkEvent) {
        List<ELAbsModule> absModules = whichModuleHit(sinkEvent);
        for (ELAbsModule absModule : absModules) {
            onModuleVisible(absModule);
        }
    }

    /* 注册订阅式的 Module 关联事件 部分代码 *************** End *************** */

    /* 域控制 事件 部分代码 *************** Begin *************** */

    @Override
    public void onEventBind() {
        // onCreateView calls this after passing its guards, so binding repeats on each such call
        // with the same binder object.
        if (mELModulesManagerSniperEventBinder == null) {
            mELModulesManagerSniperEventBinder = new ELModulesManager$$EventBinder();
        }
        mELModulesManagerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing when no bind has happened yet, for example when onCreateView returned early
        // before onDispose.
        if (mELModulesManagerSniperEventBinder != null) {
            mELModulesManagerSniperEventBinder.unBindEvent();
        }
    }

    /* 域控制 事件 部分代码 *************** End *************** */
}
