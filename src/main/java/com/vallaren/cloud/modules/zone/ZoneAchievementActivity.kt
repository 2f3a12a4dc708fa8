/*
 * Shows a user's achievement summary and badges in a three-column grid, either for the signed-in
 * user or for another user given by the "id" extra. The uid goes from start's bundle into
 * restoreState, which also sets isMaster by comparing it with the logged-in uid, and saveState
 * writes it back. refresh fetches data through AccountManager, and the result flows into
 * refreshUserAchievement. That method filters the badges, toggles the empty state and feeds the
 * adapter. The adapter is lateinit and is created in initViews, so the listener methods and
 * configTheme only work after initViews has run.
 */
package com.vallaren.cloud.modules.zone

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.modules.achievement.bean.MedalBean
import com.vallaren.cloud.modules.achievement.bean.UserAchievement
import app.config.ThemeManager as AppThemeManager
import com.vallaren.cloud.manager.AccountManager
import com.vallaren.cloud.store.LoginShare
import com.vallaren.cloud.modules.zone.adapter.ZoneAchievementAdapter
import com.vallaren.cloud.utils.ClickUtils
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil as DensityUtils
import app.toast2.ToastUtils

/**
 * 奖杯
 */

class ZoneAchievementActivity: BaseActivityNew() {

    companion object {
        fun start(context: Context, uid: String) {
            val bundle = Bundle()
            // The "id" key must match the one read in restoreState and written in saveState.
            bundle.putString("id",uid)
            val intent = IntentUtils.createIntentWithBundle(context, ZoneAchievementActivity::class.java, bundle)
            context.startActivity(intent)
        }
    }

    private var uid = ""
    /**
     * Chooses the title text and the adapter's mode, and is passed on to the detail screen.
     */
    private var isMaster = false
    private lateinit var adapter: ZoneAchievementAdapter
    override fun getTitleBarText(): String {
        return if (isMaster) getString(R.string.E_11_C_16) else getString(R.string.Text_1009_C)
    }

    override fun getStateViewRoot(): View {
        return findViewById<FrameLayout>(R.id.emptyRoot)
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        uid = bundle.getString("id").orEmpty()
        // An empty uid never counts as the owner, even if the logged-in uid is also empty.
        isMaster = if (uid.isNotEmpty()) { LoginShare.getInstance().getUid() == uid } else false
    }
    override fun refresh() {
        super.refresh()
        getUserAchievement()
    }
    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putString("id",uid)
    }

    override fun getContentView(): Int {
        translucentStatusBar()
        return R.layout.zone_achievement_activity
    }

    override fun initViews() {
        super.initViews()
        // isMaster is captured once at construction, so it has to be restored before initViews.
        adapter = ZoneAchievementAdapter(isMaster)
        val layoutManager = GridLayoutManager(this,3)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        configTheme()
    }

    override fun setEventListener() {
        super.setEventListener()
        adapter.setAdapterClickListener(adapterItemClickListener)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        adapter.setAdapterClickListener(null)
    }

    private val adapterItemClickListener = object : ZoneAchievementAdapter.AdapterItemClickListener {
        override fun onItemClick(badge: MedalBean) {
            // Repeated taps in quick succession are ignored.
            if (ClickUtils.isFastClick()) {
                return
            }
            if (!isFinishing) {
                IntentUtils.openAchievementDetail(applicationContext,badge,isMaster)
            }
        }
    }

    private fun configTheme() {
        // Sets both the adapter's light flag and the page background from the current mode, once,
        // when the views are built.
        if (AppThemeManager.getInstance().isDarkMode()) {
            adapter.setLight(false)
            findViewById<ConstraintLayout>(R.id.contentViewLayout).setBackgroundColor(ClickUtils.getColor(this, R.color.app_bg_dark))
        } else {
            adapter.setLight(true)
            findViewById<ConstraintLayout>(R.id.contentViewLayout).setBackgroundColor(ClickUtils.getColor(this, R.color.app_bg_light))
        }
    }

    private fun getUserAchievement() {
        showLoadingDialog()
        AccountManager.getUserAchievement(uid, object :
            RequestCallback<UserAchievement>() {
            override fun onFailure(msg: String, errorCode: Int) {
                // Neither callback touches views once the activity is finishing.
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(applicationContext, msg)
            }

            override fun onResult(result: ResultSupport<UserAchievement>) {
                if (isFinishing) return
                dismissLoading()
                // When data is null, the loading indicator is dismissed but the screen keeps its
                // previous content.
                result.data?.let {
                    this@ZoneAchievementActivity.refreshUserAchievement(it)
                }
            }

        })
    }

    private fun refreshUserAchievement(content: UserAchievement) {
        if (isFinishing) return
        // Badges with status -1 are dropped into a new list; statuses [1, -1, 0] leave two items.
        val list = content.badgelist?.filterTo(arrayListOf()) { it.status != -1 }
        // A null badge list, or one where every badge is -1, shows the empty state, but the
        // achievement summary is still refreshed below.
        if ((list?.size ?: 0) == 0) {
            styleEmptyView()
        } else {
            hideEmpty()
        }
        content.achievement?.let {
            adapter.refreshAchievement(it)
        }

        // A null list leaves the adapter's earlier badges in place.
        if (list != null) {
            adapter.refreshBadgeList(list)
        }
        // A full rebind is done because both the summary and the badge list may have changed.
        adapter.notifyDataSetChanged()
    }

    private fun styleEmptyView() {
        if (isFinishing) return
        // When the adapter reports no save layout, the empty view is pushed down 24dp by editing
        // its existing margin params.
        if (!adapter.showSaveLayout()) {
            val layout = findViewById<FrameLayout>(R.id.emptyRoot)
            val lp = layout.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = DensityUtils.dip2px(this, 24f)
        }
        showEmptyState(R.mipmap.icon_no_device, getString(R.string.E_306_L))
        // The message is restyled to 15sp gray after showEmptyState has set its icon and text.
        val layout = findViewById<FrameLayout>(R.id.emptyRoot)
        val emptyMView = layout.findViewById<TextView>(R.id.stateEmptyMsg)
        emptyMView.textSize = 15f
        emptyMView.setTextColor(ClickUtils.getColor(emptyMView.context, R.color.d_gray_100))
    }
}
