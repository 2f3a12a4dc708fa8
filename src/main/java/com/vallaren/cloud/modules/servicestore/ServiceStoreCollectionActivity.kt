/*
 * Shows the user's saved service stores by hosting one list fragment in R.id.container, and reacts
 * to taps that the list reports back through SiteSelectionListener. start() writes the
 * "isPickMode" and "storeId" extras, and initViews reads them to configure the fragment before
 * attaching it. Taps on a phone number open a call dialog, taps on a row open the store detail
 * screen, and taps on an address open a route dialog that is reused between taps. A shop-choose
 * tap goes through ChooseServiceStoreTipDialog, which calls back into chooseServiceStoreCallback.
 * In pick mode, that callback opens LineReportMaintain, posts the chosen branch on EventBus and
 * closes this screen.
 */
package com.vallaren.cloud.modules.servicestore

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentTransaction
import app.config.ThemeManager
import app.event.BranchesHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.databinding.ServiceStoreCollectionActivityBinding
import com.vallaren.cloud.dialog.PhoneDialog
import com.vallaren.cloud.dialog.RoutePlanningDialog
import com.vallaren.cloud.modules.maintenance.LineReportMaintain
import com.vallaren.cloud.modules.servicestore.adapter.SiteSelectionListener
import com.vallaren.cloud.modules.servicestore.dialog.ChooseServiceStoreTipDialog
import com.vallaren.cloud.modules.servicestore.fragment.MyCollectionSiteSortModeFragment
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.LayoutThemeTrans
import org.greenrobot.eventbus.EventBus

/**
 *
 * Description: 我的收藏
 *
 */
class ServiceStoreCollectionActivity : BaseActivityNew(), SiteSelectionListener,
    ChooseServiceStoreTipDialog.ChooseServiceStoreCallback {
    /**
     * Reuses a fragment already attached to the container, such as one restored after recreation,
     * so that a second copy is not added. Otherwise it creates a new instance.
     */
    private val sortModeFragment: MyCollectionSiteSortModeFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.container) as? MyCollectionSiteSortModeFragment
            ?: MyCollectionSiteSortModeFragment()
    }
    /**
     * Read from the intent in initViews. Outside pick mode it makes chooseServiceStoreCallback do
     * nothing.
     */
    private var isPickMode = false
    /**
     * Created on the first address tap and kept afterwards; later taps only swap in the new branch
     * before showing it.
     */
    private var routePlanningDialog: RoutePlanningDialog? = null

    override fun createContentView(): View? {
        applyStatusBarStyle()
        val v = ServiceStoreCollectionActivityBinding.inflate(
            layoutInflater
        )
        return v.root
    }

    override fun getTitleBarText(): String {
        return getString(R.string.PN_77)
    }


    override fun initViews() {
        super.initViews()
        applyStatusBarStyle()
        val isDark = ThemeManager.getInstance().isDarkMode()
        setDarkMode(isDark)

        // These keys must match the ones written in start(). When an extra is absent, the defaults
        // false and 0L apply, which are the same values start() leaves unwritten.
        isPickMode = intent.getBooleanExtra("isPickMode", false)
        sortModeFragment.setPickMode(isPickMode)
        sortModeFragment.setSelectStoreId(intent.getLongExtra("storeId", 0L))
        // The fragment is configured before the transaction below, so it already has these values
        // when it is added.
        sortModeFragment.setServiceStoreType(if (isPickMode) "online_repair" else "all")

        // A fresh fragment is added, and one found by the lazy lookup is only shown, which avoids
        // stacking duplicates. commitAllowingStateLoss lets the commit run even after the state
        // has been saved, though such a transaction may not survive a restore.
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        if (!sortModeFragment.isAdded) {
            transaction.add(R.id.container, sortModeFragment)
        } else {
            transaction.show(sortModeFragment)
        }
        transaction.commitAllowingStateLoss()

        if (isDark) {
            LayoutThemeTrans.applyDarkMode(findViewById(R.id.container))
        }
    }

    /* 点击电话 */
    override fun onPhoneCallClickListener(bean: BranchesListBean?) {
        // A null bean is ignored, so no dialog opens.
        if (bean != null) {
            //拨打电话
            PhoneDialog.getInstance().showCallDialog(
                this,
                bean.contact_number,
                resources.getString(R.string.PN_94),
                getString(R.string.C11_9_Text_01_64)
            )
        }
    }

    /**
     * The detail screen always opens with "all" and false, even when this screen is in pick mode.
     */
    override fun onSiteItemClickListener(bean: BranchesListBean?) {
        if (bean != null) {
            //进入服务网点详情
            ActivityNavigator.openServiceStoreDetailForPick(
                this,
                bean.id,
                "all",
                false
            )
        }
    }

    /**
     * The dialog reports the confirmed choice back through chooseServiceStoreCallback on this
     * activity.
     */
    override fun onShopChooseClickListener(bean: BranchesListBean?) {
        ChooseServiceStoreTipDialog.showIfNeeded(
            this,
            "online_repair",
            bean!!,
            this
        )
    }

    /* 点击地址 */
    override fun onSiteAddressClickListener(bean: BranchesListBean) {
        if (routePlanningDialog == null) {
            routePlanningDialog = RoutePlanningDialog(this, bean)
        } else {
            routePlanningDialog?.setBranches(bean)
        }
        routePlanningDialog?.show()
    }

    companion object {
        /**
         * Extras are written only for values that differ from the defaults. initViews falls back
         * to those same defaults, so the defaults behave the same as written values.
         */
        fun start(ctx: Context, isPickMode: Boolean = false, selectStoreId: Long = 0L) {
            val intent = ActivityNavigator.createIntentForClass(
                ctx,
                ServiceStoreCollectionActivity::class.java
            )
            if (isPickMode) {
                intent.putExtra("isPickMode", true)
            }
            if (selectStoreId != 0L) {
                intent.putExtra("storeId", selectStoreId)
            }
            ctx.startActivity(intent)
        }
    }

    /**
     * The order is fixed: the next screen is started, then BranchesHolder is posted to the
     * subscribers registered at that moment, then finish() removes this screen from the stack.
     */
    override fun chooseServiceStoreCallback(bean: BranchesListBean) {
        /* 选择服务网点 */
        if (!isPickMode) return
        val intent = Intent(
            applicationContext,
            LineReportMaintain::class.java
        )
        startActivity(intent)
        val eventBus =
            BranchesHolder(bean)
        EventBus.getDefault().post(eventBus)
        finish()
    }
}
