/*
 * Lets the user pick a reservation day and a time slot on that day, then hands the choice back to
 * the calling screen. refresh() and pull-to-refresh both call requestReservationTime, which loads
 * the days from NiuCareApi into the header day layout and fills the list adapter with the checked
 * day's time slots. Tapping a day in the header (onClick) swaps in that day's slots, and tapping a
 * slot (onItemClick) stores it as the adapter's selectedTime. The confirm button in the title bar
 * is enabled only while selectedTime is set and dayTime is positive, and clicking it writes the
 * result extras and finishes the activity.
 */
package com.vallaren.cloud.modules.niucare

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.NiucareChooseReservationDateActivityBinding
import com.vallaren.cloud.manager.NiuCareApi
import com.vallaren.cloud.modules.niucare.adapter.ReservationTimeAdapter
import com.vallaren.cloud.modules.niucare.bean.NiuCareReservationTime
import com.vallaren.cloud.modules.niucare.view.ChooseReservationDateLayout
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.view.pulltorefresh.mainview.PullToRefreshLayout
import com.vallaren.utils.DensityUtil
import log.Logger2
import java.util.ArrayList

/**
 * 选择预约时间
 */
class ChooseReservationDateActivity() : BaseActivityNew(), PullToRefreshLayout.OnRefreshListener,
    OnItemClickListener, View.OnClickListener {
    /**
     * Inflated on first access through the binding getter further down, so createContentView and
     * initViews share one binding instance.
     */
    private val bindingLazy by lazy {
        NiucareChooseReservationDateActivityBinding.inflate(layoutInflater)
    }
    private val logTag = "ChooseReservationDateActivityTAG"
    lateinit var mChooseDateTimesAdapter: ReservationTimeAdapter
    /**
     * Read from the "from" extra, with FROM_NIU_CARE as the default, and passed to
     * listReservationTimes with every request.
     */
    private var fromSource = 0
    /**
     * Time value of the checked day; 0 means no day is checked, and refreshRightTitleEnabled then
     * keeps the confirm button disabled.
     */
    var dayTime: Long = 0
    lateinit var chooseDayLayout: ChooseReservationDateLayout
    lateinit var chooseTimeTipTv: AppCompatTextView

    override fun createContentView(): View {
        applyStatusBarStyle()
        return binding.root
    }

    override fun readIntentExtras(savedInstanceState: Bundle?) {
        super.readIntentExtras(savedInstanceState)
        fromSource = intent.getIntExtra("from", FROM_NIU_CARE)
    }

    override fun initViews() {
        super.initViews()
        // The confirm button starts disabled and stays that way until a day and a time have both
        // been chosen.
        setTitleBarRightEnabled(false)
        initTitleBar()
        val pullToRefreshLayout: ViewGroup.MarginLayoutParams =
            binding.pullToRefreshLayout.layoutParams as ViewGroup.MarginLayoutParams
        // Adds the top offset to whatever margin the layout already declares, so the list sits
        // below that offset.
        pullToRefreshLayout.topMargin += getTopOffset()
        val margin10 = DensityUtil.dp2px(applicationContext, 10f)
        chooseDayLayout = ChooseReservationDateLayout(this)
        chooseDayLayout.setPadding(
            DensityUtil.dp2px(applicationContext, 3.5f),
            margin10,
            DensityUtil.dp2px(applicationContext, 3.5f),
            margin10
        )
        // The day layout becomes list position 0, which is why onItemClick subtracts 1 before
        // indexing the adapter.
        binding.pullableListView.addHeaderView(chooseDayLayout)
        chooseTimeTipTv = AppCompatTextView(this)
        chooseTimeTipTv.setMinHeight(DensityUtil.dp2px(applicationContext, 43f))
        // A minimum width equal to the display width makes the tip band span the whole screen.
        chooseTimeTipTv.setMinWidth(DensityUtil.getDisplayWidth(applicationContext))
        chooseTimeTipTv.setPadding(
            margin10 * 3 / 2,
            margin10,
            margin10 * 3 / 2,
            margin10
        )
        chooseTimeTipTv.setGravity(Gravity.CENTER)
        chooseTimeTipTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        chooseTimeTipTv.setTextColor(
            DisplayViewUtils.getColorCompat(
                applicationContext,
                R.color.color_929292
            )
        )
        chooseTimeTipTv.setBackgroundColor(
            DisplayViewUtils.getColorCompat(
                applicationContext,
                R.color.app_bg_light2
            )
        )
        chooseTimeTipTv.setText(resources.getString(R.string.C_125_L))

        mChooseDateTimesAdapter = ReservationTimeAdapter(this)
        binding.pullableListView.setAdapter(mChooseDateTimesAdapter)
        // The ViewStub is added first, so the tip text view becomes the second footer after the
        // time slots.
        binding.pullableListView.addFooterView(ViewStub(getApplicationContext()))
        binding.pullableListView.addFooterView(chooseTimeTipTv)
        // Only pull-to-refresh is enabled; load-more is off on both the list and the layout, so
        // onLoadMore only logs.
        binding.pullableListView.setLoadmoreControl(false)
        binding.pullToRefreshLayout.setOnRefreshListener(this)
        binding.pullToRefreshLayout.setRefreshControl(true)
        binding.pullToRefreshLayout.setLoadmoreControl(false)
    }

    override fun refresh() {
        showLoadingDialog()
        requestReservationTime()
    }

    /**
     * 获取可预约时间列表
     */
    private fun requestReservationTime() {
        Logger2.debug(logTag, "requestCouponList")
        NiuCareApi.listReservationTimes(intent.getStringExtra("id"), fromSource,
            object : RequestCallback<List<NiuCareReservationTime>>() {

                override fun onFailure(msg: String, status: Int) {
                    Logger2.error(logTag, "getNiuCareReservationTime, onError: $msg")
                    // Callbacks that arrive after the activity has started finishing change
                    // nothing.
                    if (isFinishing) return
                    finishLoading()
                    // On failure the header is given null, the tip is hidden, the empty state is
                    // shown, and the server message is displayed as a toast.
                    chooseDayLayout.setDay(null)
                    chooseTimeTipTv.setVisibility(View.INVISIBLE)
                    showEmptyState(R.mipmap.icon_search, resources.getString(R.string.C_126_C), resources.getString(R.string.C_127_L), "")
                    ToastUtils.show(msg)
                }

                @Override
                override fun onResult(result: ResultSupport<List<NiuCareReservationTime>>) {
                    Logger2.debug(logTag, "getNiuCareReservationTime, onSuccess")
                    if (isFinishing) return
                    finishLoading()
                    // The header receives the new days and then reports which day is checked; when
                    // none is checked, the empty state is shown instead of the slots.
                    chooseDayLayout.setDay(result.data)
                    val niuCareReservationTime =
                        chooseDayLayout.getCheckedNiuCareReservationTime()
                    if (niuCareReservationTime != null) {
                        hideEmpty()
                        chooseTimeTipTv.setVisibility(View.VISIBLE)
                        mChooseDateTimesAdapter.setItems(niuCareReservationTime.timesList)
                        dayTime = niuCareReservationTime.time
                        refreshRightTitleEnabled()
                    } else {
                        chooseTimeTipTv.setVisibility(View.INVISIBLE)
                        showEmptyState(R.mipmap.icon_search, resources.getString(R.string.C_126_C), resources.getString(R.string.C_127_L), "")
                    }
                }

                // Runs first in both callbacks and drops the selected time and dayTime, so the
                // confirm button stays disabled until the user picks a slot again after each load.
                private fun finishLoading() {
                    dismissLoading()
                    toLoadFinish(binding.pullToRefreshLayout)
                    mChooseDateTimesAdapter.selectedTime = null
                    refreshRightTitleEnabled()
                    dayTime = 0
                }
            })
    }

    override fun getTitleBarRightText(): String {
        return resources.getString(R.string.BT_01)
    }


    override fun getStateViewRoot(): View {
        return binding.emptyContentView
    }

    override fun setEventListener() {
        super.setEventListener()
        binding.pullableListView.setOnItemClickListener(this)
        chooseDayLayout.setOnClickListener(this)
    }

    override fun clearEventListener() {
        super.clearEventListener()
        binding.pullableListView.setOnItemClickListener(null)
        binding.pullToRefreshLayout.setOnRefreshListener(null)
        chooseDayLayout.setOnClickListener(null)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        // Converts a list position to an adapter index: a tap on pos 3 reads item 2, the header at
        // pos 0 gives -1, and footers fall past count - 1; both of those cases return early.
        val position = pos - 1
        if (position < 0 || position > mChooseDateTimesAdapter.getCount() - 1) {
            return
        }
        val bookTime = mChooseDateTimesAdapter.getItem(position)
        // Slots whose isCanSelect is false cannot be chosen.
        if (!bookTime.isCanSelect) {
            return
        }
        mChooseDateTimesAdapter.selectedTime = bookTime
        // Redraws the rows so the newly selected slot is shown.
        mChooseDateTimesAdapter.notifyDataSetChanged()
        refreshRightTitleEnabled()

    }

    override fun getTitleBarText(): String {
        return resources.getString(R.string.C_122_C_24)
    }

    override fun onTitleBarRightTitleClick(rightTitle: TextView?) {
        val intent = Intent()
        val bookTime = mChooseDateTimesAdapter.selectedTime
        // The three extras are written only when a time is selected; the label joins date and time
        // with ", ". RESULT_OK is set either way.
        if (bookTime != null) {
            intent.putExtra("bookTimeValue", dayTime)
            intent.putExtra("bookTimeId", bookTime.id)
            intent.putExtra("bookTimeLabel", bookTime.date + ", " + bookTime.time)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout) {
        //不处理
        Logger2.debug(logTag, "onLoadMore")
    }

    override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout) {
        Logger2.debug(logTag, "onRefresh")
        requestReservationTime()
    }

    override fun onClick(v: View?) {
        // Returns without acting whenever checkNetworkState returns true.
        if (DisplayViewUtils.checkNetworkState()) return
        // The slot list is replaced only when selectDayView accepts the clicked view. A day with
        // no checked entry clears the list and resets dayTime to 0.
        if (v != null && chooseDayLayout.selectDayView(v)) {
            val niuCareReservationTime =
                chooseDayLayout.getCheckedNiuCareReservationTime()
            if (niuCareReservationTime == null) {
                mChooseDateTimesAdapter.setItems(ArrayList())
                dayTime = 0L
            } else {
                mChooseDateTimesAdapter.setItems(niuCareReservationTime.timesList)
                dayTime = niuCareReservationTime.time
            }
            refreshRightTitleEnabled()
        }
    }

    private fun refreshRightTitleEnabled() {
        // Both conditions are required: for example, after a new day is tapped, a slot must be
        // chosen again before confirm is enabled, unless the adapter keeps selectedTime.
        setTitleBarRightEnabled((mChooseDateTimesAdapter.selectedTime != null && dayTime > 0))
    }

    private val binding: NiucareChooseReservationDateActivityBinding
        get() = bindingLazy

    /**
     * Allowed values of the "from" extra, forwarded to the reservation-time request.
     */
    companion object {
        const val FROM_NIU_CARE = 0
        const val FROM_WASH_CAR = 1
    }
}
