/*
 * Shows day-by-day tire pressure and temperature statistics for a car's front and rear sensors,
 * along with live readings and last-update times. bindData is the entry point: it clears the
 * selection and paging cursors, switches each side between chart and empty view, and requests
 * statistics for each bound side. The request callbacks fill the charts, pick a default selected
 * day and store a cursor that pull-to-refresh sends for more data. The selected items, whether
 * chosen by a callback or by a chart tap, are drawn by refreshStatisticsView in the device's
 * units, while live sensor events arrive through the two listener interfaces and are routed by
 * matching device ids.
 */
package com.vallaren.cloud.modules.tirepressure.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseFragmentNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.databinding.TireMonitorDayFragmentBinding
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.tirepressure.TirePressureNotifier
import com.vallaren.cloud.modules.tirepressure.bean.BindedTirePressureBean
import com.vallaren.cloud.modules.tirepressure.bean.TirePressureBean
import com.vallaren.cloud.modules.tirepressure.bean.TirePressureStatisticsBean
import com.vallaren.cloud.modules.tirepressure.data.TirePressureData
import com.vallaren.cloud.modules.tirepressure.data.TirePressureDataUtil
import com.vallaren.cloud.modules.tirepressure.data.TirePressureListener
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.pulltorefresh.horizontal.HorizontalRefreshCallback
import com.vallaren.utils.StringUtils
import log.Logger2

class TireMonitorDayFragment : BaseFragmentNew(), TirePressureListener, TirePressureNotifier.TirePressureListener {
    /**
     * Created once per fragment instance on first access, so every onCreateView call returns the
     * same root view and all binding calls share it.
     */
    private val binding by lazy { TireMonitorDayFragmentBinding.inflate(layoutInflater) }
    /**
     * Set by bindData or onBindInfoChanged. refreshStatisticsView reads it with !!, so it must be
     * non-null whenever a statistics item is selected.
     */
    private var bindedTirePressure: BindedTirePressureBean? = null
    private var carBean: CarManageBean? = null
    private var frontBindHint: TextView? = null
    private var rearBindHint: TextView? = null
    private var rearEmptyView: View? = null
    private var frontEmptyView: View? = null
    /**
     * Per-side flags that the initial loading dialog waits on. A flag is set true for an unbound
     * side, or when that side's request answers with data, an empty list or a failure. It is
     * cleared when a request starts while loading is still true.
     */
    private var frontNoData = false
    private var rearNoData = false

    /**
     * The selected day for each side. Null makes refreshStatisticsView show dashes, and lets the
     * next result that has data choose a default.
     */
    private var frontStatistics: TirePressureStatisticsBean? = null
    private var rearStatistics: TirePressureStatisticsBean? = null

    private val tag = "TireMonitorDayFragment"

    /**
     * 控制是否需要显示正在加载框
     */
    private var loading = true


    /**
     * 最后的统计数据所属的时间段的itemId
     */
    private var frontItemId = ""

    /**
     * 后轮最后的统计数据所属的时间段的itemId
     */
    private var rearItemId = ""


    companion object {

        /**
         * 创建一个 TireMonitorDayFragment 对象
         */
        fun newInstance(): TireMonitorDayFragment {
            return TireMonitorDayFragment()
        }
    }


    /**
     * The initial dialog closes only once both flags are true. The check holds the fragment
     * instance's monitor while it reads them.
     */
    @Synchronized
    private fun isBothNoData(): Boolean {
        return frontNoData && rearNoData
    }

