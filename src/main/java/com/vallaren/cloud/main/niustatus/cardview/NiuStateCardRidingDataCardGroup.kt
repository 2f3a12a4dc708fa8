/*
 * Hosts a location view and a riding-data card inside one frame, stacking them by top margins
 * instead of a linear layout. The location view is built in onFinishInflate at index 0; the
 * divider (index 1) and the riding card (appended) are created lazily on the first supported card
 * bean in setNiuStateCardBean. Car changes, permission updates, theme changes and data refreshes
 * are forwarded to the children, and updateLayout recomputes the children's visibilities and the
 * margins afterwards. The static-data permission belongs to the riding card, but it is parked in
 * this view's tag when it arrives before the card exists.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.common.Action
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.main.card.bean.NiuStateCardBean2
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil
import app.config.AppConfig
import log.Logger2

/**
 * NIU 状态卡片中的骑行数据卡片组
 *
 * 包含：
 *  - locationView：定位视图
 *  - cardView：骑行数据（总里程，最近骑行时长和里程）
 *
 */
class NiuStateCardRidingDataCardGroup : NiuStateCardChildCardGroup {

    /**
     * Created together with cardView, so it stays null until a supported card bean arrives;
     * updateLayout shows it only when both children are visible.
     */
    private var dividerView : View? = null

    /**
     * Assigned in onFinishInflate, so it is null before inflation finishes; updateLayout reuses
     * its fixed 68dp height as the riding card's top margin.
     */
    private var locationView : NiuStateCardLocationView? = null

    /**
     * Null until setNiuStateCardBean receives a supported bean; while it is null,
     * addStaticPermissionLocker keeps the permission in tag instead.
     */
    private var cardView : NiuStateCardRidingDataView? = null

    /**
     * Memo for findCachedViewById, kept until clearViewCache; misses are not stored, so a later
     * lookup calls findViewById again.
     */
    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * The permission is true for the owner or for a shared user with daily-stats permission, and
     * false for a null bean. When the parent call returns true, the location view, card alpha and
     * layout are reset; otherwise only a changed permission is pushed to the card, which then
     * redraws.
     */
    override fun updateCarSn(carManageBean: CarManageBean?): Boolean {
        val carSnChanged = super.updateCarSn(carManageBean)
        // 检查静态数据权限
        val hasStaticPermission = carManageBean?.isMaster ?: false ||
                carManageBean?.permission?.isDailyStats ?: false
        if (carSnChanged) {
            val isBatteryCapable = CarType.isBatteryCapable(carManageBean?.productType)

            // 1. 更新定位视图
            locationView?.resetLocation(isBatteryCapable)

            // 2. 更新卡片视图
            cardView?.hasStaticPermission = hasStaticPermission
            // A null bean passes an empty product type; on the card side this also drops stale
            // cycling data before redrawing.
            cardView?.showNormalAlpha(carManageBean?.productType ?: "")


            // 3. 通知布局更新
            updateLayout()
        } else {

            // 只更新权限
            if (cardView?.hasStaticPermission != hasStaticPermission) {
                cardView?.hasStaticPermission = hasStaticPermission
                cardView?.onStaticPermissionChanged()
            }
        }
        return carSnChanged
    }

    override fun resetDeviceSn() {
        super.resetDeviceSn()
        // Does nothing to the card if it has not been created yet.
        cardView?.resetCard()
    }

    public override fun onDataRefresh() {
        super.onDataRefresh()
        cardView?.refreshAlpha()
    }
    /**
     * Chooses the light or dark background and passes the same mode to each child; children that
     * do not exist yet are skipped.
     */
    public override fun applyShadow(isLightMode: Boolean) {
        super.applyShadow(isLightMode)
        if (isLightMode) {
            setBackgroundResource(R.drawable.niu_state_card_bg_l)
        } else {
            setBackgroundResource(R.drawable.niu_state_card_bg_d)
        }
        // 设置内部子视图的主题
        locationView?.applyLightMode(isLightMode)
        setDividerColor(dividerView, isLightMode)

        cardView?.updateTextColor(isLightMode)

    }



    /**
     * Refreshes location only for non-domestic builds with a battery-capable car whose GPS is off,
     * then recomputes the owner-or-daily-stats permission and hands it to
     * addStaticPermissionLocker.
     */
    fun updatePermission(carManageBean: CarManageBean) {
        //非国内版，电池车，GPS关闭时，更新定位信息
        if (!AppConfig.isDomestic && CarType.isBatteryCapable(carManageBean.productType) && carManageBean.isGpsOff()) {
            locationView?.refresh()
        }
        // 检查静态数据权限
        addStaticPermissionLocker(carManageBean.isMaster ?: false ||
                carManageBean.permission?.isDailyStats ?: false)


    }





    // 添加静态数据渲染锁
    private fun addStaticPermissionLocker(hasStaticPermission: Boolean) {
        Logger2.debug("NiuStateCardRidingDataCardGroup", "staticPermissionUpdate mCardView is not null = ${cardView != null}")
        // Before the card exists, the value is kept in tag; setNiuStateCardBean reads and clears
        // it when it creates the card, so a later call overwrites an earlier pending value.
        if (cardView == null) {
            tag = hasStaticPermission
            return
        }
        // 只在权限值发生变化时更新UI
        if (hasStaticPermission != cardView?.hasStaticPermission) {
            cardView?.hasStaticPermission = hasStaticPermission
            cardView?.onStaticPermissionChanged()
        }
    }

