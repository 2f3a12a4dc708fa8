/*
 * Fills a two-line toast view: the config message goes into toastMsg and an optional description
 * into toastDescMsg. The view passed in is reused, otherwise common_toast2 is inflated without a
 * parent.
 */
package app.toast2

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import bridge.BaseToastConfig
import com.vallaren.toast.R
import zalvovel.RuntimeMarker
import zalvovel.RuntimeTag
import util.DisplayUtils

class TextToastBinder {
    @RuntimeMarker
    fun bindView(cachedView: View?, config: TextToastConfig): View {
        val inflate = cachedView ?: DisplayUtils.layoutInflater().inflate(R.layout.common_toast2, null)
        //更新UI
        val msg = inflate.findViewById<TextView>(R.id.toastMsg)
        msg.text = config.getMessage()

        val descMsg = inflate.findViewById<TextView>(R.id.toastDescMsg)
        // descRes wins over descText; with descRes 0 and descText "Saved", "Saved" shows. With
        // neither set, toastDescMsg keeps whatever text a reused view already had.
        if (config.descRes != 0) {
            descMsg.setText(config.descRes)
        } else if (config.descText != null) {
            descMsg.setText(config.descText)
        }

        return inflate
    }

    @RuntimeTag
    class TextToastConfig : BaseToastConfig("desc") {
        var descText: CharSequence? = null

        @StringRes
        var descRes = 0
    }
}
