/*
 * Shows a paged, pull-to-refresh list of the user's circles and hands the chosen one back to the
 * activity that opened it. Callers open it for a result through start. Each circle list request
 * goes through CircleApi with the current page. A successful response either replaces the
 * adapter's data (page 1) or appends to it, and then advances the page counter. A selection comes
 * back over the event bus and is written into the result intent as circle_title and circle_id with
 * RESULT_OK.
 */
package com.vallaren.cloud.modules.community.circle.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.ActivityChooseCircleBinding
import com.vallaren.cloud.modules.community.bbs.bean.BaseCircleBean
import com.vallaren.cloud.modules.community.bbs.bean.CircleListBean
import com.vallaren.cloud.modules.community.circle.adapter.RecommendCircleAdapter
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import app.community.api.CircleApi
import log.Logger2
import com.scwang.smart.refresh.layout.api.RefreshLayout

class ChooseCircleActivity : BaseActivityNew(), PageStatistic, OnRefreshListener, OnLoadMoreListener {

    companion object {
        const val CHOOSE_CIRCLE = "choose_circle"
        /**
         * Request code passed to startActivityForResult, so the caller can match it in
         * onActivityResult when reading the chosen circle.
         */
        const val REQ_CODE_CHOOSE_CIRCLE = 83

        fun start(context: Activity) {
            val intent = Intent(context, ChooseCircleActivity::class.java)
            context.startActivityForResult(intent, REQ_CODE_CHOOSE_CIRCLE)
        }
    }

    private lateinit var binding: ActivityChooseCircleBinding

    private var adapter: RecommendCircleAdapter? = null

    /**
     * Holds only the items of the latest successful response; it is rebuilt on every success, not
     * accumulated across pages.
     */
    var circleList: MutableList<BaseCircleBean>? = null

    /**
     * Next page to request: it starts at 1 and increments after every successful response. For
     * example, after the first load it is 2, so the next load-more asks for page 2.
     */
    private var page = 1
    private var pageSize = 20

    override fun createContentView(): View {
        initTitleBar()
        binding = ActivityChooseCircleBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
        super.initViews()
        setFullScreen(true)
        initTitleBar()
        getTitleBarView()?.setBackgroundColor(0)
        setTitleBarLeftIcon(R.mipmap.icon_back_gray)
        setTitleBarTextColor(
            DisplayViewUtils.getColorCompat(
                applicationContext,
                R.color.light_text_color
            )
        )
        // The adapter gets the same key that the event bus observer below listens on.
        adapter = RecommendCircleAdapter(CHOOSE_CIRCLE)
        binding.loadMoreRcv.apply {
            layoutManager = LinearLayoutManager(this@ChooseCircleActivity)
            adapter = this@ChooseCircleActivity.adapter
        }
        adapter?.setEmptyView(R.layout.empty_search_result)
        binding.freshLayout.setOnRefreshListener(this)
        binding.freshLayout.setOnLoadMoreListener(this)
        // A circle picked in the list arrives on this event key and closes the page with it as result
        com.jeremyliao.liveeventbus.LiveEventBus.get<BaseCircleBean>(CHOOSE_CIRCLE).observe(this) {
            finishWithCircle(this, it)
        }
        initPageData()
    }

    /**
     * Stores the pick in this activity's own launch intent and returns that intent as the result
     * before closing.
     */
    private fun finishWithCircle(activity: ChooseCircleActivity, it: BaseCircleBean) {
        activity.intent.putExtra("circle_title", it.name)
        activity.intent.putExtra("circle_id", it.id)
        activity.setResult((Activity.RESULT_OK), activity.intent)
        finish()
    }

    private fun initPageData() {
        val param = HashMap<String, Any>(1).apply {
            put("page", page)
            put("page_size", pageSize)
            put(
                "city_code",
                UserSessionStore.getInstance().cityCode
            )
            put("status", 3)
        }
        CircleApi.getMyCircles(param, object : RequestCallback<CircleListBean>() {
            // Both the refresh and the load-more indicators are stopped so the layout doesn't keep
            // spinning. The page is not advanced, so the next attempt requests the same page
            // again.
            override fun onFailure(msg: String, status: Int) {
                Logger2.info("ChooseCircleActivity", "request$msg")
                binding.freshLayout.finishRefresh()
                binding.freshLayout.finishLoadMore()
            }

            override fun onResult(result: ResultSupport<CircleListBean>) {
                binding.freshLayout.finishRefresh()
                binding.freshLayout.finishLoadMore()
                circleList = ArrayList<BaseCircleBean>()
                circleList?.addAll(result.data?.items ?: ArrayList<BaseCircleBean>())
                // Page 1 (first load or refresh) replaces whatever is shown. Any later page is
                // appended to the existing list.
                if (page == 1) {
                    adapter?.setList(circleList)
                } else {
                    adapter?.addData(result.data?.items ?: ArrayList<BaseCircleBean>())
                }
                page++
            }
        })
    }

    /**
     * Resetting the page before the request makes its response replace the list rather than append
     * to it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        initPageData()
    }

    /**
     * Leaves the page unchanged and relies on the increment from the previous successful response.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        initPageData()
    }

    override fun getTitleBarText(): String = getString(R.string.Text_2196_L)

}
