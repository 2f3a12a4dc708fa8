/*
 * Default base for KitItem entries: the subtitle is empty, isNew is false, the sort order is 9 and
 * activity always returns null. isVisible starts true and only setVisible can change it.
 * Subclasses still supply name, icon and handleClick.
 */
package kit.menu

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.didichuxing.doraemonkit.kit.core.BaseFragment

abstract class BaseKitItem : KitItem {

    open val subtitle: String
        get() = ""

    open fun isNew(): Boolean = false

    override fun getSortOrder(): Int = 9

    val activity: Activity?
        get() = null

    /**
     * Its setter is private, so outside code must go through setVisible.
     */
    var isVisible: Boolean = true
        private set

    fun setVisible(visible: Boolean) {
        this.isVisible = visible
    }

    fun startUniversalActivity(
        fragmentClass: Class<out BaseFragment?>,
        context: Context?,
        bundle: Bundle? = null,
        isSystemFragment: Boolean = false
    ) {
        // No-op: nothing is launched here.
    }


}
