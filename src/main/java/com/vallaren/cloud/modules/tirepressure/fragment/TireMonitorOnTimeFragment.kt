/*
 * Shows front and rear tire pressure and temperature for one car, combining history pages fetched
 * from the server with live sensor readings. bindData stores the bound sensors and car, resets the
 * per-wheel paging cursors, shows either a chart panel or a bind placeholder for each wheel, and
 * starts the first history load. loadPressureData fills each chart, and horizontal pull-to-refresh
 * calls it again to page further back using frontLatestDate or rearLatestDate. Live readings come
 * in through onTirePressureDataChanged and are routed by device id to the connect view, the value
 * views and the chart. The UI side is keyed by "front"/"rear", while requests use "1"/"2".
 */
package com.vallaren.cloud.modules.tirepressure.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseFragmentNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.databinding.TireMonitorOnTimeFragmentBinding
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.tirepressure.TirePressureMonitoringActivity
import com.vallaren.cloud.modules.tirepressure.TirePressureNotifier
import com.vallaren.cloud.modules.tirepressure.bean.BindedTirePressureBean
import com.vallaren.cloud.modules.tirepressure.bean.TirePressureBean
import com.vallaren.cloud.modules.tirepressure.data.TirePressureData
import com.vallaren.cloud.modules.tirepressure.data.TirePressureDataUtil
import com.vallaren.cloud.modules.tirepressure.data.TirePressureListener
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.pulltorefresh.horizontal.HorizontalRefreshCallback
import com.vallaren.utils.StringUtils
import log.Logger2

/**
 * Acts as both the data-layer TirePressureListener and the TirePressureNotifier listener; every
 * callback returns early when the fragment is not added, and stays inert until bindData has stored
 * bindedTirePressure.
 */
class TireMonitorOnTimeFragment : BaseFragmentNew(), TirePressureListener, TirePressureNotifier.TirePressureListener {

    /**
     * Created on first access from the fragment's layoutInflater and then reused; onCreateView
     * hands out its root, which is why getLayoutId returns 0.
     */
    private val binding by lazy { TireMonitorOnTimeFragmentBinding.inflate(layoutInflater) }

    /**
     * Both are assigned only in bindData; updateFrontState and updateRearState dereference carBean
     * with !!, so they depend on bindData assigning it before calling them.
     */
    private var bindedTirePressure: BindedTirePressureBean? = null
    private var carBean: CarManageBean? = null

    /**
     * Views produced by the noBeforeTireStub / noAfterTireStub ViewStubs; a ViewStub can inflate
     * only once, so these are cached and checked for null before inflating.
     */
    private var frontBindView: View? = null
    private var rearBindView: View? = null

    private var frontBindText: TextView? = null
    private var rearBindText: TextView? = null

    /**
     * Paging cursors sent as latestDate: empty means "load the newest page", otherwise the
     * timestamp of the oldest point loaded so far, as a string.
     */
    private var frontLatestDate: String = ""
    private var rearLatestDate: String = ""

    companion object {
        fun newInstance(): TireMonitorOnTimeFragment {
            return TireMonitorOnTimeFragment()
        }
    }

