/*
 * Wraps a label and a SwitchButton from an inflated layout into one rounded row whose colours
 * follow the app's light or dark theme. Both constructors inflate the same layout into this view
 * and look up the two children, and the checked-state and listener methods forward straight to the
 * switch. The theme is read in onFinishInflate, which Android calls only after inflating from XML,
 * so instances created in code stay uncoloured until setLightMode is called.
 */
package com.vallaren.cloud.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.view.SwitchButton
import ui.ShapeDrawableFactory

class SwitchButtonLayout : RelativeLayout {
    private val labelView: TextView
    val switchButton: SwitchButton

    constructor(context: Context) : super(context) {
        // With attachToRoot true, inflate returns this layout itself, so the padding and the
        // lookups below apply to this view.
        val view = LayoutInflater.from(context).inflate(R.layout.common_switch_button_layout, this, true)
        val padding = DensityUtils.dp2px(context, 16f)
        view.setPadding(padding, 0, padding, 0)
        labelView = view.findViewById(R.id.commonSwitchBtnLabel)
        switchButton = view.findViewById(R.id.commonSwitchButton)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.common_switch_button_layout, this, true)
        val padding = DensityUtils.dp2px(context, 16f)
        view.setPadding(padding, 0, padding, 0)
        labelView = view.findViewById(R.id.commonSwitchBtnLabel)
        switchButton = view.findViewById(R.id.commonSwitchButton)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The theme is read once here, so a later theme change needs another setLightMode call.
        setLightMode(ThemeManager.getInstance().isLightMode())
    }


    /**
     * Takes a string resource id, which TextView.setText resolves.
     */
    fun setLabel(label: Int) {
        labelView.setText(label)
    }

    fun setLightMode(isLight: Boolean) {
        // In light mode the label is light_text_color on a white background with 10dp corners; in
        // dark mode it is white on color_303133. Each call replaces the whole background drawable.
        labelView.setTextColor(if (isLight) DisplayViewUtils.getColorCompat(context, R.color.light_text_color) else Color.WHITE)
        background = ShapeDrawableFactory.createCornerDrawable(DensityUtils.dp2pxFloat(context, 10f),if(isLight)Color.WHITE else DisplayViewUtils.getColorCompat(context, R.color.color_303133))
    }

    fun setLabel(label: CharSequence) {
        labelView.text = label
    }

    /**
     * 视图缓存集合
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * 清除所有View缓存集合
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 获取缓存View
     * @param id 视图ID
     * @return 可能为null
     */
    fun getCachedView(id: Int): View? {
        // Only views that findViewById finds are cached, so a miss is retried on the next call.
        if (!viewCache.containsKey(id)) {
            findViewById<View?>(id)?.let {
                viewCache[id] = it
            }
        }
        return viewCache[id]
    }

    fun isChecked(): Boolean {
        // The checked state and the setters below all go straight to the wrapped switch, which is
        // also public for direct use.
        return switchButton.isChecked
    }

    fun setChecked(isChecked: Boolean) {
        switchButton.isChecked = isChecked
    }

    fun setCheckedImmediately(isChecked: Boolean) {
        switchButton.setCheckedImmediately(isChecked)
    }


    fun setOnCheckedChangeListener(clickListener: CompoundButton.OnCheckedChangeListener?) {
        // The listener and the click handler attach to the switch itself, not to the row or the
        // label.
        switchButton.setOnCheckedChangeListener(clickListener)
    }

    fun setSwitchButtonOnClickListener(clickListener: OnClickListener?) {
        switchButton.setOnClickListener(clickListener)
    }


}
