/*
 * Process-wide singleton that passes code-received and code-cleared events to every registered
 * VerifyCodeCallback in registration order. It forwards one business result to the
 * VerifyBusinessCallback that was set last.
 */
package com.vallaren.cloud.common.verification

/**
 * 验证码管理类，将验证码同步给已注册的回调
 */
class VerifyCodeManager private constructor() {
    private val callbacks =  ArrayList<VerifyCodeCallback>()
    var businessCallback: VerifyBusinessCallback? = null

    companion object {
        /**
         * Created on the first getInstance call, with synchronized initialization.
         */
        private val instance: Lazy<VerifyCodeManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { VerifyCodeManager() }

        fun getInstance(): VerifyCodeManager {
            return instance.value
        }
    }

    fun notifyCodeCleared() {
        for (callback in callbacks) {
            callback.onCodeCleared()
        }
    }

    fun notifyCodeReceived(code: String) {
        for (callback in callbacks) {
            callback.onCodeReceived(code)
        }
    }

    fun addCallback(verifyCodeCallBack: VerifyCodeCallback) {
        // A callback that is already registered is not added again, so each listener gets each
        // event once.
        if (!callbacks.contains(verifyCodeCallBack)) {
            callbacks.add(verifyCodeCallBack)
        }
    }

    fun notifyBusinessFinish(success: Boolean) {
        // Does nothing when no business callback is set.
        businessCallback?.onVerifyBusinessFinish(success)
    }

    fun removeCallback(verifyCodeCallBack: VerifyCodeCallback) {
        callbacks.remove(verifyCodeCallBack)
    }

    interface VerifyCodeCallback {
        fun onCodeReceived(code: String) {}
        fun onCodeCleared() {}
    }

    interface VerifyBusinessCallback {
        fun onVerifyBusinessFinish(success: Boolean)
    }
}
