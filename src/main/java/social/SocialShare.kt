/*
 * Contract for a platform share client that is also a coroutine scope, so implementations can
 * launch coroutines directly.
 */
package social

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import share.LinkObject
import kotlin.coroutines.CoroutineContext

interface SocialShare : CoroutineScope {

    /**
     * By default, launched coroutines run on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    fun init(context: Context, authorities: String)

    /**
     * Does nothing by default; SocialSdk.createHandle calls it with the requested type each time
     * it hands out a handle.
     */
    fun setShareType(type: Int) {

        }

    fun shareImage(imagePath: String,
                   onSuccess: ((String) -> Unit)? = null,
                   onError: ((String) -> Unit)? = null,
                   onCancel: ((String) -> Unit)? = null)

    fun shareWeb(linkObject: LinkObject,
                 onSuccess: ((String) -> Unit)? = null,
                 onError: ((String) -> Unit)? = null,
                 onCancel: ((String) -> Unit)? = null)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun isInstalled(): Boolean
}
