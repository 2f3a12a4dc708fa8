/*
 * Vehicle-link card view that shows a "see all" entry based on its child cards and its option
 * switch list, and opens the link settings screen on click. Each update path (vehicle switch, new
 * bean, attach) recomputes the see-all visibility from the current card bean. A click goes through
 * DisplayViewUtils.checkNetworkState and then checkPreconditions before onCardClick navigates with
 * the current vehicle sn and reports a statistic.
 */
package com.vallaren.cloud.main.niustatus.cardview

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.cache.LocalCacheAdapter
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.cloud.main.card.bean.NiuStateCardBean2
import com.vallaren.cloud.main.card.bean.NiuStateCardCarLinkData
import com.vallaren.cloud.main.niustatus.NiuStatusManager
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.lordazo.LordaZoManager
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils

/**
 * 配合 R.layout.niu_state_card_carlink_card_view 布局
 *
 */
@SuppressLint("ViewConstructor")
class NiuStateCardCarLinkView(context: Context, cardBean: NiuStateCardBean2) : NiuStateCardChildCardView2(context, cardBean) {

    @JvmField
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    private val seeAllView: TextView

    init {
        // 初始化视图
        val rootView = LayoutInflater.from(context).inflate(R.layout.niu_state_card_carlink_card_view, this)
        bindViews(rootView)

        // find views
        seeAllView = findViewById(R.id.niuStateCarlinkSeeAllTv)
    }

    override fun onCardClick(v: View) {
        ActivityNavigator.openCarLinkSetting(context, CarShareStore.getInstance().sn)
        StatisticReporter.reportCarLinkClick(CarShareStore.getInstance().sn)
    }

    /**
     * Returns the card data only when it is link data; any other type, or null, gives null.
     */
    internal fun getNiuStateCardCarLinkData(): NiuStateCardCarLinkData? {
        if (mCardBean.niuStateCardData is NiuStateCardCarLinkData) {
            return mCardBean.niuStateCardData as NiuStateCardCarLinkData
        }
        return null
    }

    override fun showNormalAlpha(productType: String) {
        super.showNormalAlpha(productType)
        // Clearing the link data on a vehicle switch hides see-all unless the bean has child
        // cards.
        if (mCardBean.niuStateCardData is NiuStateCardCarLinkData) {
            // 清除之前的车联数据
            mCardBean.niuStateCardData = null
        }
        updateSeeAllVisibility()
    }

    override fun updateCardBean(newCardBean2: NiuStateCardBean2): Boolean {
        val updateCardBean = super.updateCardBean(newCardBean2)
        if (!updateCardBean) return updateCardBean

        updateSeeAllVisibility()
        return updateCardBean
    }

    override fun onPostAttach() {
        super.onPostAttach()
        updateSeeAllVisibility()
    }


    /**
     * 操作前提校验
     * @return true 操作前提校验通过，false：需要拦截操作
     */
    fun checkPreconditions(): Boolean {
        // Checks run in order and stop at the first failure: login, then experience mode, then the
        // expired-cache rules.
        if (LoginGuard.needLogin(context)) {
            return false
        }
        if (LoginGuard.interceptExperienceMode()) {
            return false
        }

        if (LocalCacheAdapter.isExpiredEffective()) {
            // An expired vehicle that CarManager cannot find by the current sn is blocked without
            // any message.
            val carBySn = CarManager.getInstance().getCarBySn(CarShareStore.getInstance().sn) ?: return false
            // 已失效车辆：支持蓝牙的主账号需连接蓝牙后才能操作
            if (carBySn.isMaster && carBySn.isSupportBle) {
                if (!LordaZoManager.getInstance().isConnected()) {
                    ToastUtils.show(R.string.Text_1301_L)
                    return false
                }
            } else {
                // 其余情况弹出失效提示
                NiuStatusManager.getInstance().showExpireDialogIfNeeded()
                // Every other expired vehicle is blocked after the expire dialog is requested.
                return false
            }
        }

        return true
    }

    /**
     * A null view is ignored; onCardClick runs only when checkNetworkState returns false and
     * checkPreconditions returns true.
     */
    override fun onClick(v: View?) {
        if (null != v) {
            if (!DisplayViewUtils.checkNetworkState()) {
                if (checkPreconditions()) {
                    onCardClick(v)
                }
            }
        }
    }

    fun updateSeeAllVisibility() {
        // Decision order: any child card shows see-all; otherwise link data shows it only if at
        // least one option is on; no data or an empty list hides it. For example, three options
        // that are all off give GONE.
        val hasChild = !mCardBean.childCard.isNullOrEmpty()
        val isVisible = if (hasChild) {
            // 存在子卡片，显示“全部”
            true
        } else if (mCardBean.niuStateCardData is NiuStateCardCarLinkData) {
            val data = mCardBean.niuStateCardData as NiuStateCardCarLinkData
            if (data.optionStatusList.isNullOrEmpty()) {
                // 开关列表为空时隐藏“全部”
                false
            } else {
                data.optionStatusList!!.any { it.isOn }
            }
        } else {
            // 无内容时隐藏“全部”
            false
        }
        DisplayViewUtils.setVisibilityIfChanged(seeAllView, if (isVisible) VISIBLE else GONE)
    }

    fun clearCache() {
        viewCache.clear()
    }

    /**
     * Lookups that find no view return null without being cached.
     */
    fun getCachedView(resId: Int): View? {
        return viewCache.getOrPut(resId) {
            findViewById<View>(resId) ?: return null
        }
    }
}
