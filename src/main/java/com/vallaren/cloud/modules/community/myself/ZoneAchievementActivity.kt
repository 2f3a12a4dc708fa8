/*
 * Shows one user's achievement summary and badge grid for the uid passed to start(). restoreState
 * reads the uid back from the "id" key and sets isSelf by comparing it with the session uid.
 * initViews then builds the adapter from isSelf and applies the theme. refresh() fetches the data,
 * showAchievement fills the adapter and toggles the empty state, and a badge click opens the
 * detail screen.
 */
package com.vallaren.cloud.modules.community.myself

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.ZoneAchievementActivityBinding
import com.vallaren.cloud.manager.AccountManager as UserApi
import com.vallaren.cloud.modules.achievement.bean.MedalBean
import com.vallaren.cloud.modules.achievement.bean.UserAchievement
import com.vallaren.cloud.modules.community.myself.adapter.ZoneAchievementAdapter
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil as DensityUtils
import app.config.ThemeManager
import app.toast2.ToastUtils

class ZoneAchievementActivity : BaseActivityNew(), PageStatistic {
    companion object {
        /**
         * Puts the uid under the "id" key, the same key that saveState writes and restoreState
         * reads, so a new launch and a recreated activity are handled by one key.
         */
        fun start(context: Context, uid: String) {
            val bundle = Bundle()
            bundle.putString("id", uid)
            context.startActivity(
                NavigationUtils.createIntentWithBundle(
                    context, ZoneAchievementActivity::class.java, bundle
                )
            )
        }
    }

    private lateinit var viewBinding: ZoneAchievementActivityBinding

    private var userId: String = ""
    /**
     * True only when userId is non-empty and equals the session uid. It chooses the title text, is
     * passed to the adapter, and is forwarded to the badge detail screen.
     */
    private var isSelf: Boolean = false

    private lateinit var adapter: ZoneAchievementAdapter

    /**
     * Shows the loading dialog, and both callbacks dismiss it. Each callback returns first if the
     * activity is finishing, so a late response never touches a closing screen. A failure is shown
     * as a toast, and a result with null data leaves the list as it was.
     */
    private fun loadUserAchievement() {
        showLoadingDialog()
        UserApi.getUserAchievement(userId, object : ResultCallback<UserAchievement?>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }

            override fun onResult(result: ResultSupport<UserAchievement?>) {
                if (isFinishing) return
                dismissLoading()
                result.getData()?.let { showAchievement(it) }
            }
        })
    }

    private fun showAchievement(userAchievement: UserAchievement) {
        if (isFinishing) return

        // badges with status -1 are not listed
        val list = userAchievement.badgelist?.filter { it.status != -1 }
        // The empty state depends on the filtered list, so a null badge list, or one made only of
        // status -1 entries, counts as empty. For example, statuses [0, -1, 1] leave two badges
        // and hide the empty view.
        if ((list?.size ?: 0) == 0) {
            showEmptyState()
        } else {
            hideEmpty()
        }
        userAchievement.achievement?.let {
            adapter.setAchievement(it)
        }
        list?.let {
            adapter.setBadgeList(it)
        }
        // The achievement and the badges are set separately, and a null part keeps the adapter's
        // previous value, so one full notify follows both.
        adapter.notifyDataSetChanged()
    }

    private fun showEmptyState() {
        if (isFinishing) return
        // When the adapter has no mileage content, the empty view gets a 24dp top margin.
        if (!adapter.hasMileage()) {
            (viewBinding.emptyRoot.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                DensityUtils.dp2px(this@ZoneAchievementActivity, 24F)
        }
        // Calls the inherited two-argument overload, then restyles the message view inside
        // emptyRoot.
        showEmptyState(R.mipmap.icon_no_device, getString(R.string.E_306_L))
        viewBinding.emptyRoot.findViewById<TextView>(R.id.stateEmptyMsg).also {
            it.setTextSize(15F)
            it.setTextColor(DisplayViewUtils.getColorCompat(it.context, R.color.d_gray_100))
        }
    }

    private fun updateBackgroundTheme() {
        // The adapter mode and the content background are switched together, so the items and the
        // page share the same light or dark theme.
        if (ThemeManager.getInstance().isLightMode()) {
            adapter.setLightMode(true)
            viewBinding.contentViewLayout.setBackgroundColor(
                DisplayViewUtils.getColorCompat(
                    this@ZoneAchievementActivity,
                    R.color.app_bg_light
                )
            )
        } else {
            adapter.setLightMode(false)
            viewBinding.contentViewLayout.setBackgroundColor(
                DisplayViewUtils.getColorCompat(
                    this@ZoneAchievementActivity,
                    R.color.app_bg_dark
                )
            )
        }
    }

    override fun clearEventListener() {
        super.clearEventListener()
        // Removes the badge listener that setEventListener installs.
        adapter.setOnItemClickListener(null)
    }

    override fun createContentView(): View? {
        enableStateView()
        viewBinding = ZoneAchievementActivityBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun saveState(out: Bundle) {
        super.saveState(out)
        out.putString("id", userId)
    }

    /**
     * The adapter is built from isSelf, so readArguments must have run before this point.
     */
    override fun initViews() {
        super.initViews()
        adapter = ZoneAchievementAdapter(isSelf)
        viewBinding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@ZoneAchievementActivity, 3)
            adapter = this@ZoneAchievementActivity.adapter
        }
        updateBackgroundTheme()
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        // A missing id becomes the empty string, which also forces isSelf to false.
        userId = bundle.getString("id") ?: ""
        isSelf = userId.isNotEmpty()
                && UserSessionStore.getInstance().uid == userId
    }

    override fun getTitleBarText(): String
    = if (isSelf) getString(R.string.E_11_C_16) else getString(R.string.Text_1009_C)

    override fun refresh() {
        super.refresh()
        loadUserAchievement()
    }

    override fun setEventListener() {
        super.setEventListener()
        adapter.setOnItemClickListener(badgeClickListener)
    }

    override fun getStateViewRoot(): View? = viewBinding.emptyRoot

    private var badgeClickListener =
        ZoneAchievementAdapter.OnItemClickListener { badge: MedalBean ->
            if (DisplayViewUtils.checkNetworkState()) return@OnItemClickListener
            if (!isFinishing) {
                NavigationUtils.openAchievementDetail(applicationContext, badge, isSelf)
            }
        }
}
