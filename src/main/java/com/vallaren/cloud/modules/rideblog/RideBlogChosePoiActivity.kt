/*
 * Lets the user pick a place name for either the start or the end point of a ride blog, as isStart
 * decides. On opening, the active point is reverse-geocoded to fill an address row and a city row,
 * and refresh pages through nearby places into the adapter. Tapping a row or a list item sets the
 * chosen name. Tapping a row clears the list selection; tapping a list item hides the row
 * indicators. The search screen's result and the title bar's right action both end this screen
 * with a result for the caller. Coordinates, mode and name are kept across recreation through
 * saveState and restoreState.
 */
package com.vallaren.cloud.modules.rideblog

import geo.GeoCodeCallback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.GeoCodeInfo
import com.vallaren.cloud.bean.NiuPoi
import com.vallaren.cloud.databinding.RideBlogChosePositionActivityBinding
import com.vallaren.cloud.db.LocationCacheUtils
import com.vallaren.cloud.manager.TrackCache as AddressSearchHelper
import com.vallaren.cloud.modules.rideblog.adapter.RideBlogChosePositionAdapter
import com.vallaren.cloud.modules.rideblog.bean.RideBlogPoiBean
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils

import app.config.ThemeManager

import geo.PoiSearchCallback

class RideBlogChosePoiActivity : BaseActivityNew(), View.OnClickListener {

    /**
     * Lazy, so the layout is inflated on first access; createContentView hands its root to the
     * base class.
     */
    private val binding by lazy {
        RideBlogChosePositionActivityBinding.inflate(layoutInflater)
    }

    private val adapter = RideBlogChosePositionAdapter(false)

    /**
     * These stay 0.0 until restoreState fills them. Both pairs are kept, but only the pair chosen
     * by isStart is geocoded and searched.
     */
    private var startLat = 0.0
    private var startLng = 0.0
    private var endLat = 0.0
    private var endLng = 0.0
    private var isStart = false
    /**
     * Incremented on every load-more and passed to the search below, so each load asks for the
     * next page of the nearby query.
     */
    private var pageIndex = 1
    /**
     * Name returned to the caller; it stays empty until a row, a list item or the geocoded address
     * sets it.
     */
    private var selectedName = ""

    private fun applyDarkTheme() {
        if (ThemeManager.getInstance().isDarkMode()) {
            val whiteColor = DisplayViewUtils.getColorCompat(this, com.vallaren.cloud.R.color.white)
            binding.contentRootView.setBackgroundColor(DisplayViewUtils.getColorCompat(this, com.vallaren.cloud.R.color.black))
            binding.startAddressTv.setTextColor(whiteColor)
            binding.lineView.setBackgroundColor(DisplayViewUtils.getColorCompat(this, com.vallaren.cloud.R.color.black_20))
            binding.cityTv.setTextColor(whiteColor)
            val colorCompat = DisplayViewUtils.getColorCompat(this, com.vallaren.cloud.R.color.color_292929)
            binding.startLayout.setBackgroundColor(colorCompat)
            binding.cityLayout.setBackgroundColor(colorCompat)
            adapter.setDarkMode(true)
        }
    }

    /**
     * Detaches every listener set in setEventListener, including load-more, so taps and paging no
     * longer call into this activity.
     */
    override fun clearEventListener() {
        binding.searchLayout.setOnClickListener(null)
        adapter.loadMoreModule.setOnLoadMoreListener(null)
        adapter.setOnPositionClickListener(null)
        binding.startLayout.setOnClickListener(null)
        binding.cityLayout.setOnClickListener(null)
    }

