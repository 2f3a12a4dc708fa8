/*
 * Fills an icon toast view with the config's message and icon. bindView reuses the given view or,
 * when it is null, inflates common_toast_icon without a parent, so the root's layout_ attributes
 * are dropped.
 */
package app.toast2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import bridge.BaseToastConfig
import com.vallaren.toast.R
import zalvovel.RuntimeMarker
import zalvovel.RuntimeTag
import util.DisplayUtils

class IconToastBinder {
    @RuntimeMarker
    fun bindView(rootView: View?, config: IconToastConfig): View {
        val inflate = rootView ?: DisplayUtils.layoutInflater().inflate(R.layout.common_toast_icon, null)
        //更新UI
        val descMsg = inflate.findViewById<TextView>(R.id.toastDescMsg)
        // A passed-in view must contain toastDescMsg and toastIcon, or findViewById yields null
        // and this assignment throws.
        descMsg.text = config.getMessage()

        val icon = inflate.findViewById<ImageView>(R.id.toastIcon)
        icon.setImageResource(config.iconRes)

        return inflate
    }

    @RuntimeTag
    class IconToastConfig : BaseToastConfig("icon") {
        @DrawableRes
        var iconRes = 0
    }
}
