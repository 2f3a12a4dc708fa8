package com.vallaren.cloud.modules.riding.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A riding figure: the value in the view's own text size followed by its unit in a smaller size,
 * e.g. "12.5" and "km". Plain setText still works for texts without a unit.
 */
class RidingDataTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var dataValue: String = ""
    private var unitText: String = ""
    private var unitSizeSp: Float = 12f

    fun setDataValue(value: String?) {
        dataValue = value ?: ""
        render()
    }

    fun setUnitText(unit: String?, sizeSp: Float) {
        unitText = unit ?: ""
        unitSizeSp = sizeSp
        render()
    }

    fun setValueWithUnit(value: String?, unit: String?) {
        dataValue = value ?: ""
        unitText = unit ?: ""
        render()
    }

    private fun render() {
        if (unitText.isEmpty()) {
            text = dataValue
            return
        }
        val content = SpannableString(dataValue + unitText)
        content.setSpan(
            AbsoluteSizeSpan(unitSizeSp.toInt(), true),
            dataValue.length,
            content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text = content
    }
}