    override fun createContentView(): View? {
        applyStatusBarStyle()
        return binding.root
    }

    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        outState.putDouble("startLat", startLat)
        outState.putDouble("startLng", startLng)
        outState.putDouble("endLat", endLat)
        outState.putDouble("endLng", endLng)
        outState.putBoolean("isStart", isStart)
        outState.putString("name", selectedName)
    }

    override fun getTitleBarText(): String {
        return if (isStart) {
            getString(com.vallaren.cloud.R.string.E_339_C_20)
        } else {
            getString(com.vallaren.cloud.R.string.E_340_C_20)
        }
    }

    override fun initViews() {
        super.initViews()
        setTitleBarRightText(getString(com.vallaren.cloud.R.string.BT_01))
        // Both indicators start hidden, and onReverseGeocoded decides which one shows.
        DisplayViewUtils.setVisibilityIfChanged(binding.startSelectedIv, View.INVISIBLE)
        DisplayViewUtils.setVisibilityIfChanged(binding.cityIv, View.INVISIBLE)
        // Reverse geocoding uses the start or end coordinates, whichever point is being chosen.
        reverseGeocode(if (isStart) startLat else endLat, if (isStart) startLng else endLng)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        if (isStart) {
            binding.searchDescTv.setText(com.vallaren.cloud.R.string.E_341_C)
        } else {
            binding.searchDescTv.setText(com.vallaren.cloud.R.string.E_342_C)
        }
        // For the end point both row icons get a different oval drawable.
        if (!isStart) {
            binding.startIcon.setBackgroundResource(com.vallaren.cloud.R.drawable.oval_e0192c_a80)
            binding.cityIcon.setBackgroundResource(com.vallaren.cloud.R.drawable.oval_e0192c_a80)
        }
        applyDarkTheme()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        // Code 0 is the code given to openRideBlogSearchPoi in onClick. The search screen's data
        // goes straight to this screen's caller, and the zero transitions drop the closing
        // animation.
        when (requestCode) {
            0 -> {
                setResult(Activity.RESULT_OK, data)
                finish()
                overridePendingTransition(0, 0)
            }
        }
    }

    override fun onClick(v: View?) {
        // Every click is ignored while checkNetworkState() returns true.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        when (v?.id) {
            com.vallaren.cloud.R.id.startLayout -> {
                // The start row takes its displayed text as the name, clears any list selection
                // and moves the indicator to itself; the city row below does the same for the
                // city.
                selectedName = binding.startAddressTv.text.toString()

                adapter.clearSelection()
                DisplayViewUtils.setVisibilityIfChanged(binding.startSelectedIv, View.VISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(binding.cityIv, View.INVISIBLE)
            }
            com.vallaren.cloud.R.id.cityLayout -> {
                selectedName = binding.cityTv.text.toString()

                adapter.clearSelection()
                DisplayViewUtils.setVisibilityIfChanged(binding.startSelectedIv, View.INVISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(binding.cityIv, View.VISIBLE)
            }
            com.vallaren.cloud.R.id.searchLayout -> {
                // Opens the search near the active point and returns here under request code 0.
                NavigationUtils.openRideBlogSearchPoi(this,
                    isStart,
                    if (isStart) startLat else endLat,
                    if (isStart) startLng else endLng,
                    0)
            }
        }
    }

    /**
     * Returns the current name together with isStart; the name can be empty if nothing set it.
     */
    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        super.onTitleBarRightTitleClick(rightTitle)
        val intent = Intent()
        intent.putExtra("name", selectedName)
        intent.putExtra("isStart", isStart)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        startLat = savedInstanceState.getDouble("startLat", startLat)
        startLng = savedInstanceState.getDouble("startLng", startLng)
        endLat = savedInstanceState.getDouble("endLat", endLat)
        endLng = savedInstanceState.getDouble("endLng", endLng)
        isStart = savedInstanceState.getBoolean("isStart", isStart)
        // Falls back to an empty string here, while the other keys fall back to their current
        // values.
        selectedName = savedInstanceState.getString("name", "")
    }

    override fun refresh() {
        super.refresh()
        // Searches within 5000 around the active point with an empty keyword, 30 results per page.
        AddressSearchHelper.searchNearbyPois(this,
            "",
            if (isStart) startLat else endLat,
            if (isStart) startLng else endLng,
            5000,
            30,
            pageIndex,
            object : PoiSearchCallback {
                override fun onResult(result: List<NiuPoi>) {
                    adapter.loadMoreModule.loadMoreComplete()
                    // Load-more stays enabled only while a page brings at least 20 places. For
                    // example, 25 results keep it on and 12 turn it off.
                    adapter.loadMoreModule.isEnableLoadMore = result.size >= 20
                    // Each place becomes an unselected entry carrying its name and address.
                    val items = result.map {
                        val rideBlogPoiBean = RideBlogPoiBean()
                        rideBlogPoiBean.address = it.address
                        rideBlogPoiBean.name = it.name
                        rideBlogPoiBean.isSelected = false
                        return@map rideBlogPoiBean
                    }
                    // Pages are appended, so earlier results stay above the new ones.
                    adapter.appendItems(items.toMutableList())
                }
            })
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.searchLayout.setOnClickListener(this)
        binding.startLayout.setOnClickListener(this)
        binding.cityLayout.setOnClickListener(this)

        adapter.setOnPositionClickListener(object : RideBlogChosePositionAdapter.OnPositionClickListener {
            override fun onPositionClick(position: Int, view: View) {
                if (DisplayViewUtils.checkNetworkState())
                    return
                DisplayViewUtils.setVisibilityIfChanged(binding.startSelectedIv, View.INVISIBLE)
                DisplayViewUtils.setVisibilityIfChanged(binding.cityIv, View.INVISIBLE)
                // A list tap hides both row indicators and takes the item's name, or an empty
                // string if it has none.
                selectedName = adapter.data[position].name.orEmpty()
            }
        })

        // The increment must come before refresh, because refresh reads pageIndex for its request.
        adapter.loadMoreModule.setOnLoadMoreListener {
            pageIndex++
            refresh()
        }
    }

    /**
     * Receives the geocoded coordinates back, so the address is cached under the point that was
     * actually looked up. An empty address leaves the city row and the indicators untouched and
     * puts a fixed message in the start row.
     */
    private fun onReverseGeocoded(activity: RideBlogChosePoiActivity, geocodeLat: Double, geocodeLng: Double, info: GeoCodeInfo?) {
        val address = info?.address ?: ""
        val city = info?.city
        if (!TextUtils.isEmpty(address)) {
            LocationCacheUtils.saveLocationWithoutName(activity.applicationContext, geocodeLat, geocodeLng, address)
            // If the saved name equals the city, the city row was the selection, so the start row
            // shows the geocoded address. Otherwise the start row shows the saved name, which
            // defaults to the geocoded address on first entry.
            if (TextUtils.isEmpty(activity.selectedName)) activity.selectedName = address
            if (activity.selectedName == city) {
                activity.binding.startAddressTv.text = address
            } else {
                activity.binding.startAddressTv.text = activity.selectedName
            }
            activity.binding.cityTv.text = city
            // Exactly one indicator becomes visible: the city's when selectedName equals the city,
            // and the start row's otherwise.
            DisplayViewUtils.setVisibilityIfChanged(
                activity.binding.startSelectedIv,
                if (activity.selectedName == city) View.INVISIBLE else View.VISIBLE
            )
            DisplayViewUtils.setVisibilityIfChanged(
                activity.binding.cityIv,
                if (activity.selectedName == city) View.VISIBLE else View.INVISIBLE
            )
        } else {
            activity.binding.startAddressTv.setText(com.vallaren.cloud.R.string.B33_Title_02_44)
        }
    }

    /**
     * Also receives the end point when isStart is false; the same coordinates are passed to
     * onReverseGeocoded together with the result.
     */
    private fun reverseGeocode(startLat: Double, startLng: Double) {
        val activity = this
        AddressSearchHelper.reverseGeocodeAt(startLat, startLng, GeoCodeCallback { info ->
            activity.onReverseGeocoded(activity, startLat, startLng, info)
        })
    }
}
