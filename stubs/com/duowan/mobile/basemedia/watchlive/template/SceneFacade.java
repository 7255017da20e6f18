// Stand-in for the host's live-template framework: the scenes by name; a scene whose template plug-in the host
// has not activated is not usable.
package com.duowan.mobile.basemedia.watchlive.template;

import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig;
import com.duowan.mobile.basemedia.watchlive.template.container.config.GeneralBaseConfig;
import com.yy.android.small.plugin.PluginManager;

import java.util.HashMap;
import java.util.Map;

public final class SceneFacade {
    private static final Map<String, Scene> SCENES = new HashMap<>();

    static {
        for (Scene s : new Scene[] {Scene.PREPARE, new Scene("general", GeneralBaseConfig.class, null, "通用模板"),
            new Scene("entertainment", EntertainmentBaseConfig.class, "pluginunionlive", "娱乐模板")}) {
            SCENES.put(s.getName(), s);
        }
    }

    private SceneFacade() {
    }

    public static IViewScene<IChannelBaseParam> findScene(String name) {
        return SCENES.get(name);
    }

    public static String getPluginId(String name) {
        Scene scene = SCENES.get(name);
        return scene == null ? null : scene.pluginId;
    }

    public static String getTemplateAlias(String name) {
        Scene scene = SCENES.get(name);
        return scene == null ? null : scene.alias;
    }

    public static boolean checkTemplatePluginActived(String name) {
        Scene scene = SCENES.get(name);
        return scene != null && (scene.pluginId == null || PluginManager.INSTANCE.isActived(scene.pluginId));
    }
}
