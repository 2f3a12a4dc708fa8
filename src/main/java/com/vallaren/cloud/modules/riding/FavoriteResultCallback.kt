/*
 * Resumes a suspended coroutine from an HTTP request callback; success yields true whatever the
 * response contains.
 */
package com.vallaren.cloud.modules.riding

import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class FavoriteResultCallback internal constructor(private val continuation: CancellableContinuation<Boolean>) :
    RequestCallback<String>() {

    override fun onFailure(msg: String, status: Int) {
        // The status code is dropped; callers catch only an Exception holding the message.
        continuation.resumeWithException(Exception(msg))
    }

    override fun onResult(result: ResultSupport<String>) {
        continuation.resume(true)
    }
}
