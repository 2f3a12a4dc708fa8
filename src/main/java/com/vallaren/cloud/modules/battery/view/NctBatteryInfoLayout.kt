/*
 * Shows one battery's status and a horizontally paged charge curve inside a ConstraintLayout.
 * onFinishInflate binds the child views and wires the adapter, refresh layout and click handlers,
 * so it must run before setBatteryData or setSn touch those lateinit fields. setBatteryData fills
 * the status texts from a BatteryInfoBean, while setSn stores the serial and starts requestChart.
 * Each chart response is unit-adjusted in requestChart; handleChartResult then stores its lists as
 * pages in chartData and scrolls the horizontal list. A horizontal pull calls requestChart again
 * with the page counter that handleChartResult advanced, and each page loaded that way is inserted
 * at the front.
 */
package com.vallaren.cloud.modules.battery.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.config.AppConfig

import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.OneButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.battery.BatteryChargingSettingsActivity
import com.vallaren.cloud.modules.battery.BatteryLinesAdapter
import com.vallaren.cloud.modules.battery.bean.BatteryChartBean
import com.vallaren.cloud.modules.battery.bean.BatteryInfoBean
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.UnitUtils
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.SubTextView
import com.vallaren.cloud.view.pulltorefresh.horizontal.HorizontalRefreshCallback
import com.vallaren.cloud.view.pulltorefresh.horizontal.HorizontalRefreshLayout
import com.vallaren.cloud.webapi.UrlApiConstant
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.MathUtil
import com.vallaren.utils.StringUtils
import com.vallaren.cloud.view.SingleLineAutoFitTextView

import font.FontUtils
import refresh.RefreshHeaderView

class NctBatteryInfoLayout : ConstraintLayout, View.OnClickListener {

    private lateinit var refreshLayout: HorizontalRefreshLayout

    private lateinit var batteryPowerLayout: FrameLayout
    private lateinit var batteryNumTv: TextView
    private lateinit var batteryDisconnectStub: ViewStub
    /**
     * Null until the stub is first inflated for a disconnected battery; it is kept so the stub is
     * inflated only once, since a ViewStub can be inflated a single time.
     */
    private var batteryDisconnectView: View? = null
    private lateinit var batteryChargingTv: SubTextView
    private lateinit var estimatedMileage: SubTextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var todayPowerConsumeLayout: RelativeLayout
    private lateinit var todayPowerConsumeLayoutTv: SubTextView
    private lateinit var centerControlPowerLayout: RelativeLayout
    private lateinit var centerControlPowerTv: SubTextView
    private lateinit var goEstimatedMileageArrow: ImageView
    private lateinit var estimatedMileageDesc: SingleLineAutoFitTextView
    private lateinit var chargingSettingsLayout: FrameLayout
    private lateinit var batteryMileLayout: RelativeLayout

    /**
     * Last value passed to setBatteryData, including null.
     */
    private var batteryInfo: BatteryInfoBean? = null

    private var linesAdapter: BatteryLinesAdapter? = null
    private var layoutManager: LinearLayoutManager? = null