    /**
     * No layout resource is used because onCreateView returns the view-binding root directly.
     */
    override fun getLayoutId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        binding.pressureAfter.setDescVisivable(View.INVISIBLE)
        binding.pressureBefore.setDescVisivable(View.INVISIBLE)
        binding.temperatureAfter.setDescVisivable(View.INVISIBLE)
        binding.temperatureBefore.setDescVisivable(View.INVISIBLE)
    }

    /**
     * Binds a car and its front/rear sensors; does nothing if the fragment is not yet added, so
     * calling it too early loses the data.
     */
    fun bindData(bindedTirePressureBean: BindedTirePressureBean, carBean: CarManageBean) {
        if (isAdded.not()) return
        this.bindedTirePressure = bindedTirePressureBean
        this.carBean = carBean
        // 重置加载起点
        frontLatestDate = ""
        rearLatestDate = ""

        binding.beforeConnectView.bindData(bindedTirePressureBean.front, carBean, "front")
        binding.afterConnectView.bindData(bindedTirePressureBean.rear, carBean, "rear")

        updateFrontState(bindedTirePressureBean.front)
        updateRearState(bindedTirePressureBean.rear)

        binding.tireMonitorBefore.setVersion(bindedTirePressureBean.front?.devicetypevalue ?: "")
        binding.tireMonitorAfter.setVersion(bindedTirePressureBean.rear?.devicetypevalue ?: "")

        // Charts are emptied so points from a previously bound sensor are not mixed with the new
        // one; updateLatestValues then reads an empty chart and shows "-".
        binding.tireMonitorBefore.clear()
        binding.tireMonitorAfter.clear()

        // 0 is the "no data yet" value, which shows the label followed by "-".
        updateLastUpdateTime(0, "front")
        updateLastUpdateTime(0, "rear")

        // History is requested only for wheels that have a bound sensor; "1" is front and "2" is
        // rear.
        if (bindedTirePressureBean.front != null) {
            loadPressureData("1", frontLatestDate)
        }
        if (bindedTirePressureBean.rear != null) {
            loadPressureData("2", rearLatestDate)
        }

        // The pressure unit comes from the front sensor when one is bound, otherwise from the
        // rear; "bar" is used only when neither is bound. Example: front null and rear unit "psi"
        // gives "psi". If front is bound but its unit is null, null is passed on.
        var unit = if (bindedTirePressureBean.front != null) {
            bindedTirePressureBean.front?.pressure_unit
        } else if (bindedTirePressureBean.rear == null) {
            "bar"
        } else {
            bindedTirePressureBean.rear?.pressure_unit
        }
        // Same precedence for the temperature unit, with "c" used when neither sensor is bound.
        var tempUnit = if (bindedTirePressureBean.front != null) {
            bindedTirePressureBean.front?.temperature_unit
        } else if (bindedTirePressureBean.rear != null) {
            bindedTirePressureBean.rear?.temperature_unit
        } else {
            "c"
        }

        // Reuses the unit callback so titles and chart units are set the same way as when the
        // units change later.
        onUnitChanged(carBean.sn, unit, tempUnit)
    }

    /**
     * 更新胎压状态显示
     */
    private fun updateFrontState(front: TirePressureBean?) {
        // With no front sensor, the chart, date and current-value rows are hidden and the
        // placeholder shows the string A_148_C with its background and click handler removed, so
        // it is not interactive.
        if (front == null) {
            binding.apply {
                beforeDateLayout.visibility = View.GONE
                tireMonitorBefore.visibility = View.GONE
                beforeCurrentLayout.visibility = View.GONE

                if (frontBindView == null) {
                    frontBindView = noBeforeTireStub.inflate()
                }
                frontBindText = frontBindView?.findViewById(R.id.tvBindDevice)
                frontBindView?.visibility = View.VISIBLE
                frontBindText?.setText(getString(R.string.A_148_C))
                frontBindText?.setBackgroundResource(0)
                frontBindText?.setOnClickListener(null)
            }
        } else {
            // With a front sensor, the panels are shown again and any placeholder inflated by an
            // earlier bind is hidden.
            binding.beforeDateLayout.visibility = View.VISIBLE
            binding.tireMonitorBefore.visibility = View.VISIBLE
            binding.beforeCurrentLayout.visibility = View.VISIBLE
            frontBindView?.visibility = View.GONE
            binding.tireMonitorBefore.setUnits(
                carBean!!.sn,
                front.pressure_unit,
                front.temperature_unit
            )
        }
    }

    /**
     * Same behaviour as updateFrontState for the rear panels and noAfterTireStub.
     */
    private fun updateRearState(rear: TirePressureBean?) {
        if (rear == null) {
            binding.apply {
                afterDateLayout.visibility = View.GONE
                tireMonitorAfter.visibility = View.GONE
                afterCurrentLayout.visibility = View.GONE
                if (rearBindView == null) {
                    rearBindView = noAfterTireStub.inflate()
                }

                rearBindText = rearBindView?.findViewById(R.id.tvBindDevice)
                rearBindView?.visibility = View.VISIBLE
                rearBindText?.setText(getString(R.string.A_148_C))
                rearBindText?.setBackgroundResource(0)
                rearBindText?.setOnClickListener(null)

            }
        } else {
            binding.afterDateLayout.visibility = View.VISIBLE
            binding.tireMonitorAfter.visibility = View.VISIBLE
            binding.afterCurrentLayout.visibility = View.VISIBLE
            rearBindView?.visibility = View.GONE
            binding.tireMonitorAfter.setUnits(carBean!!.sn, rear.pressure_unit, rear.temperature_unit)
        }
    }

    /**
     * 更新上次刷新时间
     */
    fun updateLastUpdateTime(date: Long, position: String) {
        // Builds the label from string A_126_C_16 plus either "-" for 0 or the time relative to
        // now from DateUtils.formatRelativeTime.
        val textBuilder = StringBuilder(getString(R.string.A_126_C_16))
        if (date == 0L) {
            textBuilder.append("-")
        } else {
            textBuilder.append(DateUtils.formatRelativeTime(date, System.currentTimeMillis(), requireContext()))
        }

        // Any position other than "front" updates the rear date text.
        if (position == "front") {
            binding.beforeRefreshDate.text = textBuilder.toString()
        } else {
            binding.afterRefreshDate.text = textBuilder.toString()
        }
    }

    /**
     * Drops the refresh callbacks registered in initListeners so the charts no longer call back
     * into this fragment.
     */
    override fun onClearViews() {
        super.onClearViews()
        binding.tireMonitorBefore.setRefreshCallback(null)
        binding.tireMonitorAfter.setRefreshCallback(null)
    }

    override fun initListeners() {
        super.initListeners()
        // Each pull on a chart loads the next older page, using whatever cursor the previous
        // successful page left behind.
        binding.tireMonitorBefore.setRefreshCallback(object : HorizontalRefreshCallback {
            override fun onRefreshStart() {
                // 不需要
            }

            override fun onRefresh() {
                loadPressureData("1", frontLatestDate)
            }
        })
        binding.tireMonitorAfter.setRefreshCallback(object : HorizontalRefreshCallback {
            override fun onRefreshStart() {
                // 不需要
            }

            override fun onRefresh() {
                loadPressureData("2", rearLatestDate)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes listeners from the two connect views when the view is torn down.
        binding.beforeConnectView.removeListeners()
        binding.afterConnectView.removeListeners()
    }

    /**
     * Routes a live reading by device id; a reading that matches neither bound sensor is ignored.
     * The connect view, time label and current values are updated first, and then the chart gets a
     * point unless its last point has the same timestamp. Example: chart ends at timestamp 1000
     * and a reading with 1000 arrives, so the labels update but no duplicate point is added.
     */
    override fun onTirePressureDataChanged(tirePressureData: TirePressureData) {
        Logger2.debug("TAG", "胎压数据变化了" + tirePressureData.isAvailable)
        if (isAdded.not()) return
        val deviceId = tirePressureData.deviceId
        if (deviceId == bindedTirePressure?.front?.deviceid) {
            dispatchPressureData(tirePressureData, "front")
            updateLastUpdateTime(tirePressureData.timestamp, "front")
            updateValueViews("front", tirePressureData)
            val dataList = binding.tireMonitorBefore.data
            if (dataList != null && dataList.size > 0) {
                if (dataList[dataList.size - 1].timestamp == tirePressureData.timestamp) {
                    return
                }
            }
            binding.tireMonitorBefore.addPoint(tirePressureData)
        } else if (deviceId == bindedTirePressure?.rear?.deviceid) {
            dispatchPressureData(tirePressureData, "rear")
            updateLastUpdateTime(tirePressureData.timestamp, "rear")
            updateValueViews("rear", tirePressureData)
            val dataList = binding.tireMonitorAfter.data
            if (dataList != null && dataList.size > 0) {
                if (dataList[dataList.size - 1].timestamp == tirePressureData.timestamp) {
                    return
                }
            }
            binding.tireMonitorAfter.addPoint(tirePressureData)
        }
    }

    /**
     * Any id that does not match the front sensor, including an unknown id, is sent to the rear
     * connect view.
     */
    override fun onTireSensorDisconnect(deviceId: String) {
        if (isAdded.not()) return
        if (deviceId == bindedTirePressure?.front?.deviceid) {
            binding.beforeConnectView.onTireSensorDisconnect(deviceId)
        } else {
            binding.afterConnectView.onTireSensorDisconnect(deviceId)
        }
    }

    /**
     * Titles are built as label + "·" + unit, with the temperature symbol taken from
     * TirePressureDataUtil; afterwards both current-value rows are recomputed from the charts'
     * last points.
     */
    override fun onUnitChanged(carSn: String, pressUnit: String?, temperatureUnit: String?) {
        if (isAdded.not()) return
        binding.tireMonitorBefore.setUnits(carSn, pressUnit, temperatureUnit)
        binding.tireMonitorAfter.setUnits(carSn, pressUnit, temperatureUnit)
        val pressureTitle = StringBuilder(getString(R.string.A_113_C_12)).append("·").append(pressUnit).toString()
        binding.pressureBefore.setTitle(pressureTitle)
        binding.pressureAfter.setTitle(pressureTitle)
        val temperatureTitle = StringBuilder(getString(R.string.A4_11_Title_05_14)).append("·")
            .append(TirePressureDataUtil.getTemperatureUnitSymbol(temperatureUnit)).toString()
        binding.temperatureBefore.setTitle(temperatureTitle)
        binding.temperatureAfter.setTitle(temperatureTitle)
        updateLatestValues("front")
        updateLatestValues("rear")
    }

    /**
     * Only the attachment check runs; unbinding causes no change here.
     */
    override fun onUnBindSuccess(carSn: String, deviceId: String, position: String?) {
        if (isAdded.not()) return
    }


    /**
     * position: "1" 前轮，"2" 后轮
     */
    private fun loadPressureData(position: String, latestDate: String) {
        // Requests history for the car's serial, the wheel position and the paging cursor; the
        // result is applied only while the activity exists and is not finishing.
        ServiceApi.getTirePressureData(
            carBean?.sn,
            position,
            latestDate,
            "180",
            object : RequestCallback<java.util.ArrayList<TirePressureData>>() {
                // On failure the refresh indicator stops and further pulls on that chart are
                // disabled before the message is shown.
                override fun onFailure(msg: String, status: Int) {
                    if (activity != null && activity!!.isFinishing.not()) {
                        if (position == "1") {
                            binding.tireMonitorBefore.finishRefresh()
                            binding.tireMonitorBefore.setRefreshEnabled(false)
                        } else {
                            binding.tireMonitorAfter.finishRefresh()
                            binding.tireMonitorAfter.setRefreshEnabled(false)
                        }
                        ToastUtils.show(msg)
                    }
                }

                override fun onResult(result: ResultSupport<java.util.ArrayList<TirePressureData>>) {
                    if (activity != null && activity!!.isFinishing.not()) {
                        // The list is reversed and then read as oldest-first: the last element is
                        // taken as the latest reading and the first becomes the next cursor.
                        // Example: received timestamps [500, 400, 300] become [300, 400, 500], so
                        // the latest is 500 and the cursor is "300".
                        var dataList = result.data
                        if (dataList != null && dataList.size > 0) {
                            if (position == "1") {
                                dataList.reverse()
                                // The second argument is true only for the first page, when the
                                // cursor was empty.
                                binding.tireMonitorBefore.loadPoints(
                                    dataList,
                                    TextUtils.isEmpty(latestDate)
                                )
                                binding.tireMonitorBefore.finishRefresh()
                                // Only on the first page and under TirePressureMonitoringActivity:
                                // the newest point is tagged with the front device id, its
                                // timestamp is reported to the activity, and the current-value row
                                // is refreshed from the chart.
                                if (TextUtils.isEmpty(latestDate) && activity is TirePressureMonitoringActivity) {
                                    dataList[dataList.size - 1].also {
                                        it.deviceId = bindedTirePressure?.frontDeviceId
                                        (activity as TirePressureMonitoringActivity).refreshLatestFreshDate(
                                            it.timestamp,
                                            "front"
                                        )
                                    }
                                    // 更新界面
                                    updateLatestValues("front")
                                }
                                // Moves the cursor back to the oldest timestamp on this page so
                                // the next pull asks for older data.
                                frontLatestDate = dataList[0].timestamp.toString()
                            } else {
                                // Rear mirror of the front branch, using rearDeviceId, "rear" and
                                // rearLatestDate.
                                dataList.reverse()
                                binding.tireMonitorAfter.loadPoints(
                                    dataList,
                                    TextUtils.isEmpty(latestDate)
                                )
                                binding.tireMonitorAfter.finishRefresh()
                                if (TextUtils.isEmpty(latestDate) && activity is TirePressureMonitoringActivity) {
                                    dataList[dataList.size - 1].also {
                                        it.deviceId = bindedTirePressure?.rearDeviceId
                                        (activity as TirePressureMonitoringActivity).refreshLatestFreshDate(
                                            it.timestamp,
                                            "rear"
                                        )
                                    }
                                    // 更新界面
                                    updateLatestValues("rear")
                                }
                                rearLatestDate = dataList[0].timestamp.toString()
                            }
                        } else {
                            // An empty or null page stops and disables refreshing for that chart.
                            if (position == "1") {
                                binding.tireMonitorBefore.finishRefresh()
                                binding.tireMonitorBefore.setRefreshEnabled(false)
                            } else {
                                binding.tireMonitorAfter.finishRefresh()
                                binding.tireMonitorAfter.setRefreshEnabled(false)
                            }
                            // The "no more data" toast is shown only when paging back; an empty
                            // first load stays silent.
                            if (latestDate != "") {
                                ToastUtils.show(R.string.B26_Title_05_40)
                            }
                        }

                    }
                }
            })
    }

    /**
     * 按照前后轮分发压力数据
     */
    private fun dispatchPressureData(tirePressureData: TirePressureData, position: String) {
        // Anything other than "front" goes to the rear connect view.
        if (position == "front") {
            binding.beforeConnectView.onTirePressureDataChanged(tirePressureData)
        } else {
            binding.afterConnectView.onTirePressureDataChanged(tirePressureData)
        }
    }

    /**
     * 根据最新数据更新当前值显示
     */
    private fun updateLatestValues(position: String) {
        // Does nothing before bindData has stored the sensors.
        if (bindedTirePressure == null) return
        if (position == "front") {
            val frontData = binding.tireMonitorBefore.data
            if (frontData != null && frontData.size > 0) {
                // The chart's last point is treated as the current reading. Pressure is formatted
                // with the bound bean's devicePressureUnit, not with the unit passed to
                // onUnitChanged.
                val latest = frontData.get(frontData.size - 1)
                binding.pressureBefore.setValue(
                    TirePressureDataUtil.formatPressure(
                        latest.pressure,
                        bindedTirePressure?.devicePressureUnit
                    )
                )
                // When the sensor reports low power, the temperature text is left as it was
                // instead of being overwritten.
                if (!latest.isPowerLow) {
                    binding.temperatureBefore.setValue(
                        DisplayViewUtils.getOrDash(
                            StringUtils.formatFloatOneDecimal(
                                TirePressureDataUtil.convertTemperature(
                                    latest.temperature,
                                    bindedTirePressure?.deviceTemperatureUnit
                                )
                            )
                        )
                    )
                }
            } else {
                // An empty chart resets both rows to "-".
                binding.temperatureBefore.setValue("-")
                binding.pressureBefore.setValue("-")
            }
        } else {
            // Rear mirror of the front branch, reading tireMonitorAfter.
            val rearData = binding.tireMonitorAfter.data
            if (rearData != null && rearData.size > 0) {
                val latest = rearData.get(rearData.size - 1)
                binding.pressureAfter.setValue(
                    TirePressureDataUtil.formatPressure(
                        latest.pressure,
                        bindedTirePressure?.devicePressureUnit
                    )
                )
                if (!latest.isPowerLow) {
                    binding.temperatureAfter.setValue(
                        DisplayViewUtils.getOrDash(
                            StringUtils.formatFloatOneDecimal(
                                TirePressureDataUtil.convertTemperature(
                                    latest.temperature,
                                    bindedTirePressure?.deviceTemperatureUnit
                                )
                            )
                        )
                    )
                }
            } else {
                binding.temperatureAfter.setValue("-")
                binding.pressureAfter.setValue("-")
            }
        }
    }

    /**
     * 用实时数据更新当前值显示
     */
    private fun updateValueViews(position: String, tirePressureData: TirePressureData) {
        // Live-reading counterpart of updateLatestValues. An unsupported reading sets only the
        // pressure to "-" and returns, so the temperature text is unchanged. Unlike
        // updateLatestValues, the temperature is not passed through DisplayViewUtils.getOrDash.
        if (position == "front") {
            if (tirePressureData.isSupported.not()) {
                binding.pressureBefore.setValue("-")
                return
            }

            binding.pressureBefore.setValue(
                TirePressureDataUtil.formatPressure(
                    tirePressureData.pressure,
                    bindedTirePressure?.devicePressureUnit
                )
            )
            if (!tirePressureData.isPowerLow) {
                binding.temperatureBefore.setValue(
                    StringUtils.formatFloatOneDecimal(
                        TirePressureDataUtil.convertTemperature(
                            tirePressureData.temperature,
                            bindedTirePressure?.deviceTemperatureUnit
                        )
                    )
                )
            }
        } else {
            // Same rules for the rear value views.
            if (tirePressureData.isSupported.not()) {
                binding.pressureAfter.setValue("-")
                return
            }

            binding.pressureAfter.setValue(
                TirePressureDataUtil.formatPressure(
                    tirePressureData.pressure,
                    bindedTirePressure?.devicePressureUnit
                )
            )
            if (!tirePressureData.isPowerLow) {
                binding.temperatureAfter.setValue(
                    StringUtils.formatFloatOneDecimal(
                        TirePressureDataUtil.convertTemperature(
                            tirePressureData.temperature,
                            bindedTirePressure?.deviceTemperatureUnit
                        )
                    )
                )
            }
        }
    }
}
