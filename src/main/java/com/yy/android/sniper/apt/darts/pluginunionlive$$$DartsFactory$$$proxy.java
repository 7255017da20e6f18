/*
 * Acts as a registry of lazily created singletons for the live plugin's core services. The
 * constructor runs init, which fills a HashMap keyed by service class with one Darts object per
 * implementation. Each Darts holds an anonymous callback that calls a static getter instead of
 * using reflection. Each getter reads a static field of its own nested holder class, so the
 * implementation is built only when that getter first runs, and every later call returns the same
 * object. The framework reads the map through getDartsMap.
 */
package com.yy.android.sniper.apt.darts;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.live.core.LivePluginCoreImpl;
import com.yy.live.module.extend.ExtendLayoutCoreImpl;
import com.yy.live.module.extend.IExtendLayoutCore;
import com.yy.live.module.noble.core.INobleCore;
import com.yy.live.module.noble.core.NobleCoreImpl;
import com.yy.live.module.pk.PkCoreImpl;
import com.yy.live.module.reactnativeAction.RnFragmentCoreImpl;
import com.yy.mobile.core.INewPkActivitiesCore;
import com.yy.mobile.core.INewPkActivitiesCoreImpl;
import com.yy.mobile.liveapi.pk.IPkCore;
import com.yy.mobile.role.RoleModuleCoreImpl;
import com.yy.mobile.ui.mobilelive.danmumvp.MobileLiveReplayDanmuCoreImpl;
import com.yymobile.core.mobilelive.ILivePluginCore;
import com.yymobile.core.mobilelive.IMobileLiveReplayDanmuCore;
import com.yymobile.core.rn.IRnFragmentCore;
import com.yymobile.core.role.RoleModuleCore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <h2>Darts注册表工厂类</h2>
 * 这个类用来管理工厂类中的所有拓展
 * 类的{@link Darts}对象，然后通过{@link Darts}对象获取到单例。
 */
public final class pluginunionlive$$$DartsFactory$$$proxy implements DartsFactory {

    /**
     * Keyed by the class a caller asks for, with the Darts that yields its implementation as the
     * value; it is assigned only in init.
     */
    private Map<Class,Darts> mDartsMap;
    private List<Darts> mDartsList;

    /**
     * 构造函数，完成Map的初始化和存储
     */
    public pluginunionlive$$$DartsFactory$$$proxy(){
        // init has to run here because getDartsMap returns this field directly and would return
        // null before it is set.
        init();
    }

    /**
     * 初始化Map，并且将每个拓展类对应的单例对象封装在{@link Darts}使用匿名方式实现，用以代替反射
     */
                private void init(){
            // Each factory instance gets a fresh HashMap, but the getters are static, so two
            // factories still hand out the same implementations.
            mDartsMap = new HashMap<>();
                // The callback only calls the static getter, so this line builds no
                // LivePluginCoreImpl itself; one is created when getImplInstance first reaches the
                // holder class.
                Darts<LivePluginCoreImpl> mlivepplugincoreSingle = new Darts<LivePluginCoreImpl>(true, new Darts.InnerClass() {
                            @Override
                            public Object getImplInstance() {
                                return getLivePluginCoreImplInstance();
                            }
                        });
                        // Registered under the interface rather than the implementation class, so
                        // lookups must use ILivePluginCore.class, and a second put with the same
                        // key would replace this entry.
                        mDartsMap.put(ILivePluginCore.class, mlivepplugincoreSingle);
                Darts<NobleCoreImpl> mnoblecoreSingle = new Darts<NobleCoreImpl>(true, new Darts.InnerClass() {
                            @Override
                            public Object getImplInstance() {
                                return getNobleCoreImplInstance();
                            }
                        });
                        mDartsMap.put(INobleCore.class, mnoblecoreSingle);
                Darts<RnFragmentCoreImpl> mrnfragmentcoreSingle = new Darts<RnFragmentCoreImpl>(true, new Darts.InnerClass() {
                            @Override
                            public Object getImplInstance() {
                                return getRnFragmentCoreImplInstance();
                            }
                        });
                        mDartsMap.put(IRnFragmentCore.class, mrnfragmentcoreSingle);
                Darts<PkCoreImpl> mpkcoreSingle = new Darts<PkCoreImpl>(true, new Darts.InnerClass() {
                            @Override
                            public Object getImplInstance() {
                                return getPkCoreImplInstance();
                            }
                        });
                        mDartsMap.put(IPkCore.class, mpkcoreSingle);
                Darts<ExtendLayoutCoreImpl> mextendlayoutcoreSingle = new Darts<ExtendLayoutCoreImpl>(true, new Darts.InnerClass() {
                            @Override
                            public Object getImplInstance() {
                                return getExtendLayoutCoreImplInstance();
                            }
                        });
                        mDartsMap.put(IExtendLayoutCore.class, mextendlayoutcoreSingle);
                // The type argument is INewPkActivitiesCoreImpl, the class the getter returns, and
                // the entry is keyed by INewPkActivitiesCore.
                Darts<INewPkActivitiesCoreImpl> mnewpkactivitiescoreSingle = new Darts<INewPkActivitiesCoreImpl>(true, new Darts.InnerClass() {
                            @Override
                            public Object getImplInstance() {
                                return getINewPkActivitiesCoreImplInstance();
                            }
                        });
                        mDartsMap.put(INewPkActivitiesCore.class, mnewpkactivitiescoreSingle);
                Darts<MobileLiveReplayDanmuCoreImpl> mmobilelivereplaydanmucoreSingle = new Darts<MobileLiveReplayDanmuCoreImpl>(true, new Darts.InnerClass() {
                            @Override
                            public Object getImplInstance() {
                                return getMobileLiveReplayDanmuCoreImplInstance();
                            }
                        });
                        mDartsMap.put(IMobileLiveReplayDanmuCore.class, mmobilelivereplaydanmucoreSingle);
                Darts<RoleModuleCoreImpl> mrolemodulecoreSingle = new Darts<RoleModuleCoreImpl>(true, new Darts.InnerClass() {
                            @Override
                            public Object getImplInstance() {
                                return getRoleModuleCoreImplInstance();
                            }
                        });
                        // Keyed by RoleModuleCore.class, with RoleModuleCoreImpl supplied by the
                        // getter.
                        mDartsMap.put(RoleModuleCore.class, mrolemodulecoreSingle);
        }

