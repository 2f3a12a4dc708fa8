/*
 * Lets the user search for a ride location by keyword and sends the chosen tip, favorite or map
 * choice back to the caller through setResult. Typing is debounced: afterTextChanged posts
 * searchRunnable on the edit view, and the runnable starts an asynchronous com.amap Inputtips
 * request and saves the keyword into the stored search history. onGetInputtips then fills
 * TipAdapter and shows or hides the operation layout. queryText holds the last queued keyword; it
 * is used to skip repeated queries and is reset on blank input. setEventListener restores a
 * keyword and tip list passed in through the intent before attaching the text watcher, and a tip
 * click returns those same extras, so the results can be passed back in when the page is opened
 * again.
 */
package com.vallaren.cloud.modules.ride

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.TextView
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.FavoriteLocationBean
import com.vallaren.cloud.databinding.RidingQueryTargetLocationActivityBinding
import com.vallaren.cloud.modules.ride.util.FavoriteLocationUtil
import com.vallaren.cloud.store.LocationStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil
import com.vallaren.cloud.utils.JsonUtils2 as JsonUtils
import app.toast2.ToastUtils
import log.Logger2
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * 搜索目的地的页面
 */
class RidingQueryLocationActivity : BaseActivityNew(), View.OnClickListener, TextWatcher, Inputtips.InputtipsListener, AdapterView.OnItemClickListener {
    companion object {
        const val TAG: String = "RidingQueryLocationActivityTag"

        /**
         * 进入选择上车地点/目的地点的页面
         */
        const val CHOOSE_LOCATION_FROM_MAP = "CHOOSE_LOCATION_FROM_MAP"

        /**
         * 搜索历史的关键词
         */
        const val QUERY_LOCATION_KEY_WORD = "QUERY_LOCATION_KEY_WORD"

        /**
         * 搜索历史的关键词的返回数据 json
         */
        const val QUERY_LOCATION_CALLBACK_LIST = "QUERY_LOCATION_CALLBACK_LIST"

    }

    /**
     * Holds the latest Inputtips request so that afterTextChanged can detach its listener before a
     * newer query is queued.
     */
    var mInputTips: Inputtips? = null

    private lateinit var binding: RidingQueryTargetLocationActivityBinding
    private lateinit var tipAdapter: TipAdapter

    private lateinit var historyAdapter: HistoryAdapter

    // 默认使用LocationStore全局监听的城市
    private var cityCode = LocationStore.getInstance().getLocationCity()
    /**
     * Mirrors the stored keyword history; HistoryAdapter copies it on setItems, so changes here
     * show only after refreshHistoryVisibility.
     */
    private val historyList: ArrayList<String> = ArrayList(10)
    /**
     * Debounce delay in milliseconds; a history click lowers it to 100 and afterTextChanged sets
     * it back to 1000 once the next query is posted.
     */
    private var searchDelay = 1000L

    // 上次的查询的字符串
    private var queryText: String = ""

    /**
     * Runs on the edit view's handler after the debounce delay and reads queryText at run time, so
     * only the latest keyword is searched. Besides the request, it sets the highlight keyword and
     * saves the keyword into the history.
     */
    private val searchRunnable = Runnable {
        val text = queryText
        if (text.isEmpty()) return@Runnable
        tipAdapter.keyword = text
        // --检索逻辑
        DisplayViewUtils.setVisibilityIfChanged(binding.clearInputBtn, View.VISIBLE)
        // The query is limited to cityCode, which was read from LocationStore when the activity
        // was created.
        val inputTips = Inputtips(applicationContext, InputtipsQuery(text, cityCode))
        inputTips.setInputtipsListener(this)
        inputTips.requestInputtipsAsyn()
        this.mInputTips = inputTips
        // 保存并且刷新列表
        val tempList = FavoriteLocationUtil.saveSearchKeyWord(applicationContext, text)
        historyList.clear()
        historyList.addAll(tempList)
        refreshHistoryVisibility()
    }


