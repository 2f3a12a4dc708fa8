/*
 * Shows the over-the-air update records for one skate, identified by the serial number passed to
 * start() and kept across state save and restore under the "sn" key. createContentView inflates
 * the binding, and initViews attaches the RecyclerView to the single adapter. refresh fetches logs
 * through CarManager.getSkateOtaLogs, turns each SkateOtaLog into an OTAUpdateHistoryBean and
 * hands the list to the adapter. When the adapter ends up with no items, after a failure or an
 * empty response, the list is hidden and the empty-state view is shown.
 */
package com.vallaren.cloud.modules.skate

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.ThemeManager
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.SkateOtaHistoryActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.adapter.OTAUpdateHistoryAdapter
import com.vallaren.cloud.modules.carmanager.bean.OTAUpdateHistoryBean
import com.vallaren.cloud.modules.skate.bean.SkateOtaLog
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil as DensityUtils
import com.view.decoration.CommonDecoration

class SkateOtaHistoryActivity : BaseActivityNew() {

    /**
     * binding is lateinit, so reading it here before createContentView has assigned it throws.
     */
    override fun getStateViewRoot(): View? {
        return binding.contentRootLayout
    }

    override fun getTitleBarText(): String {
        return getString(R.string.PN_124)
    }

    /**
     * Stays empty unless restoreState finds an "sn" entry in the bundle.
     */
    private var sn = ""

    /**
     * Read once, when the activity is constructed, and passed to the adapter; showEmptyState reads
     * the theme again instead of using this value.
     */
    private val darkMode = ThemeManager.Companion.getInstance().isDarkMode()

    private lateinit var binding: SkateOtaHistoryActivityBinding

    /**
     * One adapter is kept so that refresh can replace its list and then check itemCount to choose
     * between the list and the empty view.
     */
    private val adapter = OTAUpdateHistoryAdapter(darkMode)

    override fun createContentView(): View? {
        applyStatusBarStyle()
        binding = SkateOtaHistoryActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        // If the bundle has no "sn" key, the current value of sn is kept.
        sn = bundle.getString("sn", sn)
    }

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putString("sn", sn)
    }

    override fun initViews() {
        super.initViews()
        setDarkMode(!isLightTheme())
        applyStatusBarStyle()
        applyStatusBarStyle(darkMode)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                CommonDecoration(
                    0,
                    DensityUtils.dp2px(applicationContext, 16f),
                    0,
                    0
                )
            )
            adapter = this@SkateOtaHistoryActivity.adapter
        }
        // Only dark mode overrides the background; in light mode the layout's own colour stays.
        if (darkMode) {
            binding.contentRootLayout.setBackgroundColor(
                DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            )
        }
    }

    private fun showEmptyState() {
        binding.recyclerView.visibility = View.GONE
        showEmptyState(
            R.mipmap.icon_empty_grey,
            resources.getString(R.string.B4_13_Title_01_36)
        )
        // The empty view is fetched after showEmptyState so that its message text can be
        // recoloured for dark mode.
        val findViewById =
            stateViewHelper.getEmptyView().findViewById<TextView>(R.id.stateEmptyMsg)
        if (ThemeManager.Companion.getInstance().isDarkMode()) {
            findViewById.setTextColor(
                DisplayViewUtils.getColorCompat(this, R.color.i_white)
            )
        }
    }

    override fun refresh() {
        super.refresh()
        showLoadingDialog()
        CarManager.getSkateOtaLogs(sn, object : RequestCallback<List<SkateOtaLog>>() {
            override fun onFailure(msg: String, status: Int) {
                // Once the activity is finishing, the callback stops before it touches the dialog,
                // toast or views.
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
                showEmptyState()
            }

            override fun onResult(resultSupport: ResultSupport<List<SkateOtaLog>>) {
                if (isFinishing) return
                dismissLoading()
                // If data is null, setList is skipped and the adapter keeps its earlier items, so
                // the itemCount check below judges those.
                resultSupport.data
                    ?.map {
                        OTAUpdateHistoryBean().also { log ->
                            log.updateSoftVersion = it.soft_version
                            log.desc = it.desc
                            log.timestamp = it.date
                        }
                    }
                    ?.let {
                        adapter.setList(it)
                    }
                // An empty list, or null data with no earlier items, hides the list. Three logs
                // give itemCount 3, which shows the list and hides the empty view.
                if (adapter.itemCount == 0) {
                    showEmptyState()
                } else {
                    binding.recyclerView.visibility = View.VISIBLE
                    hideEmpty()
                }
            }
        })
    }

    companion object {

        /**
         * The serial number travels in the launch bundle under "sn", the same key restoreState
         * reads.
         */
        fun start(ctx: Context, sn: String) {
            val param = Bundle()
            param.putString("sn", sn)
            ctx.startActivity(
                NavigationUtils.createIntentWithBundle(
                    ctx,
                    SkateOtaHistoryActivity::class.java,
                    param
                )
            )
        }
    }
}
