/*
 * Shows a week-by-week history of tire pressure and temperature for a car's front and rear
 * sensors. Each position has a chart you pull to load more entries, a summary panel for the
 * selected entry, and a live connection view fed by sensor events. updateBindings is the entry
 * point: it stores the bound sensors and car, resets the selection and paging cursors, switches
 * each position between its bound and unbound layout, requests the first page of statistics and
 * applies units. Sensor callbacks pick front or rear by matching device ids against the stored
 * binding. The pending flags and showLoading decide when the initial loading dialog closes.
 */
package com.vallaren.cloud.modules.tirepressure.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseFragmentNew
import com.vallaren.cloud.bean.CarManageBean
import com.vallaren.cloud.databinding.TireMonitorWeekFragmentBinding
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.modules.tirepressure.TirePressureNotifier
import com.vallaren.cloud.modules.tirepressure.bean.BindedTirePressureBean
import com.vallaren.cloud.modules.tirepressure.bean.TirePressureBean
import com.vallaren.cloud.modules.tirepressure.bean.TirePressureStatisticsBean
import com.vallaren.cloud.modules.tirepressure.data.TirePressureData
import com.vallaren.cloud.modules.tirepressure.data.TirePressureDataUtil
import com.vallaren.cloud.modules.tirepressure.data.TirePressureListener
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.pulltorefresh.horizontal.HorizontalRefreshCallback
import com.vallaren.utils.StringUtils
import app.toast2.ToastUtils

/**
 * Receives callbacks from both listener interfaces; every callback with a body returns early when
 * the fragment is not added, so events that arrive while it is detached are dropped.
 */
