/*
 * A title bar built on ConstraintLayout for the device status screen. onFinishInflate binds five
 * child views into lateinit fields, so every other method must run only after inflation has
 * finished. setColorMode repaints the views for light or dark theme. setEffect fades the
 * background in as content scrolls. adjustForStatusBar grows the bar to make room at the top, and
 * refreshState chooses which views are shown based on car ownership, experience mode and
 * connection state.
 */
package com.vallaren.cloud.main.niustatus.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.JsonUtils
import app.config.AppConfig
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.TextFormatter
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.ResourceUtils2
import ui.ShapeDrawableFactory

class NiuStateTitleBarLayout : ConstraintLayout {

    private lateinit var niuStateTitleBarBg: View
    private lateinit var centerTitle: TextView
    private lateinit var carNameTextView: TextView
    private lateinit var carMessageCountIv: AppCompatImageView
    private lateinit var deviceManagerIcon: AppCompatImageView
   

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Runs once the XML children exist; the lateinit fields are assigned here, and touching one
     * earlier throws UninitializedPropertyAccessException.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        niuStateTitleBarBg = findViewById(R.id.niuStateTitleBarBg)
        centerTitle = findViewById(R.id.centerTitle)
        carNameTextView = findViewById(R.id.carNameTextView)
        carMessageCountIv = findViewById(R.id.carMessageCountIv)
        deviceManagerIcon = findViewById(R.id.deviceManagerIcon)
        // Must come after the findViewById calls above, because setColorMode reads all the fields
        // except the background view.
        setColorMode(ThemeManager.getInstance().isLightMode())

