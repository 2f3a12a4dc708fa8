/*
 * Returns the context supplied by ActivityStack.getCurrentContext anew on each access, with no
 * caching.
 */
package ble.key

import android.content.Context
import com.vallaren.utils.ActivityStack

internal class ContextProvider {
    companion object {
        val context: Context get() = ActivityStack.getCurrentContext()
    }
}
