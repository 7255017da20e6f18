/*
 * Fetches a list of config entries over HTTP once, caches it in this singleton, and hands each
 * entry whose type matches the requested one to a callback. getCommonConfig answers from the cache
 * when it holds a config, and otherwise sends a request built by sendRetriedRequest. That
 * request's success listener parses the JSON and fills the cache only when code is 0.
 */
package com.yy.live.module.followguide

import com.google.gson.Gson
import com.yy.mobile.http.DefaultRetryPolicy
import com.yy.mobile.http.RequestManager
import com.yy.mobile.http.ResponseErrorListener
import com.yy.mobile.http.ResponseListener
import com.yy.mobile.http.StringQueryRequest
import com.yy.mobile.util.log.MLog
import com.yymobile.core.UriProvider
import com.yymobile.core.utils.CommonParamUtil

object CommonConfigFactory {

    private const val TAG = "CommonConfigFactory"

    const val FOLLOW_GUIDE_TYPE = 10005

    /**
     * Stays null until a response with code 0 parses, so a failed request, a parse error or a
     * nonzero code leads the next call to request again.
     */
    private var commonConfig: CommonConfig ?= null

    /**
     * @param configType 值对应configInfo#type
     */
    fun getCommonConfig(configType: Int, block:(ConfigInfo)-> Unit) {
        MLog.info(TAG, "configType: $configType")
        if (commonConfig == null){
            sendRetriedRequest(
                UriProvider.FOLLOW_GUIDE,
                2,
                ResponseListener<String> { response ->
                    try {
                        // cache the parsed config when the server answered ok, then hand out the entries of the requested type
                        val config = Gson().fromJson(response, CommonConfig::class.java)
                        if (config != null && config.code == 0) {
                            commonConfig = config
                            config.data.forEach {
                                if (it.type == configType) {
                                    MLog.info(TAG, "configInfo: $it")
                                    block.invoke(it)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A parse failure is only logged, so block is never called for this
                        // request.
                        MLog.error(TAG, "parse config failed: $e")
                    }
                },
                ResponseErrorListener { error ->
                    MLog.error(TAG, "request config failed: $error")
                })
        }else if (commonConfig!!.code == 0){
            // Cached path: block runs synchronously, once for each entry whose type matches, or
            // not at all if none match.
            commonConfig!!.data.forEach{
                if (it.type == configType) {
                    MLog.info(TAG, "configInfo: $it")
                    block.invoke(it)
                }
            }
        }
    }

    private fun sendRetriedRequest(
        url: String, maxRetryNum: Int, successListener: ResponseListener<String>, errorListener: ResponseErrorListener
    ) {
        val manager = RequestManager.instance()
        // The common parameters are appended to url as a query string before the request is built.
        val stringQueryRequest = StringQueryRequest(
            manager.cache,
            RequestManager.getUrlWithQueryString(url, CommonParamUtil.fillCommonParam()),
            successListener,
            errorListener
        )
        // On the network path the listeners, and therefore block, are delivered on the UI thread.
        stringQueryRequest.runOnUIThread = true
        // The retry count comes from the caller; getCommonConfig passes 2.
        val defaultRetryPolicy = DefaultRetryPolicy(7500, maxRetryNum, 1.0f)
        stringQueryRequest.retryPolicy = defaultRetryPolicy
        RequestManager.instance().submitRequest(stringQueryRequest)
    }
}
