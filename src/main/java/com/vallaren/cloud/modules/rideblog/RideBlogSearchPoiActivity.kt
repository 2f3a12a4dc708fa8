/*
 * Lets the user search places by keyword around a stored latitude and longitude, then returns the
 * picked place name to the caller as an activity result, along with its isStart flag. Each text
 * change resets to the first page and searches again, and scrolling to the end loads the next page
 * through the adapter's load-more module. Results become RideBlogPoiBean items that replace or
 * extend the list depending on the page. The page counter and the current text are shared with the
 * async callback, which uses them to drop stale responses.
 */
package com.vallaren.cloud.modules.rideblog

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.NiuPoi
import com.vallaren.cloud.databinding.RideBlogSearchPoiActivityBinding
import com.vallaren.cloud.manager.TrackCache as AddressSearchHelper
import com.vallaren.cloud.modules.rideblog.adapter.RideBlogChosePositionAdapter
import com.vallaren.cloud.modules.rideblog.adapter.RideBlogChosePositionAdapter.OnPositionClickListener
import com.vallaren.cloud.modules.rideblog.bean.RideBlogPoiBean
import com.vallaren.cloud.utils.DisplayViewUtils
import geo.PoiSearchCallback

class RideBlogSearchPoiActivity : BaseActivityNew(), View.OnClickListener {
    /**
     * Search centre. Both start at 0.0, are changed in this class only by restoreState, and are
     * written back in saveState together with isStart.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var isStart = false
    /**
     * 1-based page of the current search. It is reset to 1 on every non-empty text change and
     * incremented by loadNextPage.
     */
    private var pageIndex = 1
    private val adapter: RideBlogChosePositionAdapter = RideBlogChosePositionAdapter(true)
    private val bindingLazy = lazy { RideBlogSearchPoiActivityBinding.inflate(layoutInflater) }
    private val binding: RideBlogSearchPoiActivityBinding by bindingLazy

    override fun initViews() {
        super.initViews()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        initThemeView()
        binding.searchEt.requestFocus()
    }

    private fun initThemeView() {
        if (ThemeManager.getInstance().isDarkMode()) {
            binding.contentRootView.setBackgroundColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.black
                )
            )
            adapter.setDarkMode(true)
        }
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        isStart = bundle.getBoolean("isStart", isStart)
        latitude = bundle.getDouble("lat", latitude)
        longitude = bundle.getDouble("lng", longitude)
    }

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putBoolean("isStart", isStart)
        bundle.putDouble("lat", latitude)
        bundle.putDouble("lng", longitude)
    }

    override fun createContentView(): View? {
        applyStatusBarStyle()
        return binding.root
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.backIcon.setOnClickListener(this)
        binding.clearIv.setOnClickListener(this)
        binding.searchEt.addTextChangedListener(textWatcher)
        adapter.setOnPositionClickListener(itemClickListener)
        adapter.loadMoreModule.setOnLoadMoreListener { loadNextPage() }
    }


    /**
     * Mirrors setEventListener by detaching every listener it attached.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.backIcon.setOnClickListener(null)
        binding.clearIv.setOnClickListener(null)
        binding.searchEt.removeTextChangedListener(textWatcher)
        adapter.setOnPositionClickListener(null)
        adapter.loadMoreModule.setOnLoadMoreListener(null)
    }

    override fun onClick(v: View?) {
        if (DisplayViewUtils.checkNetworkState()) return
        when (v?.id) {
            R.id.backIcon -> finish()
            // Clearing the text fires afterTextChanged, which hides this button and empties the
            // list.
            R.id.clearIv -> binding.searchEt.setText("")
        }
    }

    private val itemClickListener =
        OnPositionClickListener { position: Int, _: View ->
            if (DisplayViewUtils.checkNetworkState()) return@OnPositionClickListener
            // Only the name and isStart go back to the caller; the item's address is not returned.
            val poiBean: RideBlogPoiBean = adapter.data[position] as RideBlogPoiBean
            val intent = Intent()
            intent.putExtra("name", poiBean.name)
            intent.putExtra("isStart", isStart)
            setResult(RESULT_OK, intent)
            finish()
        }

    private fun loadNextPage() {
        // The increment comes before the search so the request and the stale check in searchPoi
        // both use the new page.
        pageIndex++
        searchPoi(binding.searchEt.text.toString())
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Empty text clears the list without sending a request; any other text restarts at
            // page 1.
            if (!TextUtils.isEmpty(s.toString())) {
                binding.clearIv.visibility = View.VISIBLE
                pageIndex = 1
                searchPoi(s.toString())
            } else {
                binding.clearIv.visibility = View.INVISIBLE
                adapter.setItems(null)
            }
        }
    }

    private fun searchPoi(keyWord: String) {
        val requestPage = pageIndex
        AddressSearchHelper.searchNearbyPois(
            this,
            keyWord,
            latitude,
            longitude,
            5000,
            30,
            pageIndex,
            object : PoiSearchCallback {
                override fun onResult(list: List<NiuPoi>) {
                    // A response is dropped if another page was requested or the text changed
                    // since it was sent. For example, page 1 for "caf" arriving after the user
                    // typed "cafe", or after loadNextPage moved pageIndex to 2.
                    if (requestPage != pageIndex || keyWord != binding.searchEt.text.toString()) return
                    adapter.loadMoreModule.loadMoreComplete()
                    // More pages are offered only while a page brings at least 20 results; a
                    // shorter page turns load-more off.
                    adapter.loadMoreModule.isEnableLoadMore = list.size >= 20
                    val beanList: MutableList<RideBlogPoiBean> = ArrayList()
                    for (item in list) {
                        val poiBean = RideBlogPoiBean()
                        poiBean.address = item.address
                        poiBean.name = item.name
                        poiBean.isSelected = false
                        beanList.add(poiBean)
                    }
                    // The first page replaces the list and hands the adapter the keyword; later
                    // pages are appended.
                    if (pageIndex == 1) {
                        adapter.setSearchWord(keyWord)
                        adapter.setItems(beanList)
                    } else {
                        adapter.appendItems(beanList)
                    }
                }
            })
    }
}
