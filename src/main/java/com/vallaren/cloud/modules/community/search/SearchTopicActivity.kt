/*
 * Shows a topic picker screen. On start it asks the view model for the topic history and the hot
 * topics, shows the history as chips in a header above the hot list, and returns the chosen topic
 * on the "key_topic_text" LiveEventBus channel before finishing. Hot-list taps and topics posted
 * on "key_topic_add_text" go through selectTopic, which records history first. History taps are
 * first checked with checkTopicValid; an invalid entry is removed from stored history and from the
 * chips. Data arrives only through the LiveData observed in observeMessage.
 */
package com.vallaren.cloud.modules.community.search

import app.toast2.ToastUtils
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.ActivitySearchTopicBinding
import com.vallaren.cloud.databinding.HeaderTopicBinding
import com.vallaren.cloud.modules.community.bean.TopicBean
import com.vallaren.cloud.modules.community.recommend.TopicItemAdapter
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.google.android.flexbox.FlexboxLayoutManager
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.widget.util.gone
import com.vallaren.widget.util.setMultiClick
import com.vallaren.widget.util.visible
import com.view.decoration.CommonDecoration
import search.TopicSearchHistory
import com.jeremyliao.liveeventbus.LiveEventBus

class SearchTopicActivity : BaseMVVMActivity<ActivitySearchTopicBinding, SearchViewModel>(),
    PageStatistic {
    companion object {
        /**
         * Opens the screen with no extras, so it always starts from the stored history and the hot
         * list.
         */
        fun start(context: Context) {
            val intent =
                ActivityNavigator.createIntentForClass(context, SearchTopicActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Inflated lazily on first use in initPageView, then added as the hot-list adapter's header so
     * the history scrolls together with the results.
     */
    private val headerBinding: HeaderTopicBinding by lazy {
        HeaderTopicBinding.inflate(layoutInflater)
    }

    private lateinit var searchTopicItemAdapter: SearchTopicItemAdapter
    lateinit var historyAdapter: TopicItemAdapter

    /**
     * Mirrors the last hot list from topicHotList; the hot-list click handler indexes it by
     * adapter position, so it must be replaced whenever the adapter data is.
     */
    private var resultData: List<TopicBean> = ArrayList()


    /**
     * Only triggers the loads; the results come back through the observers in observeMessage.
     */
    private fun initPageData() {
        viewModel.loadTopicHistory()
        viewModel.searchTopicHotList()
    }

    private fun initPageView() {

        headerBinding.btnDel.setMultiClick {
            viewModel.clearSearchHistory()
        }

        binding.hotList.layoutManager = LinearLayoutManager(this)
        binding.titleBar.titleTextView?.setTypeface(null, Typeface.BOLD)
        searchTopicItemAdapter = SearchTopicItemAdapter()
        val header = headerBinding.root
        // FlexboxLayoutManager wraps the history chips onto as many rows as they need.
        headerBinding.recentlyUsedRecyclerView.layoutManager = FlexboxLayoutManager(this)
        headerBinding.recentlyUsedRecyclerView.addItemDecoration(CommonDecoration.c(DensityUtils.dp2px(this, 4f)))
        historyAdapter = TopicItemAdapter()
        headerBinding.recentlyUsedRecyclerView.adapter = historyAdapter
        // checkTopicValid returns a LiveData whose pair's first flag decides validity, and each
        // tap adds a new observer.
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            val item = historyAdapter.getItem(position) as TopicBean
            viewModel.checkTopicValid(item).observe(this) {
                // Invalid topics are removed from stored history and from the visible chips, and a
                // toast is shown instead of selecting.
                if (it.first) {
                    LiveEventBus.get<TopicBean>("key_topic_text").post(TopicBean(item.id, item.title)) //标签替换为id和名称
                    finish()
                } else {
                    TopicSearchHistory.removeHistory(item)
                    historyAdapter.remove(item)
                    ToastUtils.showToast(R.string.Text_1967_L)
                }
            }
        }

        binding.hotList.adapter = searchTopicItemAdapter
        searchTopicItemAdapter.addHeaderView(header)

        // An item with an empty title is not selected; it shows the same toast as an invalid
        // history topic.
        searchTopicItemAdapter.setOnItemClickListener { adapter, view, position ->
            if (!TextUtils.isEmpty(resultData!![position].title)) {
                selectTopic(resultData!![position])
            } else {
                ToastUtils.showToast(R.string.Text_1967_L)
            }
        }

        // Hides the history header right away instead of waiting for topicHistory to emit an empty
        // list.
        headerBinding.btnDel.setMultiClick {
            viewModel.clearTopicHistory()
            headerBinding.recentlyUsedLayout.gone()
            headerBinding.recentlyUsedRecyclerView.gone()
        }

        binding.searchInput.hint = "# ${getString(R.string.Text_1461_L)}"
        // The input only acts as a launcher: it opens the item-list search screen with transitions
        // set to 0, so no animation plays.
        binding.searchInput.setOnClickListener { view ->
            startActivity(Intent(this@SearchTopicActivity, SearchTopicItemListActivity::class.java))
            overridePendingTransition(0, 0)
        }

        // Topics arriving from other screens are handled like a hot-list tap, so they are also
        // added to history.
        LiveEventBus.get<TopicBean>("key_topic_add_text").observe(this) {
            selectTopic(it as TopicBean)
        }
    }

    /**
     * History is recorded before posting and finishing, so the choice is saved even though the
     * screen closes.
     */
    private fun selectTopic(it: TopicBean) {
        viewModel.addTopicHistory(it)
        //搜索完成-添加标签回传
        LiveEventBus.get<TopicBean>("key_topic_text").post(it)
        finish()
    }

    private fun observeMessage() {
        viewModel.topicHistory.observe(this) {
            // Null or empty history hides both the title row and the chip list; otherwise the
            // chips get a mutable copy.
            if (!it.isNullOrEmpty()) {
                headerBinding.recentlyUsedLayout.visible()
                headerBinding.recentlyUsedRecyclerView.visible()
                historyAdapter.setNewInstance(it.toMutableList())
            } else {
                headerBinding.recentlyUsedLayout.gone()
                headerBinding.recentlyUsedRecyclerView.gone()
            }
        }

        viewModel.topicHotList.observe(this) {
            // A null list becomes an empty list for resultData, while the adapter receives the
            // null as is.
            resultData = it ?: ArrayList()
            searchTopicItemAdapter.setNewInstance(it?.toMutableList())
        }
    }


    override fun createViewBinding(): ActivitySearchTopicBinding {
        return ActivitySearchTopicBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()
        // Views and adapters are set up before the loads start and the observers attach, so
        // historyAdapter and searchTopicItemAdapter exist when data arrives.
        setTitleBarVisible(false)
        initPageView()
        initPageData()
        observeMessage()
    }

    override fun getViewModelClass(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }

}
