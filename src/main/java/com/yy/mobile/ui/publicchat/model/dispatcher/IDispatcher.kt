/*
 * Common start, stop and status contract shared by the parse and delivery dispatchers.
 */
package com.yy.mobile.ui.publicchat.model.dispatcher

/**
 * 调度器
 */
interface IDispatcher {
    fun startWork()

    fun stopWork()

    fun isWorking(): Boolean
}
