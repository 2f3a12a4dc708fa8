/*
 * Fills a plain toast view with the config's message, reusing the given view or inflating
 * common_toast without a parent. A passed-in view must contain toastMsg, or the assignment throws.
 */
package app.toast2

import android.view.View
import android.widget.TextView
import bridge.BaseToastConfig
import com.vallaren.toast.R
import zalvovel.RuntimeMarker
import zalvovel.RuntimeTag
import util.DisplayUtils

class PlainToastBinder {
    @RuntimeMarker
    fun bindView(rootView: View?, config: PlainToastConfig): View {
        val inflate = rootView ?: DisplayUtils.layoutInflater().inflate(R.layout.common_toast, null)
        //更新UI
        val msg = inflate.findViewById<TextView>(R.id.toastMsg)
        msg.text = config.getMessage()
        return inflate
    }

    @RuntimeTag
    class PlainToastConfig : BaseToastConfig("text")
}
