/*
 * Base FrameLayout for card groups that track which device they show, build dividers coloured for
 * the current theme, and get an elevation shadow when attached. updateCarSn and resetDeviceSn
 * maintain mDeviceSn so subclasses can tell a device switch from a refresh of the same device.
 * checkPhoneBound gates actions on the user session having a mobile number. Subclasses override
 * the open hooks, and hasElevation decides whether elevation and the mode-dependent shadow are
 * applied.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.dialog.TipBindPhoneDialog
import com.vallaren.cloud.main.card.bean.NiuStateCardBean2
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.TextFormatter
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.ResourceUtils2

abstract class NiuStateCardChildCardGroup : FrameLayout {
    protected var mDeviceSn: String = ""
    /**
     * Created once, on the first check that needs it, and then reused, so repeated checks never
     * stack dialogs.
     */
    private var bindPhoneDialog: TipBindPhoneDialog? = null
    private val viewCache = mutableMapOf<Int, View>()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    protected open fun hasElevation(): Boolean {
        return true
    }

    /**
     * 更新卡片信息
     */
    open fun setNiuStateCardBean(cardBean2: NiuStateCardBean2) {}

    /**
     * 刷新卡片数据
     */
    open fun onDataRefresh() {}

    /**
     * 检测是否已绑定手机号
     * @return true-已绑定，false-未绑定
     */
    protected fun checkPhoneBound(): Boolean {
        // An empty or null mobile shows the bind dialog (unless it is already showing) and returns
        // false. Once a number exists, any dialog that is still open is dismissed.
        if (TextUtils.isEmpty(UserSessionStore.getInstance().mobile)) {
            if (bindPhoneDialog == null) {
                bindPhoneDialog = TipBindPhoneDialog(context)
            }
            if (!bindPhoneDialog!!.isShowing) {
                bindPhoneDialog!!.show()
            }
            return false
        }
        bindPhoneDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        return true
    }

    /**
     * 更新当前设备sn
     * @return true-切换了设备，false--同一个设备
     */
    open fun updateCarSn(carManageBean: CarManageBean?): Boolean {
        // Only a non-empty stored sn equal to the new one counts as the same device. An empty
        // stored sn always reports a switch, and a null bean stores "" and returns true.
        if (!TextUtils.isEmpty(mDeviceSn) && mDeviceSn == carManageBean?.sn) {
            return false
        }
        mDeviceSn = carManageBean?.sn ?: ""
        return true
    }

    /**
     * 重置当前卡片的车辆sn
     */
    open fun resetDeviceSn() {
        // Emptying the sn makes the next updateCarSn call return true even for the same device.
        mDeviceSn = ""
    }

    /**
     * 设置分割线颜色
     * @param dividerView
     * @param isLightMode
     */
    protected fun setDividerColor(dividerView: View?, isLightMode: Boolean) {
        dividerView?.setBackgroundColor(ResourceUtils2.getColorById(if (isLightMode) R.color.line_light2 else R.color.line_dark2))
    }

    /**
     * 创建水平分割线
     */
    protected fun createDivider(topMargin: Int): View {
        val divider = View(context)
        // The divider is 1dp tall and full width; the caller still has to add the view to a
        // parent.
        val dvParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 1f))
        dvParams.topMargin = topMargin
        divider.layoutParams = dvParams
        setDividerColor(divider, ThemeManager.getInstance().isLightMode())
        return divider
    }

    /**
     * 应用阴影（需要区分明暗模式）
     */
    open fun applyShadow(isLightMode: Boolean) {
        // 是否开启阴影
        if (hasElevation()) {
            // The shadow colour depends on the mode, so this is called again on theme change and not
            // only when attached.
            TextFormatter.setOutlineShadowColor(this, TextFormatter.grayColor(isLightMode))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The 4dp elevation is set only when hasElevation is true; applyShadow checks the same
        // flag itself.
        if (hasElevation()) {
            elevation = DensityUtil.dp2pxFloat(context, 4f)
        }
        applyShadow(ThemeManager.getInstance().isLightMode())
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    open fun findCachedViewById(id: Int): View? {
        // Only non-null lookups are cached, so clearViewCache must be called if child views are
        // replaced.
        return viewCache[id] ?: findViewById<View>(id).also {
            if (it != null) {
                viewCache[id] = it
            }
        }
    }
}