    /**
     * Returns the map instance itself rather than a copy, so callers see exactly what init built.
     */
    @Override
    public Map<Class, Darts> getDartsMap() {
        return mDartsMap;
    }

    @Override
    public String getDartsFactoryName() {
        // The returned literal is identical to this class's simple name.
        return "pluginunionlive$$$DartsFactory$$$proxy";
    }

    //----------------------------以下为每个拓展类的实例对象获取方法。

    /**
     * {@getDartsClass com.yymobile.core.mobilelive.ILivePluginCore}
     */
                public static LivePluginCoreImpl getLivePluginCoreImplInstance() {
                // Reading the holder's static field triggers that class's initialization on the
                // first call. The JVM runs it once and synchronizes it, so concurrent first calls
                // still share a single LivePluginCoreImpl.
                return LivePluginCoreImplDartsInnerInstance.instance;
            }

            /**
             * Holder class that is not initialized until the getter above touches it, which keeps
             * creation lazy without explicit locking. If the constructor throws, initialization
             * fails and later calls get NoClassDefFoundError.
             */
            private static class LivePluginCoreImplDartsInnerInstance {
                private static final LivePluginCoreImpl instance = new LivePluginCoreImpl();
            }
        /**
     * {@getDartsClass com.yy.live.module.noble.core.INobleCore}
     */
                public static NobleCoreImpl getNobleCoreImplInstance() {
                // Same holder pattern: NobleCoreImpl is created on the first call and then reused.
                return NobleCoreImplDartsInnerInstance.instance;
            }

            private static class NobleCoreImplDartsInnerInstance {
                private static final NobleCoreImpl instance = new NobleCoreImpl();
            }
        /**
     * {@getDartsClass com.yymobile.core.rn.IRnFragmentCore}
     */
                public static RnFragmentCoreImpl getRnFragmentCoreImplInstance() {
                // RnFragmentCoreImpl is created lazily by its holder on the first call.
                return RnFragmentCoreImplDartsInnerInstance.instance;
            }

            private static class RnFragmentCoreImplDartsInnerInstance {
                private static final RnFragmentCoreImpl instance = new RnFragmentCoreImpl();
            }
        /**
     * {@getDartsClass com.yy.mobile.liveapi.pk.IPkCore}
     */
                public static PkCoreImpl getPkCoreImplInstance() {
                // PkCoreImpl is created lazily by its holder on the first call.
                return PkCoreImplDartsInnerInstance.instance;
            }

            private static class PkCoreImplDartsInnerInstance {
                private static final PkCoreImpl instance = new PkCoreImpl();
            }
        /**
     * {@getDartsClass com.yy.live.module.extend.IExtendLayoutCore}
     */
                public static ExtendLayoutCoreImpl getExtendLayoutCoreImplInstance() {
                // ExtendLayoutCoreImpl is created lazily by its holder on the first call.
                return ExtendLayoutCoreImplDartsInnerInstance.instance;
            }

            private static class ExtendLayoutCoreImplDartsInnerInstance {
                private static final ExtendLayoutCoreImpl instance = new ExtendLayoutCoreImpl();
            }
        /**
     * {@getDartsClass com.yy.mobile.core.INewPkActivitiesCore}
     */
                public static INewPkActivitiesCoreImpl getINewPkActivitiesCoreImplInstance() {
                // INewPkActivitiesCoreImpl is created lazily by its holder on the first call.
                return INewPkActivitiesCoreImplDartsInnerInstance.instance;
            }

            private static class INewPkActivitiesCoreImplDartsInnerInstance {
                private static final INewPkActivitiesCoreImpl instance = new INewPkActivitiesCoreImpl();
            }
        /**
     * {@getDartsClass com.yymobile.core.mobilelive.IMobileLiveReplayDanmuCore}
     */
                public static MobileLiveReplayDanmuCoreImpl getMobileLiveReplayDanmuCoreImplInstance() {
                // MobileLiveReplayDanmuCoreImpl is created lazily by its holder on the first call.
                return MobileLiveReplayDanmuCoreImplDartsInnerInstance.instance;
            }

            private static class MobileLiveReplayDanmuCoreImplDartsInnerInstance {
                private static final MobileLiveReplayDanmuCoreImpl instance = new MobileLiveReplayDanmuCoreImpl();
            }
        /**
     * {@getDartsClass com.yymobile.core.role.RoleModuleCore}
     */
                public static RoleModuleCoreImpl getRoleModuleCoreImplInstance() {
                // RoleModuleCoreImpl is created lazily by its holder on the first call.
                return RoleModuleCoreImplDartsInnerInstance.instance;
            }

            private static class RoleModuleCoreImplDartsInnerInstance {
                private static final RoleModuleCoreImpl instance = new RoleModuleCoreImpl();
            }
        }
