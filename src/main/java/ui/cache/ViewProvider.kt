/*
 * Supplies a View on request; implementations may return null.
 */
package ui.cache

import android.view.View

interface ViewProvider {
    fun getView(): View?
}
