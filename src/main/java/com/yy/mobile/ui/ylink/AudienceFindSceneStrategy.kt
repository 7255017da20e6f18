/*
 * Picks the viewing scene for a channel, installs it on the ViewingRoomContext and returns it as a
 * Flowable. If the param already carries a template id, the scene is chosen at once. If not, the
 * context first switches to PREPARE, the channel type is requested, and a template id is taken
 * from the channel core or from the response before choosing. A template id and channel ids map to
 * a plugin module name, which falls back to "general" when nothing is configured or the plugin is
 * not active. changeScene is the only place that changes currentScene and the current business id.
 */
package com.yy.mobile.ui.ylink

import android.text.TextUtils

import com.duowan.mobile.basemedia.watchlive.template.FindSceneStrategy
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam
import com.duowan.mobile.basemedia.watchlive.template.IViewScene
import com.duowan.mobile.basemedia.watchlive.template.Scene
import com.duowan.mobile.basemedia.watchlive.template.SceneFacade
import com.duowan.mobile.basemedia.watchlive.template.ViewingRoomContext
import com.unionyy.mobile.spdt.annotation.SpdtActual
import com.yy.mobile.ui.basicchanneltemplate.Temp
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.dispensechannel.DispenseChannelProtocol
import com.yymobile.core.ent.EntNoConnectionError
import com.yymobile.core.ent.EntTimeoutError
import com.yymobile.core.ent.MaxRetryReachError
import com.yymobile.core.pluginsconfig.PluginConfigManager

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

import org.reactivestreams.Publisher

@SpdtActual
class AudienceFindSceneStrategy : FindSceneStrategy {
    override fun ViewingRoomContext.findScene(param: IChannelBaseParam): Flowable<IViewScene<IChannelBaseParam>> {
        val sid = param.sid
        val ssid = param.ssid
        val liveType = param.liveType
        val curChannelType = param.templateId
        MLog.info(TAG, "requestChannelType setChannelInfo liveType = $liveType templateId = $curChannelType")
        // A null or blank template id means the channel type is unknown and must be fetched before
        // a real scene can be chosen.
        return if (curChannelType.isNullOrBlank()) {
            // PREPARE is applied to the root first; only then is the channel type requested, with
            // the result observed on the main thread.
            changeScene(param, Scene.PREPARE).concatMap {
                applySceneToRoot(it)
                DispenseChannelProtocol.requestChannelType(sid, ssid)
                        .observeOn(AndroidSchedulers.mainThread())
            }.onErrorResumeNext(Function<Throwable, Publisher<DispenseChannelProtocol.ChannelSearchResp>> {
                // No connection, timeout and max-retry errors become a default-constructed
                // response, so scene selection still runs; any other error ends the stream.
                return@Function if (it is EntNoConnectionError || it is EntTimeoutError ||
                        it is MaxRetryReachError)
                    Flowable.just(DispenseChannelProtocol.ChannelSearchResp().also {
                        MLog.info(TAG, "requestChannelType timeout or noconnection liveType =" + liveType)
                    })
                else {
                    Flowable.error(it)
                }
            }).concatMap { resp ->
                var templateId: String? = ICoreManagerBase.getChannelLinkCore().currentChannelInfo.templateid
                MLog.info(TAG, "requestChannelType receive start channelTemplateId = $templateId")
                // A template id the channel link core already holds wins; the response's
                // template_id is used only when that is empty, and is then written back to the
                // core.
                if (TextUtils.isEmpty(templateId)) {
                    val channelExtendedInfo = resp.mData
                    if (channelExtendedInfo != null && channelExtendedInfo.containsKey("template_id")) {
                        templateId = channelExtendedInfo["template_id"] as String?
                        ICoreManagerBase.getChannelLinkCore().setTemplateId(templateId)
                        MLog.info(TAG, "requestChannelType receive over channelTemplateId = $templateId")
                    }
                }
                // The param is updated first because the lookup below reads templateId back from
                // it.
                param.updateTemplateId(templateId)
                changeScene(param, findScene(param.templateId, param.sid, param.ssid))
            }
        } else {
            changeScene(param, findScene(param.templateId, param.sid, param.ssid))
        }
    }

    /**
     * An inactive plugin for the mapped module also falls back to "general", so lookup is always
     * done on a module name.
     */
    private fun findScene(templateId: String, sid: Long, ssid: Long): IViewScene<IChannelBaseParam> {

        var sceneModule = getChannelSceneName(templateId, sid, ssid)
        if (!SceneFacade.checkTemplatePluginActived(sceneModule)) {
            sceneModule = "general"
        }
        return SceneFacade.findScene(sceneModule)
    }

    /**
     * 根据sid id查询对应频道的场景模式；
     */
    private fun getChannelSceneName(templateId: String, sid: Long, ssid: Long): String? {
        val pluginInfo = PluginConfigManager.getInstance().getPlugin(templateId, sid, ssid)
        // A missing plugin entry and a blank plugin name both give "general".
        return if (pluginInfo?.plugin.isNullOrBlank())
            "general"
        else pluginInfo?.plugin
    }

    /**
     * Runs lazily on subscription and emits the scene once, then completes; state changes only
     * when the scene differs from the current one.
     */
    private fun ViewingRoomContext.changeScene(param: IChannelBaseParam, scene: IViewScene<IChannelBaseParam>):
            Flowable<IViewScene<IChannelBaseParam>> {
        return Flowable.create({ emitter: FlowableEmitter<IViewScene<IChannelBaseParam>> ->
            if (this.currentScene != scene) {
                MLog.info(TAG, "jdoe current scene:${this.currentScene} new scene:${scene}")

                // Function resets to "default" only when leaving a real scene; the first
                // assignment (null) and leaving PREPARE keep it.
                if (this.currentScene != null && this.currentScene != Scene.PREPARE) {
                    param.updateFunction("default")
                }
                this.currentScene = scene
                // The business id is the scene name in lower case, e.g. a scene named GENERAL
                // gives "general".
                Temp.setCurrentBussinessId(scene.name.lowercase())
            }
            emitter.onNext(scene)
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER)
    }
}