    private var sn: String? = ""
    /**
     * Set in onFinishInflate from the miles setting: true unless miles are chosen. When false,
     * chart m values are rounded through UnitUtils.
     */
    private var isDefaultMileageUnit = true
    private var mileageUnit = "km"
    /**
     * Chart pages in display order, each a list that was checked non-empty before being added. It
     * is never cleared here, so repeated loads keep appending or prepending.
     */
    private val chartData = ArrayList<List<BatteryChartBean.Item>>()
    /**
     * Next page index that a pull-to-refresh asks for; it starts at 1 and is advanced by
     * handleChartResult.
     */
    private var page = 1

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)


    /**
     * Gives the adapter all pages and the chosen position, then scrolls so that position starts
     * offset pixels from the list's start.
     */
    private fun updateChart(batteryCurveChartDatas: List<List<BatteryChartBean.Item>>, position: Int, offset: Int) {
        linesAdapter?.setPagesAndPosition(batteryCurveChartDatas, position)
        layoutManager?.scrollToPositionWithOffset(position, offset)
    }

    /**
     * Fetches pageLength pages starting at pageIndex for the current sn and hands the result to
     * handleChartResult. The mileage type string depends only on whether kilometers are set.
     */
    private fun requestChart(pageIndex: Int, pageLength: Int) {
        val mileageType: String = if (!AppSettingsStore.isMileageUnitKilometers) {
            "160"
        } else {
            "A"
        }
        CarManager.getBatteryChart(
            sn,
            mileageType,
            pageIndex,
            "3",
            pageLength,
            object : ResultCallback<BatteryChartBean>() {
                override fun onResult(result: ResultSupport<BatteryChartBean>) {
                    val value = result.getData()
                    // A null body or an empty items1 ends paging: the refresh layout is told there
                    // is no more data and handleChartResult is skipped, so it only ever receives a
                    // non-empty items1.
                    if (value == null || value.items1.isNullOrEmpty()) {
                        refreshLayout.setNoMoreData(true)
                    } else {
                        // When miles are set, every m in both lists is replaced by
                        // UnitUtils.roundValue of itself, truncated to Int, before the pages are
                        // stored.
                        if (!isDefaultMileageUnit) {
                            for (e in value.items1.orEmpty()) {
                                e.m = UnitUtils.roundValue(e.m.toFloat()).toInt()
                            }
                            for (e in value.items2.orEmpty()) {
                                e.m = UnitUtils.roundValue(e.m.toFloat()).toInt()
                            }
                        }
                        handleChartResult(value, pageIndex)
                    }
                    // Called on success and also on the failure path below, so the pull indicator
                    // is released after either outcome.
                    refreshLayout.onRefreshComplete()
                }

                override fun onFailure(msg: String, status: Int) {
                    refreshLayout.onRefreshComplete()
                }
            })
    }

    /**
     * Colors the charge text by level. getBatteryColor falls back to white; in that case the text
     * gets white plus a second color through setTextAndColors, otherwise a single level color
     * through setTextAndColor.
     */
    private fun setChargingValue(batteryCharging: SubTextView, batteryChargingValue: Int) {
        val resId = DisplayViewUtils.getBatteryColor(batteryChargingValue, R.color.white)
        if (resId == R.color.white) {
            batteryCharging.setTextAndColors(
                batteryChargingValue.toString(),
                resources.getColor(resId),
                resources.getColor(R.color.color_cfd7e2)
            )
        } else {
            batteryCharging.setTextAndColor(
                batteryChargingValue.toString(),
                context.resources.getColor(resId)
            )
        }
    }

    private fun showMessageDialog() {
        OneButtonMsgDialog(context).apply {
            setTitle(context.getString(R.string.PN_02))
            setMessage(context.getString(R.string.Text_1156_L))
            setConfirmText(context.getString(R.string.BT_01))
        }.show()
    }

    /**
     * 处理请求结果
     */
    private fun handleChartResult(batteryChartBean: BatteryChartBean, page: Int) {
        // 设置前面的横坐标和后面的横坐标重叠
        val itemWidth = DensityUtil.getDisplayWidth(context) / 11 // 每格的宽度
        // The right margin is reapplied on every result. With a 1080-pixel-wide display, itemWidth
        // is 1080 / 11 = 98 in integer division, so the list ends 98 pixels short of its right
        // edge.
        val params = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        params.rightMargin = itemWidth // 右边留出一格的位置
        recyclerView.layoutParams = params
        // Page 0 stores items2 before items1, so items1 ends up last, and the counter then jumps
        // to 2. If chartData then holds one page the chart starts at position 0; with two it
        // starts at position 1, the last one.
        if (page == 0) {
            if (!batteryChartBean.items2.isNullOrEmpty()) {
                chartData.add(batteryChartBean.items2!!)
            }
            if (!batteryChartBean.items1.isNullOrEmpty()) {
                chartData.add(batteryChartBean.items1!!)
            }
            val pageSize = chartData.size
            this.page = page + 2
            updateRefreshState(chartData)
            if (pageSize == 1) {
                updateChart(chartData, 0, 0)
            } else if (pageSize == 2) {
                updateChart(chartData, 1, 0)
            }

        } else { // 加载更多
            // Loading more: the new page goes to index 0, so the page that was on screen moves to
            // index 1 and is scrolled back into place.
            if (!batteryChartBean.items1.isNullOrEmpty()) {
                this.page = page + 1
                val items1 = batteryChartBean.items1!!
                chartData.add(0, items1)
                updateRefreshState(chartData)
                // 让第一个数据滑动到第一个格子上
                val mileage = items1[items1.size - 1].m
                if (mileage < 200) {
                    val distance = itemWidth * mileage / 20
                    updateChart(chartData, 1, distance)
                } else {
                    updateChart(chartData, 1, 120)
                }
            }
        }
    }

    /**
     * Allows or stops further loading based on the first page's first point: an m of 1 or less
     * means no more data. Each list stored in chartData is checked non-empty first, so index
     * [0][0] exists; an empty outer list re-enables loading.
     */
    fun updateRefreshState(batteryPoints: List<List<BatteryChartBean.Item>>) {
        val chartSize: Int = batteryPoints.size
        if (chartSize > 0) {
            if (batteryPoints[0][0].m <= 1) {
                refreshLayout.setNoMoreData(true)
            } else {
                refreshLayout.setNoMoreData(false)
            }
        } else {
            refreshLayout.setNoMoreData(false)
        }
    }

    /**
     * 下拉刷新
     */
    private inner class PullRefreshListener : HorizontalRefreshCallback {

        /**
         * Nothing happens when the pull starts; the request is made in onRefresh.
         */
        override fun onRefreshStart() {

        }

        /**
         * 底部加载更多
         */
        override fun onRefresh() {
            // Asks for one page at the counter that handleChartResult last set, so a result for a
            // non-zero index is prepended by handleChartResult.
            requestChart(page, 1)
        }
    }

    override fun onClick(v: View?) {
        // Every click is dropped whenever DisplayViewUtils.checkNetworkState() returns true.
        if (DisplayViewUtils.checkNetworkState()) return
        when (v?.id) {
            // The arrow and the description text open the same one-button message dialog.
            R.id.goEstimatedMileageArrow,
            R.id.estimatedMileageDesc -> {
                showMessageDialog()
            }
            R.id.centerControlPowerLayout -> {
                ActivityNavigator.openLicenceUrl(
                    context,
                    UrlApiConstant.getBatteryPowerControlDescUrl(),
                    resources.getString(R.string.Text_1105_L)
                )
            }
            R.id.chargingSettingsLayout -> {
                // Passes the current sn, which is an empty string until setSn runs.
                BatteryChargingSettingsActivity.start(context, sn)
            }
        }


    }


    /**
     * Binds every lateinit view. Any call to setBatteryData or setSn, or any chart callback, made
     * before this would throw on an uninitialized property.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Read before the unit symbols below, which depend on it.
        isDefaultMileageUnit = !AppSettingsStore.isMileageUnitMiles
        centerControlPowerTv = findViewById(R.id.centerControlPowerTv)
        todayPowerConsumeLayoutTv = findViewById(R.id.todayPowerConsumeLayoutTv)
        centerControlPowerLayout = findViewById(R.id.centerControlPowerLayout)
        chargingSettingsLayout = findViewById(R.id.chargingSettingsLayout)
        todayPowerConsumeLayout = findViewById(R.id.todayPowerConsumeLayout)
        recyclerView = findViewById(R.id.recyclerView)
        refreshLayout = findViewById(R.id.refreshLayout)
        batteryNumTv = findViewById(R.id.batteryNumTv)
        batteryDisconnectStub = findViewById(R.id.batteryDisconnectStub)
        goEstimatedMileageArrow = findViewById(R.id.goEstimatedMileageArrow)
        estimatedMileageDesc = findViewById(R.id.estimatedMileageDesc)
        estimatedMileage = findViewById(R.id.estimatedMileage)
        batteryMileLayout = findViewById(R.id.batteryMileLayout)
        batteryChargingTv = findViewById(R.id.batteryChargingTv)
        batteryPowerLayout = findViewById(R.id.batteryPowerLayout)
        val typeface = FontUtils.getTypeface(context)
        batteryChargingTv.setTypefaces(typeface, typeface)
        estimatedMileage.setTypefaces(typeface, typeface)
        todayPowerConsumeLayoutTv.setTypefaces(typeface, typeface)
        centerControlPowerTv.setTypefaces(typeface, typeface)



        // Placeholder shown until setBatteryData runs, with the unit symbol uppercased;
        // mileageUnit keeps the symbol as returned.
        estimatedMileage.setTexts(
            " -",
            UnitUtils.getUnitSymbol("mileage", isDefaultMileageUnit).uppercase()
        )
        mileageUnit = UnitUtils.getUnitSymbol("mileage", isDefaultMileageUnit)
        linesAdapter = BatteryLinesAdapter(1, context)
        layoutManager = LinearLayoutManager(context)
        // Pages are laid out side by side horizontally.
        layoutManager!!.orientation = RecyclerView.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = linesAdapter
        // The listener's onRefresh drives load-more through requestChart.
        refreshLayout.setRefreshCallback(PullRefreshListener())
        refreshLayout.setRefreshHeader(RefreshHeaderView(context), 0)
        estimatedMileageDesc.setOnClickListener(this)
        goEstimatedMileageArrow.setOnClickListener(this)
        centerControlPowerLayout.setOnClickListener(this)
        chargingSettingsLayout.setOnClickListener(this)

        // Overseas builds hide the charging settings entry, so its click case cannot fire there.
        if (AppConfig.isOverseas) {
            chargingSettingsLayout.visibility = GONE
        }

    }

    /**
     * Stores the bean even when it is null, but updates the views only when both it and batteryA
     * are present; otherwise the earlier texts stay.
     */
    fun setBatteryData(batteryInfo: BatteryInfoBean?) {
        this.batteryInfo = batteryInfo
        if (null == batteryInfo) return
        val batteryA = batteryInfo.batteryA ?: return
        // Without a bmsId a fixed title is shown; otherwise another label is shown, followed by a
        // space and the id.
        batteryNumTv.text =
            if (TextUtils.isEmpty(batteryA.bmsId)) resources.getString(R.string.B15_Title_02_32) else resources.getString(
                R.string.PN_132
            ) + " " + batteryA.bmsId
        if (batteryA.isConnected) {
            batteryDisconnectView?.visibility = View.GONE
            batteryPowerLayout.visibility = View.VISIBLE
            batteryMileLayout.visibility = View.VISIBLE
        } else {
            // The stub is inflated only on the first disconnect; later disconnects reuse the
            // stored view reference.
            if (batteryDisconnectView == null) {
                batteryDisconnectView = batteryDisconnectStub.inflate()
            }
            batteryPowerLayout.visibility = View.GONE
            batteryMileLayout.visibility = View.GONE

        }
        // batteryCharging is truncated to Int before it is colored and displayed.
        setChargingValue(batteryChargingTv, batteryA.batteryCharging.toInt())

        // An empty estimate shows " -". In miles the string is parsed, passed through
        // UnitUtils.roundValue and formatted by MathUtil.roundToString; in kilometers it is shown
        // as received.
        val mileageValue = if (TextUtils.isEmpty(batteryInfo.estimatedMileage)) {
            " -"
        } else {
            if (AppSettingsStore.isMileageUnitMiles) {
                MathUtil.roundToString(
                    UnitUtils.roundValue(
                        StringUtils.parseFloat(
                            batteryInfo.estimatedMileage
                        )
                    ).toDouble()
                )
            } else {
                batteryInfo.estimatedMileage
            }
        }
        estimatedMileage.setText(mileageValue)

        // Empty consumption shows the same " -" placeholder.
        if (TextUtils.isEmpty(batteryA.energyConsumedTody)) {
            todayPowerConsumeLayoutTv.setText(" -")
        } else {
            todayPowerConsumeLayoutTv.setText(batteryA.energyConsumedTody)
        }
        centerControlPowerTv.setText(batteryInfo.centreCtrlBattery.toString())

    }


    /**
     * Stores the serial and requests two pages starting at index 1. onFinishInflate must have run
     * first, since the response touches refreshLayout and recyclerView.
     */
    fun setSn(sn: String) {
        this.sn = sn
        requestChart(1, 2)
    }
}
