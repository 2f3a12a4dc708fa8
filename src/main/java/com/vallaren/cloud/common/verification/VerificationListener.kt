package com.vallaren.cloud.common.verification

/**
 * Verification request listening
 */
interface VerificationListener {
    /**
     * Verification result handling callback
     */
    fun onBehaviorVerificationSuccess()
    
    /**
     *
     * @param msg message describing the failure
     */
    fun onBehaviorVerificationFail(msg: String)

    /**
     * Whether the host of the verification has finished.
     */
    fun isVerificationHostFinish(): Boolean
}
