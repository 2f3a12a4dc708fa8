/*
 * Builds a card with two buttons, one for sharing the car's location and one for settings, each
 * holding a label and an icon that are looked up once in init. setLightColor restyles the card,
 * the button backgrounds, the labels and the icons for light or dark display. onFinishInflate
 * gives the buttons the light background when the card comes from XML. Click handling is passed
 * through to the two buttons rather than to the card.
 */
package com.vallaren.cloud.modules.riding.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import com.google.android.material.shape.MaterialShapeDrawable
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil
import ui.ShapeDrawableFactory

class RidingNonCardWidget : CardView {

    private val shareCarLocationButton: View
    private val shareCarLocationLabel: TextView
    private val shareCarLocationIcon: AppCompatImageView

    private val settingsButton: View
    private val settingsLabel: TextView
    private val settingsIcon: AppCompatImageView

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.link_riding_non_card_widget, this)
        shareCarLocationButton = view.findViewById(R.id.ridingShareCarLocationBtn)
        // The label and icon are looked up inside their button, so their ids only need to be
        // unique within that button's subtree.
        shareCarLocationLabel = shareCarLocationButton.findViewById(R.id.ridingShareCarLocationLabel)
        shareCarLocationIcon = shareCarLocationButton.findViewById(R.id.ridingShareCarLocationIcon)

        settingsButton = view.findViewById(R.id.ridingSettingsBtn)
        settingsLabel = settingsButton.findViewById(R.id.ridingSettingsBtnLabel)
        settingsIcon = settingsButton.findViewById(R.id.ridingSettingsBtnIcon)
    }

    /**
     * layoutParams must already be set, as it is once the card is in a parent. An unchanged height
     * returns early to avoid a needless layout pass.
     */
    fun setWidgetHeight(height: Int) {
        if (layoutParams.height == height) {
            return
        }
        layoutParams.height = height
        requestLayout()
    }

    /**
     * This runs only when the card is itself inflated from XML, so a card created in code does not
     * get these shared rounded backgrounds here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // 按钮圆角背景
        val backgroundDrawable = ShapeDrawableFactory.createCornerDrawable(
            DensityUtil.dp2pxFloat(context, 10f),
            DisplayViewUtils.getColorCompat(context, R.color.app_bg_light2)
        )
        settingsButton.background = backgroundDrawable
        shareCarLocationButton.background = backgroundDrawable
    }

    fun setLightColor(light: Boolean) {
        // In dark mode the text colour stays white.
        var textColor = Color.WHITE
        val backgroundDrawable: MaterialShapeDrawable
        if (light) {
            backgroundDrawable = ShapeDrawableFactory.createCornerDrawable(
                DensityUtil.dp2pxFloat(context, 10f),
                DisplayViewUtils.getColorCompat(context, R.color.app_bg_light2)
            )
            textColor = DisplayViewUtils.getColorCompat(context, R.color.light_text_color)
            // A null filter removes the white tint applied in dark mode, so the icons show their
            // own colours again.
            settingsIcon.setColorFilter(null)
            shareCarLocationIcon.setColorFilter(null)
        } else {
            backgroundDrawable =
                ShapeDrawableFactory.createCornerDrawable(DensityUtil.dp2pxFloat(context, 10f), Color.BLACK)
            // setColorFilter(Int) uses SRC_ATOP, so each icon becomes solid white.
            settingsIcon.setColorFilter(Color.WHITE)
            shareCarLocationIcon.setColorFilter(Color.WHITE)
        }
        setCardBackgroundColor(
            DisplayViewUtils.getColorCompat(
                context,
                if (light) R.color.app_bg_light else R.color.app_bg_dark
            )
        )
        settingsButton.background = backgroundDrawable
        shareCarLocationButton.background = backgroundDrawable

        settingsLabel.setTextColor(textColor)
        shareCarLocationLabel.setTextColor(textColor)
    }

    /**
     * Each button receives the same listener, which is given the clicked button as its view, so
     * the caller tells them apart by id. The card itself gets no listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        settingsButton.setOnClickListener(l)
        shareCarLocationButton.setOnClickListener(l)
    }

    fun setSupportShareCarLocation(support: Boolean) {
        shareCarLocationButton.visibility = if (support) View.VISIBLE else View.GONE
    }

}