    override fun createContentView(): View {
        applyStatusBarStyle()
        binding = RidingQueryTargetLocationActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
        super.initViews()
        // 全面屏支持
        (binding.queryLocationTitleBarLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Only when the status bar is translucent does the title bar move down by the status
            // bar height, so it is not drawn under the bar.
            if (isStatusTranslucent()) {
                topMargin = getStatusBarHeight()
            }
        }
        tipAdapter = TipAdapter()
        binding.inputtipList.adapter = tipAdapter
        // 历史记录
        historyAdapter = HistoryAdapter()
        // A null or empty stored history leaves historyList empty, and refreshHistoryVisibility
        // then hides the history bar.
        FavoriteLocationUtil.getSearchKeyWordList(applicationContext)?.apply {
            if (this.isNotEmpty()) {
                historyList.addAll(this)
            }
        }
        binding.searchHistoryListView.adapter = historyAdapter
        refreshHistoryVisibility()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.info(TAG, "onActivityResult, requestCode=$requestCode , resultCode=$resultCode")
        when (requestCode) {
            // Request 10 is the FavoriteLocationActivity launch in onClick; a FavoriteLocationBean
            // it returns is passed straight back to this page's caller under the same
            // extra_location key.
            10 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val location = data.getSerializableExtra("extra_location")
                    if (location is FavoriteLocationBean) {
                        val intent = Intent()
                        intent.putExtra("extra_location", location)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Whenever checkNetworkState returns true, every click below is ignored, including back.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        when (v?.id) {
            R.id.backIcon -> {
                onBackPressed()
            }

            // 进入选择地图界面，并且将选择的地点返回
            R.id.goChooseLocationLayout -> {
                // This result carries only the "from" marker and no location.
                val intent = Intent()
                intent.putExtra("from", CHOOSE_LOCATION_FROM_MAP)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            R.id.goFavoriteLocationLayout -> {
                startActivityForResult(Intent(applicationContext, FavoriteLocationActivity::class.java), 10)
            }

            R.id.clearInputBtn -> {
                // Setting empty text runs afterTextChanged's blank branch, which clears the tips
                // and shows the operation layout again.
                binding.searchEditView.setText("")
                DisplayViewUtils.setVisibilityIfChanged(binding.clearInputBtn, View.INVISIBLE)
            }

            R.id.deleteHistoryBtn -> {
                // Clears both the stored keywords and the in-memory copy, then hides the history
                // bar through refreshHistoryVisibility.
                FavoriteLocationUtil.clearSearchKeyWord(applicationContext)
                historyList.clear()
                refreshHistoryVisibility()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        historyList.clear()
        historyAdapter.setItems(historyList)
    }

    override fun onGetInputtips(list: List<Tip>?, rCode: Int) {
        Logger2.info(TAG, "onGetInputtips, rCode = $rCode")
        // A response that arrives after the field was cleared is dropped, so stale tips do not
        // reappear over the empty input.
        if (TextUtils.isEmpty(binding.searchEditView.text)) {
            Logger2.info(TAG, "onGetInputtips, searchView is clear")
            return
        }
        // Only code 1000 replaces the tips. On any other code the previous tips stay, and the
        // visibility below is decided by them.
        if (rCode == 1000) {// 正确返回
            tipAdapter.setTips(list)
        }
        // Tips and the operation layout take turns: any tip hides the layout, and no tips show it.
        if (tipAdapter.count > 0) {
            DisplayViewUtils.setVisibilityIfChanged(binding.operationLayout, View.INVISIBLE)
        } else {
            DisplayViewUtils.setVisibilityIfChanged(binding.operationLayout, View.VISIBLE)
        }
    }

    private fun refreshHistoryVisibility() {
        historyAdapter.setItems(historyList)
        // The bar becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
        DisplayViewUtils.setVisibilityIfChanged(binding.searchHistoryBarLayout, if (historyAdapter.getCount() > 0) View.VISIBLE else View.INVISIBLE)
    }

    override fun afterTextChanged(s: Editable) {
        // Detaching the previous request's listener means a response still in flight cannot call
        // onGetInputtips for outdated text.
        if (mInputTips != null) mInputTips!!.setInputtipsListener(null)
        // Any pending debounced query is cancelled before the new text is judged.
        binding.searchEditView.removeCallbacks(searchRunnable)
        // Blank or whitespace-only input clears the tips and shows the operation layout without
        // querying. queryText is reset, so retyping the same keyword afterwards posts a new
        // query.
        if (s.toString().trim().isEmpty()) {
            queryText = ""
            DisplayViewUtils.setVisibilityIfChanged(binding.clearInputBtn, View.INVISIBLE)
            tipAdapter.setTips(null)
            DisplayViewUtils.setVisibilityIfChanged(binding.operationLayout, View.VISIBLE)
            return
        }
        val trimText = s.toString().trim()
        // A trimmed text equal to the last queued keyword posts nothing.
        if (trimText == queryText) return
        queryText = trimText
        binding.searchEditView.tag = ""
        // Posting on the view ties the runnable to the view's handler, which removeCallbacks above
        // relies on.
        binding.searchEditView.postDelayed(searchRunnable, searchDelay)
        searchDelay = 1000L
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (parent == null) return
        when (parent.id) {
            R.id.searchHistoryListView -> { // 查询历史-点击列表
                val keyword = historyAdapter.getItem(position)
                if (keyword != null && keyword.isNotEmpty()) {
                    // The shorter delay makes the setText below search almost at once;
                    // afterTextChanged sets it back to 1000 after posting.
                    searchDelay = 100L
                    binding.searchEditView.setText(keyword)
                    binding.searchEditView.setSelection(keyword.length)
                }
            }

            else -> { // 信息搜索-点击列表
                val tip = (tipAdapter.getItem(position))
                if (tip == null) return
                val location = FavoriteLocationBean()
                // A tip without a point cannot become a location, so a toast is shown and nothing
                // is returned.
                if (tip.point == null) {
                    ToastUtils.show(R.string.B33_Title_02_44)
                    return
                }
                location.setLat(tip.point.latitude)
                location.setLng(tip.point.longitude)
                location.setPoi_id(tip.poiID)
                location.setName(tip.name)
                location.setAddress(tip.address)
                val intent = Intent()
                intent.putExtra("extra_location", location)
                if (!TextUtils.isEmpty(binding.searchEditView.text)) {
                    // Only a non-blank field adds the keyword extra, and it is trimmed like
                    // queryText.
                    intent.putExtra(QUERY_LOCATION_KEY_WORD, binding.searchEditView.text.toString().trim())
                }
                // The full tip list goes back as JSON under the extra that setEventListener reads
                // when this page is opened again with a keyword.
                intent.putExtra(QUERY_LOCATION_CALLBACK_LIST, JsonUtils.toJson(tipAdapter.getTips()))
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Mirrors setEventListener, removing every listener it set, including the text watcher.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.backIcon.setOnClickListener(null)
        binding.clearInputBtn.setOnClickListener(null)
        binding.goChooseLocationLayout.setOnClickListener(null)
        binding.goFavoriteLocationLayout.setOnClickListener(null)
        binding.deleteHistoryBtn.setOnClickListener(null)
        binding.inputtipList.onItemClickListener = null
        binding.searchHistoryListView.onItemClickListener = null
        // 注销监听
        binding.searchEditView.removeTextChangedListener(this)
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.backIcon.setOnClickListener(this)
        binding.clearInputBtn.setOnClickListener(this)
        binding.goChooseLocationLayout.setOnClickListener(this)
        binding.goFavoriteLocationLayout.setOnClickListener(this)
        binding.deleteHistoryBtn.setOnClickListener(this)
        binding.inputtipList.onItemClickListener = this
        binding.searchHistoryListView.onItemClickListener = this
        // --读取缓存的关键词
        val key = intent.getStringExtra(QUERY_LOCATION_KEY_WORD)
            ?: ""
        if (key.isNotEmpty()) {
            // 读取缓存的查询结果，并且展示列表
            val cacheResult = intent.getStringExtra(QUERY_LOCATION_CALLBACK_LIST) ?: ""
            @Suppress("UNCHECKED_CAST")
            val cache = JsonUtils.parseJson(cacheResult) as List<Tip>?
            if (!cache.isNullOrEmpty()) {
                // setText runs before addTextChangedListener below, so restoring the text does not
                // start a query.
                binding.searchEditView.setText(key)
                binding.searchEditView.setSelection(key.length)
                // With queryText equal to the restored key, retyping the same keyword does not
                // search again.
                queryText = key // 在外层已经查找过一遍了
                tipAdapter.setTips(cache)
                if (tipAdapter.count > 0) {
                    DisplayViewUtils.setVisibilityIfChanged(binding.operationLayout, View.INVISIBLE)
                } else {
                    DisplayViewUtils.setVisibilityIfChanged(binding.operationLayout, View.VISIBLE)
                }
            }
        }
        binding.searchEditView.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Shows input tips and highlights occurrences of keyword in each tip name; keyword is set by
     * searchRunnable and cleared when the tips become empty.
     */
    private class TipAdapter : BaseAdapter() {
        private val tips = ArrayList<Tip>()
        var keyword: String = ""

        override fun getCount(): Int {
            return tips.size
        }

        override fun getItem(position: Int): Tip? {
            // An out-of-range position gives null instead of throwing, which onItemClick checks
            // for.
            return if (position > -1 && position < tips.size) tips[position] else null
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var retView = convertView
            if (retView == null) {
                // Inflated without a parent; recycled views are reused, and both text views are
                // set again for every position.
                retView = LayoutInflater.from(parent.context).inflate(R.layout.riding_query_target_location_adapter_item, null)
            }
            val locationNameTv = retView!!.findViewById<TextView>(R.id.locationNameTv)
            val locationAddressTv = retView.findViewById<TextView>(R.id.locationAddressTv)
            // Matches of the keyword in the tip name are highlighted. The keyword is quoted and
            // matched as literal text.
            if (keyword.isNotEmpty()) {
                val text = tips[position].name
                val st: Spannable = SpannableString(text)
                val color = DisplayViewUtils.getColorCompat(parent.context, R.color.color_DF001F)
                try {
                    // Example: keyword "park" and name "park by park" give two red spans, at 0..4
                    // and 8..12. Matching is case-sensitive.
                    val pattern = Pattern.compile(Pattern.quote(keyword))
                    val matcher = pattern.matcher(text)
                    while (matcher.find()) {
                        st.setSpan(ForegroundColorSpan(color), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    locationNameTv.text = st
                } catch (e: Exception) {
                    locationNameTv.text = text
                }
            } else {
                locationNameTv.text = tips[position].name
            }
            locationAddressTv.text = tips[position].address
            return retView!!
        }

        fun getTips(): List<Tip> {
            // Returns a copy, so the JSON in onItemClick is a snapshot of the list.
            return ArrayList(tips)
        }

        /**
         * Null or empty input empties the list and also clears keyword, so highlighting starts
         * again only after searchRunnable sets a new keyword.
         */
        fun setTips(tips: List<Tip>?) {
            this.tips.clear()
            if (!tips.isNullOrEmpty()) {
                this.tips.addAll(tips)
            }else{
                // 数据为空，清空关键字
                keyword = ""
            }
            notifyDataSetChanged()
        }

    }

    /**
     * Shows history keywords as plain TextViews built in code, with no layout file.
     */
    private class HistoryAdapter : BaseAdapter() {
        private val items = ArrayList<String>()

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): String? {
            return if (position > -1 && position < items.size) items[position] else null
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var retView = convertView
            // Any recycled view that is not a TextView is replaced by a new one with a 53dp
            // minimum height and 17sp text.
            if (retView == null || retView !is TextView) {
                retView = TextView(parent.context).apply {
                    minHeight = DensityUtil.dp2px(context, 53f)
                    setTextColor(DisplayViewUtils.getColorCompat(context, R.color.color_292929))
                    textSize = 17f
                    gravity = Gravity.CENTER_VERTICAL
                }
            }
            retView.text = items[position]
            return retView
        }

        /**
         * Copies the given list into its own storage, so later changes to the caller's list do not
         * show until setItems is called again.
         */
        fun setItems(items: List<String>?) {
            this.items.clear()
            if (!items.isNullOrEmpty()) {
                this.items.addAll(items)
            }
            notifyDataSetChanged()
        }
    }
}
