/*
 * Fetches the encourage gift list from the server as an Observable and keeps a process-wide flag
 * for whether the gift panel has been shown. The flag is set by a bus subscription made on first
 * use of the object, or directly through setGiftComponentShowed.
 */
package com.yy.mobile.ui.profile.encouragegift

import com.google.gson.Gson
import com.yy.mobile.RxBus
import com.yy.mobile.http.DefaultRetryPolicy
import com.yy.mobile.http.RequestManager
import com.yy.mobile.http.ResponseErrorListener
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.http.StringQueryRequest
import com.yymobile.core.UriProvider
import com.yymobile.core.gift.ShowGiftCompoentEventArgs
import com.yymobile.core.utils.CommonParamUtil
import io.reactivex.Observable

/**
 * 鼓励送礼的配置：从服务端拉取各个鼓励礼物；记录本轮礼物面板是否打开过（打开过则不再弹第一位的鼓励礼物）
 */
object GiftConfigRepository {

    /**
     * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson fills absent
     * fields with these values; for example, a missing count becomes 1.
     */
    data class EncourageGiftInfo(val giftId: Int = 0, val count: Int = 1, val timeout: Long = 0, val seqNum: Int = 0,
                                 val image: String? = null)

    private class GiftConfigResponse(val code: Int = -1, val data: List<EncourageGiftInfo>? = null)

    @Volatile
    private var giftComponentShowed = false

    init {
        // This subscription is never disposed and lasts as long as the object. Panel shows posted
        // before the object is first accessed are not seen.
        RxBus.getDefault().register(ShowGiftCompoentEventArgs::class.java).subscribe { giftComponentShowed = true }
    }

    fun setGiftComponentShowed(showed: Boolean) {
        giftComponentShowed = showed
    }

    fun isGiftComponentShowed() = giftComponentShowed

    /**
     * The Observable is cold: each subscriber triggers its own request.
     */
    fun getGiftConfig(): Observable<List<EncourageGiftInfo>> = Observable.create { emitter ->
        val manager = RequestManager.instance()
        val request = StringQueryRequest(manager.cache,
                RequestManager.getUrlWithQueryString(UriProvider.ENCOURAGE_GIFT, CommonParamUtil.fillCommonParam()),
                ResponseListener<String> { response ->
                    try {
                        val config = Gson().fromJson(response, GiftConfigResponse::class.java)
                        // Gson returns null for an empty body, so config?.code is null and the
                        // result is an error naming code null. Only code 0 emits, and a missing
                        // data list is sent as an empty list.
                        if (config?.code == 0) {
                            emitter.onNext(config.data ?: emptyList())
                            emitter.onComplete()
                        } else {
                            emitter.onError(IllegalStateException("encourage gift config code: ${config?.code}"))
                        }
                    } catch (e: Exception) {
                        emitter.onError(e)
                    }
                },
                ResponseErrorListener { emitter.onError(it) })
        request.retryPolicy = DefaultRetryPolicy(7500, 1, 1.0f)
        manager.submitRequest(request)
    }
}