class TireMonitorWeekFragment : BaseFragmentNew(), TirePressureListener,
    TirePressureNotifier.TirePressureListener {

    companion object {
        /**
         * Takes no arguments; the car and sensor state arrive later through updateBindings.
         */
        fun create(): TireMonitorWeekFragment = TireMonitorWeekFragment()
    }

    /**
     * Inflated lazily from the fragment's layoutInflater on first access, so onCreateView returns
     * the same binding and views each time it is called.
     */
    private val binding: TireMonitorWeekFragmentBinding by lazy {
        TireMonitorWeekFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Last binding and car passed to updateBindings or onBindInfoChanged; updateSummaryViews reads
     * the device units from bindedTirePressure with !!, so it must be set before any statistic is
     * selected.
     */
    private var bindedTirePressure: BindedTirePressureBean? = null
    private var carBean: CarManageBean? = null
    /**
     * Placeholders come from ViewStubs that are inflated at most once and then reused, because a
     * ViewStub cannot be inflated a second time.
     */
    private var frontPlaceholder: View? = null
    private var rearPlaceholder: View? = null
    private var frontBindText: TextView? = null
    private var rearBindText: TextView? = null
    /**
     * Stays true until both positions have finished their first load; after that, no statistics
     * request shows the loading dialog again.
     */
    private var showLoading = true
    /**
     * Despite the name, true means the position has finished loading or has no sensor to load;
     * isAllLoaded needs both flags true.
     */
    private var frontPending = false
    private var rearPending = false

    /**
     * Paging cursor per position: empty means the next request is a first page that replaces the
     * chart, otherwise the response is appended.
     */
    private var frontItemId = ""
    private var rearItemId = ""
    /**
     * Entry shown in each summary panel; null makes the panel show dashes and lets the next
     * response auto-select an entry.
     */
    private var selectedFrontStat: TirePressureStatisticsBean? = null
    private var selectedRearStat: TirePressureStatisticsBean? = null

    /**
     * No layout id is used because onCreateView returns the binding's root directly.
     */
    override fun getLayoutId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    /**
     * A call made while the fragment is not added is ignored, not queued. Selections and cursors
     * are cleared so the loads below fetch a fresh first page and auto-select again.
     */
    fun updateBindings(bound: BindedTirePressureBean, car: CarManageBean) {
        if (!isAdded) return
        
        bindedTirePressure = bound
        carBean = car
        selectedFrontStat = null
        selectedRearStat = null
        frontItemId = ""
        rearItemId = ""

        binding.beforeConnectView.bindData(bound.getFront(), car, "front")
        binding.afterConnectView.bindData(bound.getRear(), car, "rear")

        // Layout visibility is set before loading so an unbound position shows its placeholder
        // rather than an empty chart.
        updateFrontBindState(bound.getFront())
        updateRearBindState(bound.getRear())

        binding.tireMonitorAfter.setData(bound.getRear(), car, "rear")
        binding.tireMonitorBefore.setData(bound.getFront(), car, "front")

        loadBoundSensors(bound)
        // Zero makes updateTimestamp show a dash until live data arrives.
        updateTimestamp(0, "front")
        updateTimestamp(0, "rear")

        // Units come from the front sensor if bound, else the rear; with neither bound, pressure
        // falls back to "bar" and temperature to an empty string. For example, if only the rear is
        // bound, the rear's units are used for both panels.
        val pressUnit = if (bound.getFront() != null) bound.getFront()?.getPressure_unit()
            else if (bound.getRear() != null) bound.getRear()?.getPressure_unit()
            else "bar"
        val tempUnit = if (bound.getFront() != null) bound.getFront()?.getTemperature_unit()
            else if (bound.getRear() != null) bound.getRear()?.getTemperature_unit()
            else ""
        // Called directly so the chart units, the panel titles and both summaries are rebuilt for
        // the new binding.
        onUnitChanged(car.getSn(), pressUnit, tempUnit)
    }

    /**
     * Only stores the new state; views and statistics are not refreshed until updateBindings is
     * called.
     */
    override fun onBindInfoChanged(car: CarManageBean, bound: BindedTirePressureBean?) {
        if (!isAdded) return
        bindedTirePressure = bound
        carBean = car
    }

    /**
     * Data whose deviceId matches neither bound sensor is ignored; a match forwards the reading
     * and sets that position's "last update" text from data.timestamp.
     */
    override fun onTirePressureDataChanged(data: TirePressureData) {
        if (!isAdded) return
        if (data.deviceId == bindedTirePressure?.getFront()?.getDeviceid()) {
            dispatchTireData(data, "front")
            updateTimestamp(data.timestamp, "front")
        } else if (data.deviceId == bindedTirePressure?.getRear()?.getDeviceid()) {
            dispatchTireData(data, "rear")
            updateTimestamp(data.timestamp, "rear")
        }
    }

    /**
     * Only the front id is checked; any other id, including one received when nothing is bound,
     * goes to the rear connection view.
     */
    override fun onTireSensorDisconnect(deviceId: String) {
        if (!isAdded) return
        if (deviceId == bindedTirePressure?.getFront()?.getDeviceid()) {
            binding.beforeConnectView.onTireSensorDisconnect(deviceId)
        } else {
            binding.afterConnectView.onTireSensorDisconnect(deviceId)
        }
    }

    override fun onBound(sn: String, deviceId: String, tireId: String?) {
        // A bind change needs no work here beyond what the live view does (see TireMonitorOnTimeFragment).
    }
    override fun onUnBindSuccess(sn: String, deviceId: String, tireId: String?) {
        // A bind change needs no work here beyond what the live view does (see TireMonitorOnTimeFragment).
    }

    /**
     * Resets both charts with the new units, then builds each panel title as a resource string
     * followed by the unit symbol. The summaries are redrawn last; they convert values using the
     * device units held in bindedTirePressure.
     */
    override fun onUnitChanged(sn: String, pressUnit: String?, tempUnit: String?) {
        if (!isAdded) return
        binding.tireMonitorBefore.resetWithUnit(sn, pressUnit, tempUnit)
        binding.tireMonitorAfter.resetWithUnit(sn, pressUnit, tempUnit)

        val pressUnitLabel = getString(R.string.A_127_C_16) + TirePressureDataUtil.getPressureUnit(pressUnit)
        binding.pressureBefore.setTitle(pressUnitLabel)
        binding.pressureAfter.setTitle(pressUnitLabel)

        val tempUnitLabel = getString(R.string.A_128_C_16) + TirePressureDataUtil.getTemperatureUnitSymbol(tempUnit)
        binding.temperatureBefore.setTitle(tempUnitLabel)
        binding.temperatureAfter.setTitle(tempUnitLabel)

        updateSummaryViews("front")
        updateSummaryViews("rear")
    }

    override fun initListeners() {
        super.initListeners()
        // Pulling a chart requests the next page with that position's current cursor; position "1"
        // is front and "2" is rear, matching loadStatistics.
        binding.tireMonitorBefore.setRefreshCallback(object : HorizontalRefreshCallback {
            override fun onRefreshStart() {}
            override fun onRefresh() = loadStatistics("1", frontItemId)
        })
        binding.tireMonitorAfter.setRefreshCallback(object : HorizontalRefreshCallback {
            override fun onRefreshStart() {}
            override fun onRefresh() = loadStatistics("2", rearItemId)
        })
        // Tapping an entry makes it the selected statistic and redraws that side's summary.
        binding.tireMonitorBefore.setItemClickListener { _, bean ->
            selectedFrontStat = bean
            updateSummaryViews("front")
        }
        binding.tireMonitorAfter.setItemClickListener { _, bean ->
            selectedRearStat = bean
            updateSummaryViews("rear")
        }
    }

    /**
     * The connection views release their listeners when the view hierarchy goes away; the binding
     * itself is kept by the lazy property.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.beforeConnectView.removeListeners()
        binding.afterConnectView.removeListeners()
    }

    /**
     * Clears the chart callbacks so the refresh and click lambdas no longer reach this fragment.
     */
    override fun onClearViews() {
        super.onClearViews()
        binding.tireMonitorBefore.setRefreshCallback(null)
        binding.tireMonitorAfter.setRefreshCallback(null)
        binding.tireMonitorBefore.setItemClickListener(null)
        binding.tireMonitorAfter.setItemClickListener(null)
    }

    private fun dispatchTireData(data: TirePressureData, position: String) {
        if (position == "front") {
            binding.beforeConnectView.onTirePressureDataChanged(data)
        } else {
            binding.afterConnectView.onTirePressureDataChanged(data)
        }
    }

    /**
     * With no sensor, the date, chart and summary layouts are hidden and the placeholder is shown
     * with its bind text, its background removed and no click handler. With a sensor, the layouts
     * are shown again and the placeholder, if it was ever inflated, is hidden.
     */
    private fun updateFrontBindState(bean: TirePressureBean?) {
        if (bean == null) {
            binding.beforeDateLayout.visibility = View.GONE
            binding.tireMonitorBefore.visibility = View.GONE
            binding.beforeSelectedLayout.visibility = View.GONE
            if (frontPlaceholder == null) {
                frontPlaceholder = binding.noBeforeTireStub.inflate()
            }
            frontBindText = frontPlaceholder?.findViewById(R.id.tvBindDevice)
            frontPlaceholder?.visibility = View.VISIBLE
            frontBindText?.text = getString(R.string.A_148_C)
            frontBindText?.setBackgroundResource(0)
            frontBindText?.setOnClickListener(null)
        } else {
            binding.beforeDateLayout.visibility = View.VISIBLE
            binding.tireMonitorBefore.visibility = View.VISIBLE
            binding.beforeSelectedLayout.visibility = View.VISIBLE
            frontPlaceholder?.visibility = View.GONE
        }
    }

    /**
     * Rear mirror of updateFrontBindState, using the rear layouts and the rear stub.
     */
    private fun updateRearBindState(bean: TirePressureBean?) {
        if (bean == null) {
            binding.afterDateLayout.visibility = View.GONE
            binding.tireMonitorAfter.visibility = View.GONE
            binding.afterSelectedLayout.visibility = View.GONE
            if (rearPlaceholder == null) {
                rearPlaceholder = binding.noAfterTireStub.inflate()
            }
            rearBindText = rearPlaceholder?.findViewById(R.id.tvBindDevice)
            rearPlaceholder?.visibility = View.VISIBLE
            rearBindText?.text = getString(R.string.A_148_C)
            rearBindText?.setBackgroundResource(0)
            rearBindText?.setOnClickListener(null)
        } else {
            binding.afterDateLayout.visibility = View.VISIBLE
            binding.tireMonitorAfter.visibility = View.VISIBLE
            binding.afterSelectedLayout.visibility = View.VISIBLE
            rearPlaceholder?.visibility = View.GONE
        }
    }

    /**
     * Builds the text as a resource prefix followed by either a dash for zero or the time relative
     * to now. Uses requireContext, so it throws if called while the fragment is not attached.
     */
    fun updateTimestamp(timestamp: Long, position: String) {
        val builder = StringBuilder(getString(R.string.A_126_C_16))
        if (timestamp == 0L) {
            builder.append("-")
        } else {
            builder.append(DateUtils.formatRelativeTime(timestamp, System.currentTimeMillis(), requireContext()))
        }
        if (position == "front") {
            binding.beforeRefreshDate.text = builder.toString()
        } else {
            binding.afterRefreshDate.text = builder.toString()
        }
    }

    /**
     * A bound position requests its first page, since updateBindings has just cleared its cursor.
     * An unbound position is marked finished so isAllLoaded does not wait for it.
     */
    private fun loadBoundSensors(bound: BindedTirePressureBean) {
        val front = bound.getFront()
        val rear = bound.getRear()
        if (front != null) {
            loadStatistics("1", frontItemId)
            // While the dialog is still in use, the flag is set to false after the request is
            // issued so the dialog waits for this position's response, which sets it back to true.
            if (showLoading) frontPending = false
        } else {
            frontPending = true
        }
        if (rear != null) {
            loadStatistics("2", rearItemId)
            if (showLoading) rearPending = false
        } else {
            rearPending = true
        }
    }

    /**
     * Synchronized on the fragment instance; it reads the two flags that loadStatistics and
     * loadBoundSensors write.
     */
    @Synchronized
    private fun isAllLoaded(): Boolean = frontPending && rearPending

    // position is "1" for the front tire and "2" for the rear tire
    private fun loadStatistics(position: String, itemId: String) {
        // The dialog appears only during the initial load; showLoading becomes false once both
        // positions have answered.
        if (showLoading) showLoadingDialog()
        ServiceApi.getTirePressureStatistics(carBean?.getSn(), position, "2", itemId, "10", object : RequestCallback<ArrayList<TirePressureStatisticsBean>>() {
            // On failure, marks the position finished and may close the dialog. The chart's
            // refresh indicator is stopped only for a paging request, meaning a non-empty cursor,
            // and the server message is shown as a toast.
            override fun onFailure(errorMsg: String, errorCode: Int) {
                if (activity == null || activity!!.isFinishing) return
                if (position == "1") frontPending = true
                if (position == "2") rearPending = true
                if (showLoading && this@TireMonitorWeekFragment.isAllLoaded()) {
                    showLoading = false
                    dismissLoading()
                }
                if (itemId != "") {
                    if (position == "1") binding.tireMonitorBefore.finishRefresh()
                    else binding.tireMonitorAfter.finishRefresh()
                }
                ToastUtils.showToast(errorMsg)
            }

            override fun onResult(result: ResultSupport<ArrayList<TirePressureStatisticsBean>>) {
                // Responses that arrive after the activity is gone or finishing are dropped
                // without touching any views or flags.
                if (activity == null || activity!!.isFinishing) return
                val list = result.data
                if (list != null && list.size > 0) {
                    if (position == "1") {
                        frontPending = true
                        // Auto-selects only when nothing is selected, so a manual choice survives
                        // later pages. The first entry in server order whose max pressure is valid
                        // wins; for entries [A invalid, B valid, C], B is selected and the summary
                        // is drawn.
                        if (selectedFrontStat == null) {
                            for (bean in list) {
                                if (!TirePressureDataUtil.isInvalidPressure(bean.getMaxTirePressure())) {
                                    bean.setSelected(true)
                                    selectedFrontStat = bean
                                    updateSummaryViews("front")
                                    break
                                }
                            }
                        }
                        // The list is reversed before it reaches the chart, so list[0] becomes the
                        // server's last entry and its itemId is the next cursor. For example,
                        // server order [w1..w10] is charted as [w10..w1] and the cursor becomes
                        // w10's itemId.
                        list.reverse()
                        // An empty cursor replaces the chart in week mode; otherwise the page is
                        // appended to the data already shown.
                        if (itemId == "") binding.tireMonitorBefore.setStatistics(list, "week")
                        else binding.tireMonitorBefore.addStatistics(list)
                        binding.tireMonitorBefore.finishRefresh()
                        frontItemId = list[0].getItemId() ?: ""
                    }
                    // Rear counterpart of the front branch above, using the rear chart, selection
                    // and cursor.
                    if (position == "2") {
                        rearPending = true
                        if (selectedRearStat == null) {
                            for (bean in list) {
                                if (!TirePressureDataUtil.isInvalidPressure(bean.getMaxTirePressure())) {
                                    bean.setSelected(true)
                                    selectedRearStat = bean
                                    updateSummaryViews("rear")
                                    break
                                }
                            }
                        }
                        list.reverse()
                        if (itemId == "") binding.tireMonitorAfter.setStatistics(list, "week")
                        else binding.tireMonitorAfter.addStatistics(list)
                        binding.tireMonitorAfter.finishRefresh()
                        rearItemId = list[0].getItemId() ?: ""
                    }
                } else {
                    // A null or empty page marks the position finished and disables further pulls.
                    // Any position other than "1" is treated as rear here. The "no more data"
                    // toast appears only when this was a paging request.
                    if (position == "1") {
                        frontPending = true
                        binding.tireMonitorBefore.finishRefresh()
                        binding.tireMonitorBefore.setRefreshEnabled(false)
                    } else {
                        rearPending = true
                        binding.tireMonitorAfter.finishRefresh()
                        binding.tireMonitorAfter.setRefreshEnabled(false)
                    }
                    if (itemId != "") ToastUtils.show(R.string.B26_Title_05_40)
                }
                // Shared by every successful response, whether or not it carried data; once both
                // flags are true the dialog closes and is not shown again.
                if (showLoading && this@TireMonitorWeekFragment.isAllLoaded()) {
                    showLoading = false
                    dismissLoading()
                }
            }
        })
    }

    /**
     * Converts the selected entry's average, max and min pressure and temperature using the device
     * units from bindedTirePressure and formats each with one decimal. The date range is the
     * entry's timestamp and end time, each as yyyy-MM-dd, joined by " ~ ". With no selection, the
     * values become dashes; the front date becomes "-" and the rear date becomes an empty string.
     */
    private fun updateSummaryViews(position: String) {
        if (position == "front") {
            val stat = selectedFrontStat
            if (stat != null) {
                binding.pressureBefore.setValue(StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertPressure(stat.getAvgTirePressure(), bindedTirePressure!!.getDevicePressureUnit())))
                binding.temperatureBefore.setValue(StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertTemperature(stat.getAvgTemperature(), bindedTirePressure!!.getDeviceTemperatureUnit())))
                val maxP = StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertPressure(stat.getMaxTirePressure(), bindedTirePressure!!.getDevicePressureUnit()))
                val minP = StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertPressure(stat.getMinTirePressure(), bindedTirePressure!!.getDevicePressureUnit()))
                binding.pressureBefore.setMaxAndMin(maxP, minP)
                val maxT = StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertTemperature(stat.getMaxTemperature(), bindedTirePressure!!.getDeviceTemperatureUnit()))
                val minT = StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertTemperature(stat.getMinTemperature(), bindedTirePressure!!.getDeviceTemperatureUnit()))
                binding.temperatureBefore.setMaxAndMin(maxT, minT)
                val dateStr = DateUtils.formatDate(stat.getTimestamp(), "yyyy-MM-dd") + " ~ " + DateUtils.formatDate(stat.getEndTime(), "yyyy-MM-dd")
                binding.beforeDateText.text = DisplayViewUtils.getOrDash(dateStr)
            } else {
                binding.pressureBefore.setValue("-")
                binding.temperatureBefore.setValue("-")
                binding.pressureBefore.setMaxAndMin("-", "-")
                binding.temperatureBefore.setMaxAndMin("-", "-")
                binding.beforeDateText.text = "-"
            }
        } else {
            val stat = selectedRearStat
            if (stat != null) {
                binding.pressureAfter.setValue(StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertPressure(stat.getAvgTirePressure(), bindedTirePressure!!.getDevicePressureUnit())))
                binding.temperatureAfter.setValue(StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertTemperature(stat.getAvgTemperature(), bindedTirePressure!!.getDeviceTemperatureUnit())))
                val maxP = StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertPressure(stat.getMaxTirePressure(), bindedTirePressure!!.getDevicePressureUnit()))
                val minP = StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertPressure(stat.getMinTirePressure(), bindedTirePressure!!.getDevicePressureUnit()))
                binding.pressureAfter.setMaxAndMin(maxP, minP)
                val maxT = StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertTemperature(stat.getMaxTemperature(), bindedTirePressure!!.getDeviceTemperatureUnit()))
                val minT = StringUtils.formatFloatOneDecimal(TirePressureDataUtil.convertTemperature(stat.getMinTemperature(), bindedTirePressure!!.getDeviceTemperatureUnit()))
                binding.temperatureAfter.setMaxAndMin(maxT, minT)
                val dateStr = DateUtils.formatDate(stat.getTimestamp(), "yyyy-MM-dd") + " ~ " + DateUtils.formatDate(stat.getEndTime(), "yyyy-MM-dd")
                binding.afterDateText.text = DisplayViewUtils.getOrDash(dateStr)
            } else {
                binding.pressureAfter.setValue("-")
                binding.temperatureAfter.setValue("-")
                binding.pressureAfter.setMaxAndMin("-", "-")
                binding.temperatureAfter.setMaxAndMin("-", "-")
                binding.afterDateText.text = ""
            }
        }
    }
}
