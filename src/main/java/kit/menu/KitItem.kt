/*
 * Contract for a menu entry: the name and icon are string and drawable resource ids, and each
 * implementer supplies a sort order and handleClick. isAvailable defaults to true for any
 * activity, and the deprecated onClick defaults to doing nothing.
 */
package kit.menu

import android.app.Activity
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * see [BaseKitItem]
 */
interface KitItem {

    @get:StringRes
    val name: Int

    @get:DrawableRes
    val icon: Int

    fun getSortOrder(): Int

    fun isAvailable(activity: Activity): Boolean {
        return true
    }

    fun handleClick(context: Context?)

    @Deprecated("请使用onClickWithReturn代替")
    fun onClick(context: Context?) {
    }

}
