/*
 * Shows a paged list of OTA update history records for one serial number, loaded through
 * CarManager.getOtaLogs into an OTAUpdateHistoryAdapter. Swipe-to-refresh resets pageIndex to 1,
 * and its reply replaces the list. Load-more raises pageIndex, and its reply appends to the list.
 * Each request remembers the page it asked for, so a reply that arrives after pageIndex has moved
 * is dropped. The serial number travels as the "sn" bundle entry, which saveState writes and
 * restoreState reads back. When the adapter holds nothing, the list is hidden and the empty state
 * shown, and load-more stays enabled only while pages come back full.
 */
package com.vallaren.cloud.modules.carmanager

import com.vallaren.cloud.modules.carmanager.bean.OTAUpdateHistoryBean
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.OtaUpdateHistoryActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.carmanager.adapter.OTAUpdateHistoryAdapter
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil
import com.view.decoration.CommonDecoration
import com.view.refresh.SwipeRefreshLayout
import app.config.ThemeManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import app.toast2.ToastUtils

class OTAUpdateHistoryActivity : BaseActivityNew(), SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener {

    private lateinit var binding: OtaUpdateHistoryActivityBinding
    
    private var serialNumber : String = ""

    /**
     * Read once when the activity is built; the adapter and initViews use this value, while
     * showEmptyState checks the theme again.
     */
    private val darkMode = ThemeManager.Companion.getInstance().isDarkMode()
    
    private val adapter = OTAUpdateHistoryAdapter(darkMode)
    
    private var pageIndex = 1
    /**
     * Sent with each request and also the threshold that decides whether another page may be
     * loaded.
     */
    private var pageSize = 20

    companion object {
        fun start(ctx: Context, sn: String) {
            val bundle = Bundle()
            bundle.putString("sn", sn)
            ctx.startActivity(
                ActivityNavigator.createIntentWithBundle(
                    ctx,
                    OTAUpdateHistoryActivity::class.java,
                    bundle
                )
            )
        }
    }
    
    override fun getTitleBarText(): String {
        return getString(R.string.PN_124)
    }

    /**
     * Removes the listeners that setEventListener registered, so the refresh layout and load-more
     * module stop calling back into this activity.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.freshLayout.setOnRefreshListener(null)
        adapter.loadMoreModule.setOnLoadMoreListener(null)
    }
    
    override fun createContentView(): View? {
        this.applyStatusBarStyle()
        this.binding = OtaUpdateHistoryActivityBinding.inflate(layoutInflater)
        return this.binding.root
    }

    override fun getStateViewRoot(): View? {
        return this.binding.contentRoot
    }

    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        outState.putString("sn", serialNumber)
    }

    override fun initViews() {
        super.initViews()
        
        this.initTitleBar()
        this.applyStatusBarStyle()
        this.setDarkMode(darkMode)

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(
            CommonDecoration(0, DensityUtil.dp2px(applicationContext, 16f), 0, 0)
        )
        recyclerView.adapter = adapter
        
        if (darkMode) {
            binding.contentRoot.setBackgroundColor(
                DisplayViewUtils.getColorCompat(this, R.color.app_bg_dark)
            )
        }
    }

    /**
     * The index is raised before the request and rolled back on failure, so a failed page is
     * requested again on the next load-more.
     */
    override fun onLoadMore() {
        pageIndex++
        this.loadHistory() 
    }

    /**
     * Restarting at page 1 makes the reply replace the adapter's data instead of appending to it.
     */
    override fun onSwipeRefresh() {
        pageIndex = 1
        this.loadHistory()
    }

    override fun restoreState(savedState: Bundle) {
        super.restoreState(savedState)
        // Keeps the current value when the saved bundle has no "sn" entry.
        serialNumber = savedState.getString("sn", serialNumber)
    }

    override fun refresh() {
        super.refresh()
        binding.freshLayout.setRefresh(true)
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.freshLayout.run {
            setOnRefreshListener(this@OTAUpdateHistoryActivity)
        }
        adapter.loadMoreModule.setOnLoadMoreListener(this)
    }

    private fun loadHistory() {
        // Captures the page this request is for. Example: a load-more for page 3 is in flight when
        // a refresh resets pageIndex to 1; the page-3 reply then sees 3 != 1 in either callback
        // and is ignored.
        val requestPage = pageIndex
        CarManager.getOtaLogs(
            serialNumber,
            pageIndex,
            pageSize,
            object : RequestCallback<List<OTAUpdateHistoryBean>>() {
                override fun onFailure(msg: String, status: Int) {
                    if (isFinishing) return
                    if (requestPage != pageIndex) return
                    // A failed first page only stops the refresh spinner. A failed later page
                    // rolls the index back, so a failed page 3 leaves pageIndex at 2.
                    if (pageIndex == 1) {
                        binding.freshLayout.finishRefresh()
                    } else {
                        pageIndex--
                        adapter.loadMoreModule.loadMoreComplete() // 上拉加载失败时，需重置状态
                    }
                    ToastUtils.show(msg)
                }

                override fun onResult(result: ResultSupport<List<OTAUpdateHistoryBean>>) {
                    if (isFinishing) return
                    if (requestPage != pageIndex) return

                    // A null data field becomes an empty list; on page 1 this clears the adapter
                    // and leads to the empty state.
                    val list: MutableList<OTAUpdateHistoryBean> = ArrayList()
                    result.data?.let {
                        list.addAll(it)
                    }

                    if (pageIndex == 1) {
                        adapter.setList(list)
                        binding.freshLayout.finishRefresh()
                    } else {
                        adapter.addData(list)
                        adapter.loadMoreModule.loadMoreComplete()
                    }

                    // Emptiness is judged on all loaded rows, not this page, so an empty later
                    // page keeps the existing list visible.
                    if (adapter.data.size == 0) {
                        showEmptyState()
                    } else {
                        hideEmpty()
                        binding.recyclerView.setVisibility(View.VISIBLE)
                    }

                    // A full page of 20 keeps load-more on, while a short page such as 7 turns it
                    // off until a later page-1 reply comes back full.
                    adapter.loadMoreModule.isEnableLoadMore = list.size >= pageSize
                }

            })
    }

    private fun showEmptyState() {
        binding.recyclerView.setVisibility(View.GONE)

            val emptyImageResId = R.mipmap.icon_empty_grey
            val emptyMsg = resources.getString(R.string.B4_13_Title_01_36)
            showEmptyState(emptyImageResId, emptyMsg)

            // The empty view that showEmptyView put up holds the message text.
            val emptyMsgTv: TextView? = findViewById(R.id.stateEmptyMsg)
            
            // Asks ThemeManager again instead of using the darkMode field, so the text colour
            // follows the theme at the moment the empty state is shown.
            if (ThemeManager.Companion.getInstance().isDarkMode()) {
                emptyMsgTv?.setTextColor(DisplayViewUtils.getColorCompat(this, R.color.i_white))
            }
        
    }
}
