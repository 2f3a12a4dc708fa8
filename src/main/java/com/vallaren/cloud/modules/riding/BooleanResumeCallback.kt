/*
 * Adapts an HTTP request callback to a suspended coroutine, resuming the waiting continuation with
 * true or with an exception.
 */
package com.vallaren.cloud.modules.riding

import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class BooleanResumeCallback internal constructor(private val continuation: CancellableContinuation<Boolean>) :
    RequestCallback<String>() {
    override fun onFailure(msg: String, status: Int) {
        continuation.resumeWithException(Exception(msg))
    }

    override fun onResult(result: ResultSupport<String>) {
        // The result body is never read; any success response yields true.
        continuation.resume(true)
    }
}
