/*
 * Runs the community search page: it loads hot keywords, search history and recommended circles
 * through SearchViewModel into a header-plus-history list, and shows results by putting a
 * SearchResultFragment into fl_result. A keyword can come from typing and pressing the IME search
 * action, tapping a hot chip, or a history or circle pick posted on LiveEventBus; each path writes
 * the keyword into etSearch and then calls performSearch or startSearch. Both fall back to the
 * first hot keyword when the box is blank. onInitView wires observers first, then the views, then
 * starts the loads.
 */
package com.vallaren.cloud.modules.community.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayoutManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.ActivitySearchBinding
import com.vallaren.cloud.databinding.HeaderHotSearchBinding
import com.vallaren.cloud.modules.community.bbs.bean.BaseCircleBean
import com.vallaren.cloud.modules.community.bbs.circle.adapters.RecomCirAdapter
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.widget.util.invisible
import com.vallaren.widget.util.setMultiClick
import com.vallaren.widget.util.visible
import app.toast2.ToastUtils

class SearchActivity : BaseMVVMActivity<ActivitySearchBinding, SearchViewModel>(),
    PageStatistic {

    companion object {
        fun launch(context: Context) {
            val intent = NavigationUtils.createIntentForClass(context, SearchActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Pixel height of each hot keyword chip, read in onInitView; chips built before that would get
     * height 0.
     */
    private var hotSearchItemHeight: Float = 0f //热搜词条高度
    /**
     * Set only by performSearch; once true, later performSearch calls post the keyword to the
     * showing fragment instead of replacing it. startSearch neither reads nor sets it.
     */
    private var searchResultShown: Boolean = false //搜索结果是否已显示
    private lateinit var historyAdapter: SearchHistoryAdapter
    /**
     * Set only from a non-empty list; its first entry is the hint and the fallback keyword for a
     * blank search.
     */
    private var hotKeywords: List<String>? = null //热榜中的词条
    /**
     * Inflated once and used as the history list's header; it holds the hot chips, the delete
     * button and the recommended circles.
     */
    private val headerBinding: HeaderHotSearchBinding by lazy {
        HeaderHotSearchBinding.inflate(layoutInflater)
    }

    /**
     * One-shot flag, so the keyboard pops up on the first window focus gain only, not each time
     * focus returns to the window.
     */
    private var shouldShowKeyboard: Boolean = true

    override fun createViewBinding(): ActivitySearchBinding {
        return ActivitySearchBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        hotSearchItemHeight = DisplayViewUtils.getDimensionPixels(
            this,
            R.dimen.hot_search_item_height
        ).toFloat()
        observeMessage()
        initPageView()
        initPageData()
        showLoadingDialog("", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && shouldShowKeyboard) {
            DisplayViewUtils.requestFocusAndShowKeyboard(binding.etSearch)
            shouldShowKeyboard = false
        }
    }

    //展示热搜词
    private fun showHotKeywords(searchList: List<String>) {
        // An empty list leaves the hot section's visibility, hint and hotKeywords as they were.
        if (searchList.isNotEmpty()){
            headerBinding.tvHotSearch.visible()
            headerBinding.fblHot.visible()
            hotKeywords = searchList
            binding.etSearch.hint = searchList[0]
        }
        // Chips are added after any children fblHot already holds.
        for (search in searchList) {
            // 创建一个新的 TextView
            headerBinding.fblHot.addView(createHotSearchItem(search))
        }
    }

    private fun createHotSearchItem(searchStr: String): TextView {
        val itemView = TextView(this)
        itemView.text = searchStr
        itemView.setTextColor(
            DisplayViewUtils.getColorCompat(
                itemView.context,
                R.color.light_text_color
            )
        )
        itemView.gravity = Gravity.CENTER
        // Width wraps the text; height is fixed to hotSearchItemHeight truncated to an int.
        val params: FlexboxLayoutManager.LayoutParams =
            FlexboxLayoutManager.LayoutParams(
                FlexboxLayoutManager.LayoutParams.WRAP_CONTENT,
                hotSearchItemHeight.toInt()
            )
        val horizonPaddingDp = DensityUtils.dp2px(this, 5f)
        val verticalPaddingDp = DensityUtils.dp2px(this, 18f)
        // The 18 dp value goes to left and right and the 5 dp value to top and bottom.
        itemView.setPadding(verticalPaddingDp, horizonPaddingDp, verticalPaddingDp, horizonPaddingDp)
        // 10 dp top and end margins space the chips within and between flex rows.
        params.setMargins(
            0,
            DensityUtils.dp2px(this, 10f),
            DensityUtils.dp2px(this, 10f),
            0
        )
        itemView.layoutParams = params
        itemView.setBackgroundResource(R.drawable.city_search_shape)
        // A tap reports a "hotKeywords" event, and performSearch then reports a "search" event
        // too.
        itemView.setMultiClick {
            binding.etSearch.setText(searchStr)
            StatisticReporter.reportSearchEvent("hotKeywords", searchStr)
            performSearch()

        }

        return itemView
    }

    //点击推荐圈子
    private fun onCircleClicked(bean: BaseCircleBean) {
        // Goes through startSearch, so a circle pick always replaces the result fragment and
        // reports no event.
        binding.etSearch.setText(bean.name)
        startSearch()
    }

    //改变搜索历史中的搜索内容
    private fun onHistoryKeywordChanged(keyword: String) {
        // Reached from the key_search_history channel; reports the pick, then performSearch
        // reports "search" as well.
        binding.etSearch.setText(keyword)
        StatisticReporter.reportSearchEvent("historyKeywords", keyword)
        performSearch()
    }

    private fun startSearch() {
        var searchStr: String = binding.etSearch.text?.toString() ?: ""
        // Whitespace-only input counts as blank. With no hot keyword to fall back on, a toast is
        // shown and nothing is saved or searched.
        if (searchStr.trim().isEmpty()) {
            searchStr = hotKeywords?.takeIf { it.isNotEmpty() }?.firstOrNull() ?: run {
                ToastUtils.show(R.string.B26_Title_02_36)
                return
            }
            binding.etSearch.setText(searchStr)
            // setText puts the cursor at the start, so it is moved to the end of the filled-in
            // keyword.
            binding.etSearch.setSelection(binding.etSearch.text.length)
        }
        viewModel.addSearchHistory(searchStr)
        DisplayViewUtils.hideSoftInput(binding.etSearch)
        binding.etSearch.clearFocus()
        binding.resultContainer.visible()
        // commitAllowingStateLoss lets the replace go through even after the activity state was
        // saved, though the change is then lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_result, SearchResultFragment.newInstance(searchStr))
            .commitAllowingStateLoss()
        // The commit runs asynchronously; the 50 ms delay lets the transaction run before
        // action_vp subscribers get the empty post.
        binding.resultContainer.postDelayed({
            com.jeremyliao.liveeventbus.LiveEventBus.get<String>("action_vp").post("")
        }, 50)
    }

    private fun performSearch() {
        var searchStr: String = binding.etSearch.text?.toString() ?: ""
        if (searchStr.trim().isEmpty()) {
            searchStr = hotKeywords?.takeIf { it.isNotEmpty() }?.firstOrNull() ?: run {
                ToastUtils.show(R.string.B26_Title_02_36)
                return
            }
            binding.etSearch.setText(searchStr)
            binding.etSearch.setSelection(binding.etSearch.text.length)
        }
        // Unlike startSearch, every search that passes the blank check is reported here.
        StatisticReporter.reportSearchEvent("search", searchStr)
        viewModel.addSearchHistory(searchStr)
        DisplayViewUtils.hideSoftInput(binding.etSearch)
        binding.etSearch.clearFocus()
        // Later searches reuse the showing fragment by posting the keyword on key_search_str.
        if (searchResultShown) {
            com.jeremyliao.liveeventbus.LiveEventBus.get<String>("key_search_str").post(searchStr)
            return
        }
        searchResultShown = true
        binding.resultContainer.visible()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_result, SearchResultFragment.newInstance(searchStr))
            .commitAllowingStateLoss()
    }

    private fun initPageData() {
        // The three loads are independent; their results arrive through the observers in
        // observeMessage.
        viewModel.loadHotSearch()
        viewModel.loadSearchHistory()
        viewModel.loadRecommendCircles()
    }

    private fun initPageView() {
        headerBinding.btnDel.setMultiClick {
            viewModel.clearSearchHistory()
        }
        val headerView = headerBinding.root
        headerBinding.rcyRecommentCircle.adapter = RecomCirAdapter(1)
        historyAdapter = SearchHistoryAdapter()
        // The header is added before the adapter is attached, so it shows above the first history
        // row.
        historyAdapter.addHeaderView(headerView)
        binding.historyList.adapter = historyAdapter
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only a null Editable leaves the icon visible. invisible keeps the icon's layout
                // space, so the field width does not jump.
                if (s?.isEmpty() == true) {
                    binding.clearIcon.invisible()
                } else {
                    binding.clearIcon.visible()
                }
            }
        })
        binding.clearIcon.setMultiClick {
            binding.etSearch.setText("")
        }
        // Only the search action is consumed; returning false for the others leaves their default
        // handling in place.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                true
            } else {
                false
            }
        }
        binding.cancelButton.setOnClickListener {
            onBackPressed()
        }
    }

    private fun observeMessage() {
        viewModel.hotSearchList.observe(this) {
            // A null emission is treated as an empty list, which leaves the hot section unchanged.
            showHotKeywords(it ?: emptyList())
        }

        // historyAdapter is created in initPageView, after this observer is registered.
        viewModel.searchHistory.observe(this) { list ->
            historyAdapter.setList(list)
        }

        com.jeremyliao.liveeventbus.LiveEventBus.get<String>("key_search_history").observe(this) {
            onHistoryKeywordChanged(it)
        }

        com.jeremyliao.liveeventbus.LiveEventBus.get<BaseCircleBean>("key_search_circle").observe(this) {
            onCircleClicked(it)
        }

        // The cast relies on initPageView having set a RecomCirAdapter on this list.
        viewModel.recommendCircleList.observe(this) {
            (headerBinding.rcyRecommentCircle.adapter as RecomCirAdapter).replaceDatas(it)
        }
    }
}
