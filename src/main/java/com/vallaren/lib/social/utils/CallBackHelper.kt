/*
 * Stores one success, error and cancel listener; each notify call collects the flow from
 * SocialUtils.delayCallBack on the main dispatcher, calls the matching listener, then clears all
 * three. Listeners must be set before notifying and set again after any notification's flow emits.
 */
package com.vallaren.lib.social.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlin.coroutines.CoroutineContext

class CallBackHelper : CoroutineScope {

    /**
     * Since this getter returns Dispatchers.Main, every listener runs on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private var onSuccess: ((String) -> Unit)? = null
    private var onError: ((String) -> Unit)? = null
    private var onCancel: ((String) -> Unit)? = null

    private fun clearCallbacks() {
        this.onSuccess = null
        this.onError = null
        this.onCancel = null
    }

    fun notifySuccess(msg: String) {
        // The success callback receives the value emitted by the flow, not the original message.
        SocialUtils.delayCallBack(msg).map { value ->
            onSuccess?.let { it(value) }
            // This runs for each emitted value, so any later emission finds no listener.
            clearCallbacks()
        }.launchIn(this)
    }

    fun notifyCancel(msg: String) {
        SocialUtils.delayCallBack(msg).map {
            // Passes the original msg, not the emitted value.
            onCancel?.let { it(msg) }
            clearCallbacks()
        }.launchIn(this)
    }

    fun notifyError(msg: String) {
        SocialUtils.delayCallBack(msg).map {
            onError?.let { it(msg) }
            clearCallbacks()
        }.launchIn(this)
    }

    fun setOnSuccess(onSuccess: ((String) -> Unit)) {
        this.onSuccess = onSuccess
    }

    fun setOnError(onError: ((String) -> Unit)) {
        this.onError = onError
    }

    fun setOnCancel(onCancel: ((String) -> Unit)) {
        this.onCancel = onCancel
    }

}
