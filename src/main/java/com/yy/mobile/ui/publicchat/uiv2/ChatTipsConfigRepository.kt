/*
 * Produces the chat tip strings for a user by looking up the user's gender and then getting the
 * tips for that gender. The tips come from the in-memory girlsTips and boysTips lists when those
 * are filled, and otherwise from an HTTP config request. Each HTTP result rebuilds both lists.
 */
package com.yy.mobile.ui.publicchat.uiv2

import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs
import com.yy.mobile.util.DontProguardClass
import com.yy.mobile.util.RxBusUtil
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreFactory
import com.yymobile.core.user.Gender
import com.yymobile.core.user.IUserCore
import com.yymobile.core.UriProvider
import com.yymobile.core.utils.HttpRequest
import com.yymobile.core.utils.JsonArrayResponseCallback

import io.reactivex.Single

import java.util.ArrayList

object ChatTipsConfigRepository {
    const val TAG = "ChatTipsConfigRepository"
    private var girlsTips: ArrayList<String>? = null
    private var boysTips: ArrayList<String>? = null

    fun getConfigTips(uid: Long): Single<List<String>> {
        return getUserGender(uid).flatMap { getHttpTipConfigList(it) }
    }

    private fun getUserGender(uid: Long): Single<Gender> {
        fun requestUserInfo() {
            CoreFactory.getCore(IUserCore::class.java).requestDetailUserInfo(uid, false)
        }
        // Sends the user-info request and waits for its event. filter drops events for other uids,
        // and elementAtOrError(0) turns the first match into a Single, which errors if the stream
        // ends with no match.
        return RxBusUtil.makeResponsiveRequest({ requestUserInfo() },
                IUserClient_onRequestDetailUserInfo_EventArgs::class.java)
            .filter { args -> args.uid == uid }
            .map { args -> args.info.gender }
            .elementAtOrError(0L)
    }

    internal fun getHttpTipConfigList(gender: Gender): Single<List<String>> {
        //如果得到了数据（包括保存在内存中的数据，如果数据为空直接走网络请求得到数据
        MLog.info(TAG, "getHttpTipConfigList, gender is:$gender")
        // Only a non-empty list for Female or Male is returned straight away. Other genders, or
        // empty lists, always go to the network.
        girlsTips?.let {
            if (gender == Gender.Female && it.isNotEmpty())
                return Single.just(it)
        }
        boysTips?.let {
            if (gender == Gender.Male && it.isNotEmpty())
                return Single.just(it)
        }

        return Single.create<List<HttpTipMessage>> { emitter ->
            HttpRequest.sendRequest(UriProvider.PUBLIC_CHAT_CONFIG, object : JsonArrayResponseCallback<HttpTipMessage>(HttpTipMessage::class.java) {
                override fun onSuccess(lists: MutableList<HttpTipMessage>?) {
                    // A null list becomes an error. An empty list succeeds but leaves both lists
                    // empty, so the next call fetches again.
                    lists?.let {
                        MLog.info(TAG, "getHttpTipConfigList, result is:${it.size}")
                        emitter.onSuccess(it)
                    } ?: emitter.onError(Throwable("empty tip config"))
                }

                override fun onResultFailure(code: Int, message: String) {
                    emitter.onError(Throwable(message))
                }
            })
        }.map {
            // Both lists are rebuilt from every response, whatever gender was asked for.
            girlsTips = ArrayList()
            boysTips = ArrayList()
            it.forEach {
                if (it.getSex() == Gender.Female) {
                    girlsTips?.add(it.title)
                } else if (it.getSex() == Gender.Male) {
                    boysTips?.add(it.title)
                }
            }
            // Any gender other than Female gets the boys list.
            if (gender == Gender.Female) {
                girlsTips!!
            } else {
                boysTips!!
            }
        }
    }

    /**
     * A sex of 0 maps to Female and anything else to Male. JvmName renames the property getter so
     * it does not clash with getSex().
     */
    @DontProguardClass
    internal data class HttpTipMessage(@get:JvmName("getSexCode") val sex: Int, val title: String) {
        // 0 is female, any other value is male
        fun getSex(): Gender = if (sex == 0) Gender.Female else Gender.Male
    }
}