    /**
     * No layout id is given, because the view comes from the binding in onCreateView.
     */
    override fun getLayoutId() = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }



    /**
     * Only stores the new bind info and car; charts and panels are not redrawn until bindData
     * runs. Calls made while the fragment isn't added are ignored.
     */
    override fun onBindInfoChanged(carManageBean: CarManageBean, bindedTirePressureBean: BindedTirePressureBean?) {
        if (!isAdded) {
            return
        }
        this.bindedTirePressure = bindedTirePressureBean
        this.carBean = carManageBean
    }

    fun bindData(bindedTirePressureBean: BindedTirePressureBean, carBean: CarManageBean) {
        if (!isAdded) {
            return
        }
        this.bindedTirePressure = bindedTirePressureBean
        this.carBean = carBean
        // Clearing the selection and cursors first makes the first requests send an empty itemId,
        // so their results replace the charts through setStatistics and a default day is picked
        // again.
        this.frontStatistics = null
        this.rearStatistics = null
        this.frontItemId = ""
        this.rearItemId = ""
        binding.beforeConnectView.bindData(bindedTirePressureBean.front, carBean, "front")
        binding.afterConnectView.bindData(bindedTirePressureBean.rear, carBean, "rear")

        // Shows the chart or the empty view for each side before any request goes out.
        updateFrontBindState(bindedTirePressureBean.front)
        updateRearBindState(bindedTirePressureBean.rear)
        binding.tireMonitorAfterView.setData(bindedTirePressureBean.rear, carBean, "rear")
        binding.tireMonitorBeforeView.setData(bindedTirePressureBean.front, carBean, "front")

        loadPositionsIfBound(bindedTirePressureBean)
        // Zero makes both last-update labels show a dash until a live reading arrives.
        updateLastUpdateText(0L, "front")
        updateLastUpdateText(0L, "rear")
        // Units come from the front sensor when it is bound, otherwise from the rear. For example,
        // with front null and a rear pressure_unit of "psi", the result is "psi". With neither
        // side bound, the defaults are "bar" and an empty string.
        val pressUnit = when {
            bindedTirePressureBean.front != null -> bindedTirePressureBean.front?.pressure_unit
            bindedTirePressureBean.rear != null -> bindedTirePressureBean.rear?.pressure_unit
            else -> "bar"
        }
        val temperatureUnit = when {
            bindedTirePressureBean.front != null -> bindedTirePressureBean.front?.temperature_unit
            bindedTirePressureBean.rear != null -> bindedTirePressureBean.rear?.temperature_unit
            else -> ""
        }
        // Runs last so the chart units, the panel titles and the just-cleared statistic panels
        // (now dashes) match the new binding.
        onUnitChanged(carBean.sn, pressUnit, temperatureUnit)
    }

    /**
     * 当有绑定胎压时才开始加载图表
     */
    private fun loadPositionsIfBound(bindedTirePressureBean: BindedTirePressureBean) {
        // An unbound side gets no request and is marked done at once, so the dialog waits only on
        // bound sides. With both sides unbound, loadStatistics is never called and no dialog is
        // shown.
        bindedTirePressureBean.front?.let {
            loadStatistics("1", frontItemId)
            // The flag is cleared after the request has started, and only while the initial
            // loading phase lasts; later loads leave the flags unchanged.
            if (loading) {
                frontNoData = false
            }
        } ?: run {
            frontNoData = true
        }

        bindedTirePressureBean.rear?.let {
            loadStatistics("2", rearItemId)
            if (loading) {
                rearNoData = false
            }
        } ?: run {
            rearNoData = true
        }
    }

    /**
     * 加载胎压统计数据
     * @param position "1" 前轮，"2" 后轮
     * @param itemId 加载历史数据时传递，对应范回数据的itemId
     */
    private fun loadStatistics(position: String, itemId: String) {
        // loading starts true and becomes false once both sides have answered, so only the first
        // round of requests shows the dialog. Pull-to-refresh loads after that show none.
        if (loading) {
            showLoadingDialog()
        }
        // Both callbacks act only while the hosting activity exists and isn't finishing. The
        // itemId argument is the side's stored cursor, or empty for a first page.
        ServiceApi.getTirePressureStatistics(this.carBean?.sn, position, "1", itemId, "10", object : RequestCallback<ArrayList<TirePressureStatisticsBean>>() {
            // A failed request counts as an answer for the dialog, and a toast always shows the
            // server message. finishRefresh is called only when itemId is non-empty.
            override fun onFailure(msg: String, status: Int) {
                activity?.run {
                    if (!isFinishing) {
                        if (position == "1") {
                            frontNoData = true
                        }
                        if (position == "2") {
                            rearNoData = true
                        }
                        if (loading && isBothNoData()) {
                            loading = false
                            dismissLoading()
                        }
                        if (itemId != "") {
                            if (position == "1") {
                                binding.tireMonitorBeforeView.finishRefresh()
                            } else {
                                binding.tireMonitorAfterView.finishRefresh()
                            }
                        }
                        ToastUtils.showToast(msg)
                    }
                }
            }

            override fun onResult(result: ResultSupport<ArrayList<TirePressureStatisticsBean>>) {
                activity?.run {
                    if (!isFinishing) {
                        val list = result.getData()
                        // A non-empty list picks a default selection: the first item in server
                        // order whose max pressure is valid. This happens only when nothing is
                        // selected yet, so a later page never replaces the user's choice.
                        if (list != null && list.size > 0) {
                            if (position == "1") {
                                frontNoData = true
                                if (frontStatistics == null) {
                                    list.firstOrNull { !TirePressureDataUtil.isInvalidPressure(it.maxTirePressure) }?.run {
                                        isSelected = true
                                        frontStatistics = this
                                        refreshStatisticsView("front")
                                    }
                                }
                                // After the list is reversed, list[0] is the server's last item,
                                // and its itemId becomes the cursor for the next pull. For
                                // example, a page A..J is shown as J..A and J's itemId is stored.
                                // A null itemId stores an empty string, so the next pull is
                                // treated as a first page and replaces the chart.
                                list.reverse()
                                // An empty cursor means a first page, which replaces the chart's
                                // data; otherwise the page is added to what the chart already
                                // holds.
                                if (itemId == "") {
                                    binding.tireMonitorBeforeView.setStatistics(list, "day")
                                } else {
                                    binding.tireMonitorBeforeView.addStatistics(list)
                                }
                                binding.tireMonitorBeforeView.finishRefresh()
                                frontItemId = list[0].itemId ?: ""
                            }
                            // Same steps for the rear chart, using rearStatistics and rearItemId.
                            if (position == "2") {
                                rearNoData = true
                                if (rearStatistics == null) {
                                    list.firstOrNull { !TirePressureDataUtil.isInvalidPressure(it.maxTirePressure) }?.run {
                                        isSelected = true
                                        rearStatistics = this
                                        refreshStatisticsView("rear")
                                    }
                                }
                                list.reverse()
                                if (itemId == "") {
                                    binding.tireMonitorAfterView.setStatistics(list, "day")
                                } else {
                                    binding.tireMonitorAfterView.addStatistics(list)
                                }
                                binding.tireMonitorAfterView.finishRefresh()
                                rearItemId = list[0].itemId ?: ""
                            }
                        } else {
                            // With an empty or null list, that side counts as answered and pulling
                            // is turned off on its chart. A toast appears only when the request
                            // was for more data, that is, when itemId is non-empty.
                            if (position == "1") {
                                frontNoData = true
                                binding.tireMonitorBeforeView.finishRefresh()
                                binding.tireMonitorBeforeView.setRefreshEnabled(false)
                            } else {
                                rearNoData = true
                                binding.tireMonitorAfterView.finishRefresh()
                                binding.tireMonitorAfterView.setRefreshEnabled(false)
                            }
                            // 无更多数据提示
                            if (itemId != "") {
                                ToastUtils.show(R.string.B26_Title_05_40)
                            }
                        }
                        // Closes the dialog once the second side answers. For example, if front
                        // answers first (frontNoData true, rearNoData false), nothing happens; the
                        // rear answer then makes both flags true, which closes the dialog and sets
                        // loading false.
                        if (loading && isBothNoData()) {
                            loading = false
                            dismissLoading()
                        }
                    }
                }
            }
        })
    }


    override fun initListeners() {
        super.initListeners()
        // Pulling a chart requests more data for that side, passing its stored cursor.
        binding.tireMonitorBeforeView.setRefreshCallback(object : HorizontalRefreshCallback {
            override fun onRefresh() {
                loadStatistics("1", frontItemId)
            }

            override fun onRefreshStart() {
            }
        })

        binding.tireMonitorAfterView.setRefreshCallback(object : HorizontalRefreshCallback {
            override fun onRefresh() {
                loadStatistics("2", rearItemId)
            }

            override fun onRefreshStart() {
            }
        })

        // Tapping a chart item makes it the selected day and redraws that side's panels.
        binding.tireMonitorBeforeView.setItemClickListener { position, curItem ->
            frontStatistics = curItem
            refreshStatisticsView("front")
        }

        binding.tireMonitorAfterView.setItemClickListener { position, curItem ->
            rearStatistics = curItem
            refreshStatisticsView("rear")
        }

    }

    /**
     * Removes the refresh and click callbacks so the charts stop calling into this fragment once
     * its views are cleared.
     */
    override fun onClearViews() {
        super.onClearViews()
        binding.tireMonitorBeforeView.setRefreshCallback(null)
        binding.tireMonitorAfterView.setRefreshCallback(null)
        binding.tireMonitorBeforeView.setItemClickListener(null)
        binding.tireMonitorAfterView.setItemClickListener(null)
    }

    /**
     * 绑定成功
     */
    override fun onBound(sn: String, deviceId: String, mac: String?) {
        // A bind change needs no work here beyond what the live view does (see TireMonitorOnTimeFragment).
    }

    /**
     * 解绑成功
     */
    override fun onUnBindSuccess(sn: String, deviceId: String, mac: String?) {
        // A bind change needs no work here beyond what the live view does (see TireMonitorOnTimeFragment).
    }

    /**
     * Detaches the connect views' listeners. The binding itself is kept, because the lazy property
     * is tied to the fragment and not to its view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.beforeConnectView.removeListeners()
        binding.afterConnectView.removeListeners()
    }

    /**
     * Live readings are routed by sensor device id, and the front id is checked first. An id that
     * matches neither side is ignored. For a match, the event timestamp updates that side's
     * last-update label.
     */
    override fun onTirePressureDataChanged(tirePressureData: TirePressureData) {
        if (!isAdded) {
            return
        }
        val deviceId = tirePressureData.deviceId
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(tag, "onTirePressureDataChanged deviceId=$deviceId")
            Logger2.debug(tag, "onTirePressureDataChanged front.deviceId=${bindedTirePressure?.front?.deviceid}")
            Logger2.debug(tag, "onTirePressureDataChanged rear.deviceId=${bindedTirePressure?.rear?.deviceid}")
        }
        if (deviceId == bindedTirePressure?.front?.deviceid) {
            dispatchTirePressureData(tirePressureData, "front")
            updateLastUpdateText(tirePressureData.timestamp, "front")
        } else if (deviceId == bindedTirePressure?.rear?.deviceid) {
            dispatchTirePressureData(tirePressureData, "rear")
            updateLastUpdateText(tirePressureData.timestamp, "rear")
        }

    }

    override fun onTireSensorDisconnect(deviceId: String) {
        if (!isAdded) {
            return
        }
        // Unlike data events, any id that isn't the front sensor's goes to the rear connect view.
        if (deviceId == bindedTirePressure?.front?.deviceid) {
            binding.beforeConnectView.onTireSensorDisconnect(deviceId)
        } else {
            binding.afterConnectView.onTireSensorDisconnect(deviceId)
        }
    }

    /**
     * Resets both charts with the new units and builds the four panel titles as a resource string
     * followed by the unit symbol. It then redraws both statistic panels, which show dashes when
     * nothing is selected.
     */
    override fun onUnitChanged(carSn: String, pressUnit: String?, temperatureUnit: String?) {
        if (!isAdded) {
            return
        }
        binding.tireMonitorBeforeView.resetWithUnit(carSn, pressUnit, temperatureUnit)
        binding.tireMonitorAfterView.resetWithUnit(carSn, pressUnit, temperatureUnit)
        val pressureTitle = StringBuilder(getString(R.string.A_127_C_16))
        pressureTitle.append("${TirePressureDataUtil.getPressureUnit(pressUnit)}")
        binding.pressureBeforeView.setTitle(pressureTitle.toString())
        binding.pressureAfterView.setTitle(pressureTitle.toString())

        val temperatureTitle = StringBuilder(getString(R.string.A_128_C_16))
        temperatureTitle.append("${TirePressureDataUtil.getTemperatureUnitSymbol(temperatureUnit)}")
        binding.temperatureBeforeView.setTitle(temperatureTitle.toString())
        binding.temperatureAfterView.setTitle(temperatureTitle.toString())

        refreshStatisticsView("front")
        refreshStatisticsView("rear")
    }

    /**
     * 将胎压数据分发到对应的视图
     */
    private fun dispatchTirePressureData(tirePressureData: TirePressureData, position: String) {
        if (position == "front") {
            binding.beforeConnectView.onTirePressureDataChanged(tirePressureData)
        } else {
            binding.afterConnectView.onTirePressureDataChanged(tirePressureData)
        }
    }

    /**
     * 更新最后一次刷新时间文本
     */
    fun updateLastUpdateText(date: Long, position: String) {
        // A date of 0 shows a dash; any other value is formatted relative to the current time.
        // requireContext throws when the fragment isn't attached, so the callers shown either
        // check isAdded first or run inside bindData after its check.
        val builder = StringBuilder(getString(R.string.A_126_C_16))
        if (date == 0L) {
            builder.append("-")
        } else {
            builder.append(DateUtils.formatRelativeTime(date, System.currentTimeMillis(), requireContext()))
        }
        if (position == "front") {
            binding.beforeRefreshDateText.text = builder.toString()
        } else {
            binding.afterRefreshDateText.text = builder.toString()
        }
    }

    private fun updateFrontBindState(front: TirePressureBean?) {
        // Unbound front: hides the date, chart and selection rows and shows the empty view. Bound
        // front: shows those rows again and hides the empty view if it exists.
        if (front == null) {
            binding.beforeDateLayout.visibility = View.GONE
            binding.tireMonitorBeforeView.visibility = View.GONE
            binding.beforeSelectedLayout.visibility = View.GONE
            // A ViewStub can be inflated only once, so the inflated view is cached and reused on
            // later unbound calls.
            if (frontEmptyView == null) {
                frontEmptyView = binding.noBeforeTireStub.inflate()
            }
            frontBindHint = frontEmptyView?.findViewById(R.id.tvBindDevice)
            frontEmptyView?.visibility = View.VISIBLE
            // The hint is reset each time to plain text, with no background and no click action.
            frontBindHint?.text = getString(R.string.A_148_C)
            frontBindHint?.setBackgroundResource(0)
            frontBindHint?.setOnClickListener(null)
        } else {
            binding.beforeDateLayout.visibility = View.VISIBLE
            binding.tireMonitorBeforeView.visibility = View.VISIBLE
            binding.beforeSelectedLayout.visibility = View.VISIBLE
            frontEmptyView?.visibility = View.GONE
        }
    }

    private fun updateRearBindState(rear: TirePressureBean?) {
        // Same steps as updateFrontBindState, applied to the rear rows and the rear stub.
        if (rear == null) {
            binding.afterDateLayout.visibility = View.GONE
            binding.tireMonitorAfterView.visibility = View.GONE
            binding.afterSelectedLayout.visibility = View.GONE
            if (rearEmptyView == null) {
                rearEmptyView = binding.noAfterTireStub.inflate()
            }
            rearBindHint = rearEmptyView?.findViewById(R.id.tvBindDevice)
            rearEmptyView?.visibility = View.VISIBLE
            rearBindHint?.text = getString(R.string.A_148_C)
            rearBindHint?.setBackgroundResource(0)
            rearBindHint?.setOnClickListener(null)
        } else {
            binding.afterDateLayout.visibility = View.VISIBLE
            binding.tireMonitorAfterView.visibility = View.VISIBLE
            binding.afterSelectedLayout.visibility = View.VISIBLE
            rearEmptyView?.visibility = View.GONE
        }
    }

    /**
     * position 为 front 时刷新前轮统计视图，否则刷新后轮
     */
    private fun refreshStatisticsView(position: String) {
        // Shows the selected day's average as the main value and the max and min beside it. Each
        // value is converted to the device's unit and formatted to one decimal, and the date comes
        // from the item's timestamp.
        val isFront = position == "front"
        if (isFront) {
            if (frontStatistics != null) {
                frontStatistics?.run {
                    // The conversion uses devicePressureUnit and deviceTemperatureUnit from the
                    // stored bind info, not the units passed to onUnitChanged.
                    binding.pressureBeforeView.setValue(StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertPressure(avgTirePressure, bindedTirePressure!!.devicePressureUnit)))
                    binding.temperatureBeforeView.setValue(StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertTemperature(avgTemperature, bindedTirePressure!!.deviceTemperatureUnit)))
                    var max = StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertPressure(maxTirePressure, bindedTirePressure!!.devicePressureUnit))
                    var min = StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertPressure(minTirePressure, bindedTirePressure!!.devicePressureUnit))
                    binding.pressureBeforeView.setMaxAndMin(max, min)
                    max = StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertTemperature(maxTemperature, bindedTirePressure!!.deviceTemperatureUnit))
                    min = StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertTemperature(minTemperature, bindedTirePressure!!.deviceTemperatureUnit))
                    binding.temperatureBeforeView.setMaxAndMin(max, min)

                    binding.beforeDateText.text = DateUtils.formatDate(timestamp, "yyyy-MM-dd")
                }
            } else {
                // With no selected day, every field shows a dash.
                binding.pressureBeforeView.setValue("-")
                binding.temperatureBeforeView.setValue("-")
                binding.pressureBeforeView.setMaxAndMin("-", "-")
                binding.temperatureBeforeView.setMaxAndMin("-", "-")
                binding.beforeDateText.text = "-"
            }
        } else {
            // Same steps for the rear panels, using rearStatistics.
            if (rearStatistics != null) {
                rearStatistics?.run {
                    binding.pressureAfterView.setValue(StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertPressure(avgTirePressure, bindedTirePressure!!.devicePressureUnit)))
                    binding.temperatureAfterView.setValue(StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertTemperature(avgTemperature, bindedTirePressure!!.deviceTemperatureUnit)))
                    var max = StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertPressure(maxTirePressure, bindedTirePressure!!.devicePressureUnit))
                    var min = StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertPressure(minTirePressure, bindedTirePressure!!.devicePressureUnit))
                    binding.pressureAfterView.setMaxAndMin(max, min)
                    max = StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertTemperature(maxTemperature, bindedTirePressure!!.deviceTemperatureUnit))
                    min = StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertTemperature(minTemperature, bindedTirePressure!!.deviceTemperatureUnit))
                    binding.temperatureAfterView.setMaxAndMin(max, min)

                    binding.afterDateText.text = DateUtils.formatDate(timestamp, "yyyy-MM-dd")
                }
            } else {
                binding.pressureAfterView.setValue("-")
                binding.temperatureAfterView.setValue("-")
                binding.pressureAfterView.setMaxAndMin("-", "-")
                binding.temperatureAfterView.setMaxAndMin("-", "-")
                binding.afterDateText.text = "-"
            }
        }
    }
}
