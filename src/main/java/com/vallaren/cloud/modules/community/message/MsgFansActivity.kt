/*
 * Shows the user's fans as a paged list with pull-to-refresh and load-more. initPageViews connects
 * the RecyclerView, its empty view and both pull listeners to requestFans. requestFans moves the
 * shared page counter, shows a loading dialog and asks CommunityMessageApi.followMessages for
 * pageSize entries. The callback stops the refresh and load-more states, clears the shared items
 * list when the counter is at page 1, appends the returned entries and tells the adapter to
 * redraw. refresh runs the first request, and a failed load-more rolls the counter back.
 */
package com.vallaren.cloud.modules.community.message

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.community.api.CommunityMessageApi
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.ActivityMsgFansLayoutBinding
import com.vallaren.cloud.modules.community.myself.adapter.UserRelationAdapter
import com.vallaren.cloud.modules.community.myself.bean.UserRelationBean
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

class MsgFansActivity : BaseActivityNew(), PageStatistic {
    //粉丝页
    private var page = 1
    private val pageSize = 30
    private lateinit var binding: ActivityMsgFansLayoutBinding
    /**
     * Backing list handed to the adapter; onResult clears it on page 1, appends each returned page
     * and then calls notifyDataSetChanged.
     */
    private val items: MutableList<UserRelationBean.Items> = ArrayList()

    /**
     * Created in initPageViews; the !! uses in the callbacks depend on initViews having run before
     * a response arrives.
     */
    private var adapter:UserRelationAdapter?=null
    companion object {
        fun start(context: Context){
            context.startActivity(
                NavigationUtils.createIntentForClass(context, MsgFansActivity::class.java)
            )
        }
    }

    private fun initPageViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter=UserRelationAdapter(items)
        binding.recyclerView.adapter = adapter

        //没数据时显示的布局
        val view = View.inflate(this, R.layout.layout_nodata_view, null)
        (view.findViewById<View>(R.id.tv_content) as TextView).text = getString(R.string.PN_143)
        adapter!!.setEmptyView(view)
        binding.pullRefresh.setOnRefreshListener {
            requestFans(true)
        }
        binding.pullRefresh.setOnLoadMoreListener {
            requestFans(false)
        }
    }

    private fun requestFans(isFreshData: Boolean) {
        //请求网络,是否刷新数据
        var page = page
        // A refresh always restarts at page 1; a load-more advances from the last requested page,
        // and a failed load-more steps back so the same page is requested again.
        page = if (!isFreshData) page + 1 else 1
        this.page = page
        showLoadingDialog()
        CommunityMessageApi.followMessages(page, pageSize, object : ResultCallback<MutableList<UserRelationBean.Items>>() {
            override fun onFailure(msg: String, status: Int) {
                // The step-back is skipped if a later request has already moved the counter. For
                // example, a load-more for page 3 fails while the field is still 3, so the field
                // returns to 2 and the next load-more asks for page 3 again. This runs before the
                // isFinishing check.
                if (!isFreshData && this@MsgFansActivity.page == page) {
                    this@MsgFansActivity.page = page - 1
                }
                if (isFinishing) {
                    return
                }
                dismissLoading()
                ToastUtils.showToast(msg)
                binding.pullRefresh.apply {
                    finishRefresh()
                    finishLoadMore()
                }
            }

            override fun onResult(result: ResultSupport<MutableList<UserRelationBean.Items>>) {
                if (isFinishing) {
                    return
                }
                dismissLoading()
                binding.pullRefresh.apply {
                    finishRefresh()
                    finishLoadMore()
                }
                // A page shorter than pageSize (including a null or empty one) is taken as the
                // last page, so finishLoadMoreWithNoMoreData() is called on the refresh layout; e.g. 12 results with
                // pageSize 30 means no further load-more.
                if (((result.getData() as List<*>?)?.size ?: 0) < pageSize) {
                    binding.pullRefresh.finishLoadMoreWithNoMoreData()
                }
                // Reads the field, not the captured page, so the list is cleared whenever the
                // counter currently sits at 1, as after a refresh.
                if (this@MsgFansActivity.page == 1) {
                    items.clear()
                }
                if (result.getData() as List<*>? != null && (result.getData() as List<*>?)!!.isNotEmpty()) {
                    items.addAll(result.getData() as List<UserRelationBean.Items>)
                }
                adapter!!.notifyDataSetChanged()
            }
        })
    }

    override fun createContentView(): View {
        applyStatusBarStyle()
        binding = ActivityMsgFansLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
        super.initViews()
        setTitleBarVisible(true)
        initTitleBar()
        initPageViews()
    }

    override fun refresh() {
        super.refresh()
        requestFans(true)
    }

    override fun getTitleBarText() = resources.getString(R.string.Text_1025_L)

}
