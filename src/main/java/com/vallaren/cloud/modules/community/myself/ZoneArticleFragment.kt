/*
 * Shows a user's articles in a paged list, with a different empty view depending on whether the
 * list belongs to the viewer. newInstance stores the user id and the own-zone flag as arguments.
 * initViews reads them, builds the list and its adapter, then loads the first page. Each load
 * sends the current page value to UserRepository, and the callback adds the returned items to
 * articles, the list the adapter was built from, then notifies the adapter. page works as a
 * cursor: 0 asks for the start and clears the list, onRefresh resets it to 0, and onLoadMore
 * reuses whatever it holds.
 */
package com.vallaren.cloud.modules.community.myself

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.community.api.UserRepository
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMFragment
import com.vallaren.cloud.base.mvvm.BaseViewModel
import com.vallaren.cloud.databinding.FragmentZoneRecylerviewBinding
import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean
import com.vallaren.cloud.modules.community.bbs.bean.ArticleListBean
import com.vallaren.cloud.modules.community.bbs.bean.BaseArticleBean
import com.vallaren.cloud.modules.community.detail.ArticleDetailActivity
import com.vallaren.cloud.modules.community.myself.adapter.ZoneCollectAdapter as ZoneArticleAdapter
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil as DensityUtils
import com.view.decoration.CommonDecoration
import log.Logger2

class ZoneArticleFragment : BaseMVVMFragment<FragmentZoneRecylerviewBinding, BaseViewModel>() {

    var page = 0
    var adapter: ZoneArticleAdapter? = null
    var userId: String = ""
    var self = true
    /**
     * The adapter is built from this list in initView, and the load callback fills it. It is
     * dereferenced with !! throughout, so it must stay non-null.
     */
    var articles: MutableList<ArticleBean>? = ArrayList()

    companion object Factory {
        // readArguments reads these values back under the same keys, "id" and "mSelf". Passing
        // them as fragment arguments keeps them when the fragment is re-created.
        fun newInstance(uid: String, mSelf: Boolean): ZoneArticleFragment {
            return ZoneArticleFragment().apply {
                arguments = Bundle().apply {
                    putString("id", uid)
                    putBoolean("mSelf", mSelf)
                }
            }
        }
    }

    private fun loadData() {
        Logger2.d("ZoneArticleFragment", "文章-getData-user_id--$userId--mSelf--$self")
        UserRepository.getInstance().getUserArticles(page, userId, 1,
            object :
                ResultCallback<ArticleListBean>() {
                override fun onResult(result: ResultSupport<ArticleListBean>) {
                    // The response can arrive after the fragment has been detached, and stopping
                    // here avoids updating a list that is no longer shown.
                    if (!isAdded) return
                    Logger2.d("ZoneArticleFragment", "userHomePostsList success")
                    val listBean = result.getData()
                    if (listBean == null) return
                    val temp = listBean.items
                    // A cursor of 0 means a fresh load, so old items are dropped before new ones
                    // are added, while later pages append. An empty response leaves page
                    // unchanged, so the next load-more sends the same cursor again.
                    if (page == 0) {
                        articles!!.clear()
                    }
                    if (temp?.isNotEmpty() == true) {
                        articles!!.addAll(temp)
                        // the id of the last loaded article is the cursor for the next page
                        page = temp[temp.size - 1].id
                    }
                    if (null != adapter) {
                        adapter!!.notifyDataSetChanged()
                        adapter!!.loadMoreModule.loadMoreComplete()
                    }
                }

                override fun onFailure(msg: String, status: Int) {
                    Logger2.e("ZoneArticleFragment", "userHomePostsList fail: $msg")
                }
            })
    }

    private fun readArguments() {
        // Missing values fall back to an empty user id and to treating the zone as the viewer's
        // own. requireArguments throws if no Bundle was set at all.
        userId = requireArguments().getString("id", "")
        self = requireArguments().getBoolean("mSelf", true)
        Logger2.d("getStringExtra", "文章-getIntent-user_id--$userId--mSelf--$self")
    }

    private fun initPageData() {
        page = 0
        loadData()
    }

    private fun initView() {

        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = ZoneArticleAdapter(articles!!)

        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.addItemDecoration(
            CommonDecoration.create(
                DensityUtils.dp2px(
                    context,
                    8f
                )
            )
        )
        // Only items whose isArticle() is true open the detail screen, which is given the
        // article's id. Other items ignore the click. Every item must be a BaseArticleBean, or the
        // cast fails.
        adapter!!.setOnItemClickListener { adapter, view, position ->
            val datas = adapter.data

            if ((adapter.data[position] as BaseArticleBean).isArticle()) {
                ArticleDetailActivity.start(
                    requireContext(),
                    (datas[position] as BaseArticleBean).id
                )
            }
        }
        val emptyView: View
        if (self) {
            emptyView = View.inflate(requireContext(), R.layout.layout_zone_self_empty_view, null)
        } else {
            emptyView = View.inflate(requireContext(), R.layout.layout_zone_other_empty_view, null)
        }
        // Only the viewer's own empty view gets custom texts and a button that opens the article
        // editor with an empty argument. The other-user layout is shown exactly as inflated.
        if (self) {
            emptyView.findViewById<TextView>(R.id.dataViewTag).text =
                getString(R.string.Text_1969_L)
            emptyView.findViewById<TextView>(R.id.dataViewIns).visibility = View.GONE
            emptyView.findViewById<TextView>(R.id.toWriteOne).text =
                getString(R.string.Text_1971_L)
            emptyView.findViewById<TextView>(R.id.toWriteOne).setOnClickListener {
                NavigationUtils.openArticleEdit(getHostActivity(), "")
            }
        }
        adapter!!.setEmptyView(emptyView)
    }


    fun onLoadMore() {
        loadData()
    }

    fun onRefresh() {
        initPageData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The order matters: readArguments sets userId and self, which initView needs to pick the
     * empty view and the first load needs for its request.
     */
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
}