    /**
     * The callback is registered only while attached and cleared in onDetachedFromWindow, so the
     * location view holds no reference to this group after detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 定位信息显示状态变化时更新布局
        locationView?.setInfoVisibleChangedCallback(Action {
            updateLayout()
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        locationView?.setInfoVisibleChangedCallback(null)
    }

    /**
     * Inserted at index 0 so the divider and card added later sit above it in child order.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val locationView = NiuStateCardLocationView(context).also { locationView ->
            val params = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 68f))
            locationView.layoutParams = params
            addView(locationView, 0)
        }
        this.locationView = locationView
    }

    /**
     * Unsupported beans hide the card but keep it. The first supported bean creates the divider
     * and the card, and later beans only unhide and update the card. A new card takes its
     * permission from a pending tag if updatePermission ran first; otherwise it uses the car found
     * by the current shared sn.
     */
    override fun setNiuStateCardBean(cardBean2: NiuStateCardBean2) {
        super.setNiuStateCardBean(cardBean2)

        // 不支持时隐藏骑行数据视图
        if (!cardBean2.isSupport()) {
            DisplayViewUtils.setVisibilityIfChanged(cardView, View.GONE)
            updateLayout()
            return
        }

        Logger2.info("NiuStateCardRidingDataCardGroup", "setNiuStateCardBean tag=${tag}")
        val cardView1 = cardView
        if (cardView1 == null) {
            // Passes the same 68dp value that onFinishInflate uses for the location view's height.
            createDivider(DensityUtil.dp2px(context, 68f)).also {
                this.addView(it, 1)
                this.dividerView = it
            }
            this.cardView = NiuStateCardRidingDataView(context, cardBean2).also {
                // updatePermission 先于视图创建调用时，权限暂存在 tag 中
                it.hasStaticPermission = if (tag is Boolean) {
                    (tag as Boolean).also { tag = null }
                } else {
                    // With no pending value, a car that is not found yields false.
                    val carBySn = CarManager.getInstance().getCarBySn(CarShareStore.getInstance().sn)
                    //车主 || 有统计权限的分享用户
                    carBySn?.isMaster ?: false || carBySn?.permission?.isDailyStats() ?: false
                }
                this.addView(it)
            }
        } else {
            // 卡片已经添加，收到更新时，只更新视图的显示
            DisplayViewUtils.setVisibilityIfChanged(cardView1, View.VISIBLE)
            cardView1.updateCardBean(cardBean2)
        }
        updateLayout()

    }

    /**
     * Order matters: the location visibility is set first, because the card margin, the divider
     * and the group margin all read its result. Example: location visible gives card topMargin
     * 68dp and group topMargin 0; location hidden with the card visible gives card topMargin 0,
     * divider gone and group topMargin 43dp; both hidden makes the group INVISIBLE.
     */
    private fun updateLayout() {
        val hasLocationView = locationView != null
        //隐藏或者显示定位视图
        val showLocationView = hasLocationView && locationView!!.isInfoVisible()
        DisplayViewUtils.setVisibilityIfChanged(locationView, if(showLocationView) View.VISIBLE else View.GONE)

        //如果显示了定位视图，骑行数据布局的上边距为定位视图的高度
        //如果隐藏了定位视图，骑行数据布局的上边距为0
        val cardView1 = cardView
        if (cardView1 != null) {
            val ridingParams =
                cardView1.layoutParams as FrameLayout.LayoutParams

            val spaceHeight = when {
                !hasLocationView || locationView!!.visibility != View.VISIBLE -> 0
                else -> locationView!!.layoutParams.height
            }

            // Skips the write when the margin is already correct.
            if (ridingParams.topMargin != spaceHeight) {
                ridingParams.topMargin = spaceHeight
                ridingParams.resolveLayoutDirection(cardView1.layoutDirection)
            }
        }

        // 当定位视图和骑行数据都显示时，显示分割线
        val showMileageCard = hasLocationView && locationView!!.visibility == View.VISIBLE
        val showRidingDataCard = cardView != null && cardView!!.visibility == View.VISIBLE
        DisplayViewUtils.setVisibilityIfChanged(dividerView, if (showMileageCard && showRidingDataCard) View.VISIBLE else View.GONE)

        // 定位视图隐藏、骑行数据布局显示时，卡片组上边距为 43dp，否则为0
        val rootLayoutParams =  this.layoutParams as MarginLayoutParams
        val spaceHeight = when {
            showMileageCard -> 0 // 定位视图显示，则间距为0
            showRidingDataCard -> DensityUtil.dp2px(context, 43f) // 定位视图隐藏，骑行布局显示，设置间距为 43dp
            else -> 0 // 定位视图与骑行都隐藏
        }
        if (rootLayoutParams.topMargin != spaceHeight) {
            rootLayoutParams.topMargin = spaceHeight
            // Reassigning layoutParams makes the view request a layout with the new margin.
            this.layoutParams = rootLayoutParams
        }

        // 当定位视图和骑行数据视图都不显示时，隐藏卡片
        visibility = when {
            showMileageCard || showRidingDataCard -> View.VISIBLE
            else -> View.INVISIBLE
        }
    }



    /**
     * 通知单位变更
     */
    fun onUnitChanged() {
        // Does nothing until the card exists.
        cardView?.onUnitChanged()
    }
}
