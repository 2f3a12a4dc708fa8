/*
 * Shows a paged list of circles for either the viewer or another user. initViews reads the
 * arguments, attaches a ZoneCircleAdapter over the circles list and requests the first page.
 * onLoadMore raises page before requesting, and onRefresh resets it to 1. The callback clears the
 * list when page is 1 and otherwise appends, then notifies the adapter. A failed load-more request
 * steps page back so the same page can be asked for again.
 */
package com.vallaren.cloud.modules.community.myself

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.community.api.CircleApi
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.databinding.FragmentZoneRecylerviewBinding
import com.vallaren.cloud.modules.community.bbs.bean.BaseCircleBean
import com.vallaren.cloud.modules.community.bbs.bean.CircleListBean
import com.vallaren.cloud.modules.community.myself.adapter.ZoneCircleAdapter
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import log.Logger2

class ZoneCircleFragment : BaseMVVMFragment<FragmentZoneRecylerviewBinding, BaseViewModel>() {

    /**
     * Pages are numbered from 1, and a load at page 1 replaces the list instead of adding to it.
     */
    private var page = 1
    private var pageSize = 20
    var adapter: ZoneCircleAdapter? = null
    private val tag = ZoneCircleFragment::class.java.simpleName
    var userId: String = ""
    var self = true
    var circles: MutableList<BaseCircleBean> = ArrayList()

    companion object Factory {
        fun newInstance(uid: String, mSelf: Boolean): ZoneCircleFragment {
            return ZoneCircleFragment().apply {
                arguments = Bundle().apply {
                    putString("id", uid)
                    putBoolean("mSelf", mSelf)
                }
            }
        }
    }

    private fun initPageData() {
        val queryParams = HashMap<String, Any>()
        // This is captured when the request is sent, so the failure handler can tell whether page
        // has changed since then.
        val requestedPage = page
        queryParams["page"] = page
        queryParams["page_size"] = pageSize
        queryParams["city_code"] = UserSessionStore.getInstance().getCityCode()
        // user_id is sent only for another user's zone, so the viewer's own request carries no
        // user id.
        if (!self) {
            queryParams["user_id"] = userId
        }
        CircleApi.getMyCircles(queryParams, object : ResultCallback<CircleListBean>() {
            override fun onResult(result: ResultSupport<CircleListBean>) {
                if (!isAdded) return
                val listBean = result.getData()
                // The current page value decides whether to clear, so page 1 replaces the list and
                // higher pages append. A null or empty result on page 1 leaves the list empty.
                val temp = if (page == 1) {
                    circles.clear()
                    listBean?.items
                } else {
                    listBean?.items
                }
                if (!temp.isNullOrEmpty()) {
                    circles.addAll(temp)
                }

                adapter?.notifyDataSetChanged()
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.d(tag, "request$msg")
                // This undoes only the increment made for this request by onLoadMore. For example,
                // if a request for page 3 fails while page is still 3, page becomes 2 and the next
                // load-more asks for 3 again. If a refresh has set page to 1 in the meantime, the
                // values no longer match and page is left alone. Page 1 is never decremented.
                if (requestedPage > 1 && page == requestedPage) {
                    page--
                }
            }
        })
    }

    private fun readArguments() {
        userId = requireArguments().getString("id", "")
        self = requireArguments().getBoolean("mSelf", true)
        Logger2.d("getStringExtra", "动态-getIntent-user_id--$userId--mSelf--$self")
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        readArguments()
        initView()
        initPageData()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentZoneRecylerviewBinding {
        return FragmentZoneRecylerviewBinding.inflate(inflater, container, false)
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    private fun initView() {
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this.context)
            // Inside apply, adapter refers to the RecyclerView's property, so the qualified
            // this@ZoneCircleFragment is needed to also store the adapter in the fragment's field.
            adapter = ZoneCircleAdapter("my_circle_type", circles).also { this@ZoneCircleFragment.adapter = it }
        }
        (mBinding.recyclerView.adapter as ZoneCircleAdapter).setEmptyView(R.layout.empty_search_result)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The page goes up before the request is made, and it goes back down if the request
     * fails.
     */
    fun onLoadMore() {
        page++
        initPageData()
    }

    fun onRefresh() {
        page = 1
        initPageData()
    }

}