        // 3 dp converted to pixels, so at density 2.0 the children get 6 px of elevation.
        val elevationValue = DensityUtil.dp2pxFloat(context, 3.0f)
        val elevationShadowColor = Color.parseColor("#08000000")
        TextFormatter.setOutlineShadowColor(
            this.niuStateTitleBarBg,
            elevationShadowColor
        );
        // Sets the background one pixel lower than the children (5 px in the example above), so it
        // is drawn beneath them while still casting its own faint shadow.
        niuStateTitleBarBg.elevation = elevationValue - 1
        centerTitle.elevation = elevationValue
        carNameTextView.elevation = elevationValue
        carMessageCountIv.elevation = elevationValue
        deviceManagerIcon.elevation = elevationValue
    }

    /**
     * 设置标题栏颜色模式
     * @param lightMode 是否是浅色模式
     */
    fun setColorMode(lightMode: Boolean) {
        // The rounded title pill is rebuilt on every call with a 10 dp corner radius, taking its
        // fill colour from the theme's app background.
        centerTitle.background = ShapeDrawableFactory.createCornerDrawable(
            DensityUtil.dp2pxFloat(context, 10.0f), ResourceUtils2.getColorById(
                if (lightMode)
                    R.color.app_bg_light
                else
                    R.color.app_bg_dark
            )
        )
        if (lightMode) {
            carNameTextView.setTextColor(ResourceUtils2.getColorById(R.color.light_text_color))
            // In light mode the icons show their own colours, so any white tint left from dark
            // mode is removed.
            if (null != deviceManagerIcon.colorFilter) {
                deviceManagerIcon.clearColorFilter()
            }
            if (null != carMessageCountIv.colorFilter) {
                carMessageCountIv.clearColorFilter()
            }
            // Each call installs a new gradient drawable whose alpha starts at full, so any fading
            // done by setEffect is lost until setEffect runs again.
            niuStateTitleBarBg.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor("#FFE6EAEF"),
                    Color.parseColor(
                        "#F8F2F4F7"
                    )
                )
            )
        } else {
            carNameTextView.setTextColor(Color.WHITE)

            // The white tint is applied only when the icon has no filter yet, so repeated
            // dark-mode calls do not rebuild it.
            if (null == carMessageCountIv.colorFilter) {
                carMessageCountIv.setColorFilter(
                    TextFormatter.colorFilter(
                        Color.WHITE
                    )
                )
            }
            if (null == deviceManagerIcon.colorFilter) {
                deviceManagerIcon.setColorFilter(
                    TextFormatter.colorFilter(
                        Color.WHITE
                    )
                )
            }
            niuStateTitleBarBg.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.BLACK,
                    Color.parseColor("#F8191E29")
                )
            )
        }
    }

    /**
     * 设置滚动底部透明度
     * @param scrollY 滚动的Y轴距离
     */
    fun setEffect(scrollY: Int) {
        // The top padding is the scroll threshold; after adjustForStatusBar it equals the added
        // height.
        val topPaddingSize = paddingTop
        // Worked example with paddingTop 40: scrollY 40 or less hides the background, 80 gives (40
        // / 80 * 255) = 127, and anything above 120 gives 255.
        if (scrollY > topPaddingSize) {
            DisplayViewUtils.setVisibilityIfChanged(niuStateTitleBarBg, VISIBLE)
            // The fade runs over 80 raw pixels of scroll with no density scaling.
            val bgColorEffectSize = 80
            if (scrollY > topPaddingSize + bgColorEffectSize) {
                niuStateTitleBarBg.background?.alpha = 0xff
            } else {
                // The safe call skips the fade when no background drawable has been set.
                niuStateTitleBarBg.background?.alpha =
                    ((scrollY - topPaddingSize) / bgColorEffectSize.toFloat() * 255).toInt()
            }
        } else {
            DisplayViewUtils.setVisibilityIfChanged(niuStateTitleBarBg, GONE)
        }
    }

    /**
     * One listener is shared by the container and three children, so the listener has to tell them
     * apart by view id.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        carNameTextView.setOnClickListener(l)
        carMessageCountIv.setOnClickListener(l)
        deviceManagerIcon.setOnClickListener(l)
    }

    /**
     * Maps a view id to the view that findViewById returned for it.
     */
    val viewCache = mutableMapOf<Int, View>()
    fun clearViewCache() {
        // Must be called if children are replaced, otherwise stale views would be returned.
        viewCache.clear()
    }

    fun getCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        // A lookup that finds nothing is not cached, so later calls search the tree again.
        if (null == view) {
            view = findViewById(id)
            if (null != view) {
                viewCache[id] = view
            }
        }
        return view
    }

    fun hasCarName(): Boolean {
        // Returns false in experience mode, because refreshState then sets the name to an empty
        // string.
        return carNameTextView.text.isNotEmpty()
    }

    fun setDeviceName(name: String) {
        carNameTextView.text = name
    }

    fun setSupportMessage(support: Boolean) {
        DisplayViewUtils.setVisibilityIfChanged(
            carMessageCountIv,
            if (support) VISIBLE else GONE
        )
    }

    fun adjustForStatusBar() {
        // Each call adds this amount to the current height again, so the method is meant to be
        // applied only once per view.
        val statusHeight = ((AppConfig.displayDensity * 2).toInt() + AppConfig.screenWidthDp)
        val lp = layoutParams
        // Requires layoutParams to be non-null, which holds only once the view has a parent, and a
        // fixed pixel height, since WRAP_CONTENT or MATCH_PARENT are negative constants.
        lp.height += statusHeight
        // Reassigning layoutParams is what makes the view lay itself out again with the new
        // height.
        layoutParams = lp

        val left = paddingLeft
        val top = statusHeight
        val right = paddingRight
        val bottom = paddingBottom
        // Only the top padding changes, pushing the content below the added area.
        setPadding(left, top, right, bottom)

        // Leaves 130 dp of the screen width for the other views in the bar.
        carNameTextView.maxWidth = resources.displayMetrics.widthPixels - (130 * AppConfig.displayDensity).toInt()

        // 背景向上延伸，覆盖顶部留出的区域
        val titleParam = niuStateTitleBarBg.layoutParams as ViewGroup.MarginLayoutParams
        // Six extra pixels of height, together with the matching negative margin, let the
        // background overlap the top edge slightly.
        titleParam.height = lp.height + 6
        titleParam.topMargin = -statusHeight - 6
    }

    /**
     * 根据是否有车辆及是否体验模式刷新标题栏显示
     * @param productType 车辆产品类型
     */
    fun refreshState(productType: String) {
        // Branch order matters: with no cars the experience-mode flag is never checked, and the
        // connection state decides the layout inside each branch.
        val hasDevice = CarManager.getInstance().hasCars()

        if (!hasDevice) {
            // INVISIBLE rather than GONE keeps the name's space, so constraints that depend on it
            // stay in place.
            DisplayViewUtils.setVisibilityIfChanged(carNameTextView, INVISIBLE)
            if (JsonUtils.getInstance().isConnectedNow()) {
                DisplayViewUtils.setVisibilityIfChanged(centerTitle, GONE)
            } else {
                DisplayViewUtils.setVisibilityIfChanged(centerTitle, VISIBLE)
                centerTitle.setText(R.string.PN_68)
            }
            DisplayViewUtils.setVisibilityIfChanged(carMessageCountIv, GONE)
            DisplayViewUtils.setVisibilityIfChanged(deviceManagerIcon, GONE)
        } else if (UserSessionStore.getInstance().isExperienceMode()) {
            DisplayViewUtils.setVisibilityIfChanged(centerTitle, VISIBLE)
            if (JsonUtils.getInstance().isConnectedNow()) {
                centerTitle.setText(R.string.B_110_C_24)

                DisplayViewUtils.setVisibilityIfChanged(carNameTextView, VISIBLE)
                if (ThemeManager.getInstance().isLightMode()) {
                    // Passing an empty name clears any previous device name, leaving only the
                    // close icon.
                    setCarNameWithArrow(R.drawable.ic_niu_state_experience_close_light, "")
                } else {
                    setCarNameWithArrow(R.drawable.ic_niu_state_experience_close_dark, "")
                }

                DisplayViewUtils.setVisibilityIfChanged(carMessageCountIv, VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(deviceManagerIcon, GONE)
            } else {
                centerTitle.setText(R.string.PN_68)

                DisplayViewUtils.setVisibilityIfChanged(carNameTextView, INVISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(carMessageCountIv, GONE)
                DisplayViewUtils.setVisibilityIfChanged(deviceManagerIcon, GONE)
            }
        } else {
            if (JsonUtils.getInstance().isConnectedNow()) {
                DisplayViewUtils.setVisibilityIfChanged(centerTitle, GONE)

                DisplayViewUtils.setVisibilityIfChanged(carNameTextView, VISIBLE)
                if (ThemeManager.getInstance().isLightMode()) {
                    // A null name keeps the text that setDeviceName set, and only the arrow
                    // follows the theme.
                    setCarNameWithArrow(R.drawable.ic_niu_state_device_name_arrow_light, null)
                } else {
                    setCarNameWithArrow(R.drawable.ic_niu_state_device_name_arrow_dark, null)
                }

                // The message icon is shown only for product types that pass one of the two
                // CarType checks.
                setSupportMessage(
                    CarType.isBatteryCapable(productType) || CarType.isBleOrEBikeV2(
                        productType
                    )
                )
                DisplayViewUtils.setVisibilityIfChanged(deviceManagerIcon, VISIBLE)
            } else {
                DisplayViewUtils.setVisibilityIfChanged(centerTitle, VISIBLE)
                centerTitle.setText(R.string.PN_68)

                DisplayViewUtils.setVisibilityIfChanged(carNameTextView, INVISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(carMessageCountIv, GONE)
                DisplayViewUtils.setVisibilityIfChanged(deviceManagerIcon, GONE)
            }

        }
    }

    // 资源id记录在tag中，未变化时不重复设置右侧图标
    private fun setCarNameWithArrow(drawableRes: Int, name: String?) {
        // A null name leaves the current text unchanged, while an empty string clears it.
        if (null != name) {
            carNameTextView.text = name
        }
        // The resource id is boxed and compared with equals, so the same id stored earlier skips
        // reloading the drawable.
        if (null == carNameTextView.tag || drawableRes != carNameTextView.tag) {
            carNameTextView.tag = drawableRes
            var drawable: Drawable? = null
            // An id of 0 stores 0 in the tag and removes the right-hand icon.
            if (drawableRes != 0) {
                drawable = DisplayViewUtils.getDrawableCompat(context, drawableRes)
            }
            carNameTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
    }


}
