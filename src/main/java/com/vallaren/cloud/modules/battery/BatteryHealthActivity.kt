/*
 * Shows a battery health analysis for one car, found by its serial number, with an A/B compartment
 * switcher when the car has two battery compartments. The base class drives it: restoreState and
 * initViews set up the fields and static styling, then refresh fetches one BatteryHealthBean
 * through CarManager and caches it in batteryHealth. refreshCompartment renders the selected
 * compartment in one of two ways. It shows a score, fault card and record list, or it shows a
 * status view for missing data, a disconnected battery or an absent BMS number. Switching tabs
 * re-renders from the cache without a new request, and the scroll listener toggles the header
 * between transparent and dark.
 */
package com.vallaren.cloud.modules.battery

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.config.AppConfig
import app.config.ThemeManager
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.BatteryHealthActivityBinding
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.modules.battery.bean.BatteryHealthBean
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.webapi.UrlApiConstant
import com.vallaren.utils.DensityUtil
import ui.ShapeDrawableFactory

/**
 * Describe:电池健康相关页面（Deep Analysis）
 */
class BatteryHealthActivity : BaseActivityNew(), View.OnClickListener {

    /**
     * start packs the battery layout, serial number and first compartment index into the launch
     * bundle; index is meant to be 0 for compartment A or 1 for compartment B, matching
     * selectedIndex.
     */
    companion object {
        /**
         * @param isDoubleBattery 是否为双电池仓
         * @param sn
         */
        fun start(
            context: Context,
            isDoubleBattery: Boolean,
            sn: String,
            index: Int
        ) {
            // These keys are the same ones written in saveState and read in
            // restoreState.
            val bundle = Bundle().apply {
                putBoolean("flag", isDoubleBattery)
                putString("sn", sn)
                putInt("extra_mode", index)
            }
            val intent = NavigationUtils.createIntentWithBundle(
                context,
                BatteryHealthActivity::class.java,
                bundle
            )
            NavigationUtils.addTaskFlagIfNeeded(context, intent)
            context.startActivity(intent)
        }
    }

    /**
     * Whether the car has two compartments; it decides whether the tab bar is shown and whether
     * selectedIndex is used when picking a compartment.
     */
    private var doubleBattery = false
    /**
     * Serial number sent with the health request; stays empty until restoreState or the push path
     * in initViews sets it.
     */
    private var carSn: String = ""

    //批次仓的下标，0 代表连接A仓，1代表连接B仓
    private var selectedIndex = 0

    //页头上滑后，状态 由 透明背景 变成 黑色背景
    private var isHeaderScrolled = false

    /**
     * Inflated on first access, which happens in createContentView, so every later binding use
     * works on that same view tree.
     */
    private val binding by lazy { BatteryHealthActivityBinding.inflate(layoutInflater) }

    //是否为暗黑主题
    private val isDarkMode: Boolean = ThemeManager.getInstance().isDarkMode()

    /**
     * Last successful response; null until the first request returns data, and kept across tab
     * switches so a switch only re-renders.
     */
    private var batteryHealth: BatteryHealthBean? = null

    override fun createContentView(): View? {
        applyStatusBarStyle()
        return binding.root
    }

    /**
     * Writes the same three keys that restoreState reads, so the car, battery layout and selected
     * tab survive recreation.
     */
    override fun saveState(outState: Bundle) {
        super.saveState(outState)
        outState.putBoolean("flag", doubleBattery)
        outState.putString("sn", carSn)
        outState.putInt("extra_mode", selectedIndex)
    }

    override fun initViews() {
        super.initViews()
        // A launch from a push carries only the serial number, so the compartment layout is looked
        // up from CarManager; any other launch keeps the values restoreState set.
        val from = intent.getStringExtra("from")
        if (from == "push") {
            val stringExtra = intent.getStringExtra("sn")
            // With no serial number, or no known car for it, there is nothing to request, so the
            // screen closes before any view is styled.
            if (TextUtils.isEmpty(stringExtra)) {
                finish()
                return
            }
            carSn = stringExtra!!
            val car = CarManager.getInstance().getCarBySn(carSn)
            if (car == null) {
                finish()
                return
            }

            doubleBattery = car.isDoubleBattery
        }

        if (doubleBattery) {
            binding.batteryChoseLayout.visibility = View.VISIBLE
        } else {
            binding.batteryChoseLayout.visibility = View.GONE
        }

        // The header starts transparent over the background image; the scroll listener and
        // showStatusView darken it later.
        binding.actionBarView.root.setBackgroundColor(DisplayViewUtils.getColor(this, R.color.transparent))
        // Content stays hidden until showCompartment has data for it, so an unfilled layout is not
        // shown while the request runs.
        binding.scrollView.visibility = View.INVISIBLE

        // Posted so topView has been laid out and reports a real height; read straight away in
        // initViews its height may still be zero.
        binding.topView.post { adjustHeaderLayout(this@BatteryHealthActivity) }

        // The radius is 4 times the display density, for example 12 px at density 3.
        binding.warningCardLayout.background = ShapeDrawableFactory.createCornerDrawable(
            AppConfig.displayDensity * 4,
            Color.parseColor("#fffee2e5")
        )

        // Only the tabs are styled here; the data is drawn when the request returns.
        showSelectedTab(selectedIndex)
        //根据暗黑和日间  设置不同背景
        applyHeaderBackground()
    }

    /**
     * With the keys missing it falls back to a single compartment and an empty serial number;
     * selectedIndex then keeps its current value, 0 by default.
     */
    override fun restoreState(outState: Bundle) {
        super.restoreState(outState)
        doubleBattery = outState.getBoolean("flag", false)
        carSn = outState.getString("sn", "")
        selectedIndex = outState.getInt("extra_mode", selectedIndex)
    }

    /**
     * Each refresh from the base class sends a new request; tab switches do not come through here.
     */
    override fun refresh() {
        super.refresh()
        requestBatteryHealth()
    }

    override fun setEventListener() {
        super.setEventListener()

        binding.batteryA.setOnClickListener(this)
        binding.batteryB.setOnClickListener(this)
        binding.learnMoreTv.setOnClickListener(this)
        binding.childBatteryHealthError.textBatteryHealthError3.setOnClickListener(this)

        // Example: with topView 600 px tall, scrollY 601 turns the header dark, and scrolling back
        // to 600 or less makes it transparent again.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val shouldScroll = scrollY > binding.topView.height
            // Colours are only repainted when the state flips, not on every scroll event.
            if (isHeaderScrolled == shouldScroll) return@OnScrollChangeListener

            isHeaderScrolled = shouldScroll
            if (isHeaderScrolled) {
                binding.statusBarView.setBgColorRes(R.color.status_bar_dark)
                binding.actionBarView.root.setBackgroundColor(
                    DisplayViewUtils.getColor(applicationContext, R.color.actionbar_bg_dark)
                )
            } else {
                binding.statusBarView.setBgColorRes(R.color.transparent)
                binding.actionBarView.root.setBackgroundColor(
                    DisplayViewUtils.getColor(applicationContext, R.color.transparent)
                )
            }
        })
    }

    /**
     * Removes the same four click listeners set in setEventListener; the scroll listener is left
     * in place.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.batteryA.setOnClickListener(null)
        binding.batteryB.setOnClickListener(null)
        binding.learnMoreTv.setOnClickListener(null)
        binding.childBatteryHealthError.textBatteryHealthError3.setOnClickListener(null)
    }

    /**
     * Tab clicks go through switchCompartment, which ignores a click on the tab that is already
     * selected.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.batteryA -> switchCompartment(0)
            R.id.batteryB -> switchCompartment(1)
            // The third line of the error view opens the battery number and BMS tips dialog,
            // whatever text showStatusView has put in it.
            R.id.text_battery_health_error_3 -> {
                BatteryNumberAndBmsTipsDialog(this).show()
            }
            R.id.learnMoreTv -> {
                val url = UrlApiConstant.getContractPageUrl("aboutBatteryHealthy")
                NavigationUtils.openLicenceUrl(
                    this@BatteryHealthActivity,
                    url,
                    getString(R.string.B_3_C_32)
                )
            }
        }
    }

    override fun getTitleBarText(): String {
        return getString(R.string.PN_126)
    }

    /**
     * 根据暗黑和日间  设置不同背景
     */
    private fun applyHeaderBackground() {
        // The first two radii get 4 times the display density and the last two get zero. In light
        // mode the root background stays as the layout defines it.
        val corner = AppConfig.displayDensity * 4
        if (isDarkMode) {
            binding.rootContentView.setBackgroundColor(DisplayViewUtils.getColor(this, R.color.app_bg_dark))
            binding.recordParentLayout.background = ShapeDrawableFactory.createRoundedDrawable(
                corner,
                corner,
                0f,
                0f,
                DisplayViewUtils.getColor(applicationContext, R.color.color_292929)
            )
        } else {
            binding.recordParentLayout.background = ShapeDrawableFactory.createRoundedDrawable(
                corner,
                corner,
                0f,
                0f,
                DisplayViewUtils.getColor(applicationContext, R.color.i_white)
            )
        }
    }

    /**
     * 切换电池仓
     */
    private fun switchCompartment(index: Int) {
        //点击的index为当前已经选中状态，则不处理
        if (selectedIndex == index) return
        // Stored before refreshData so refreshCompartment picks the newly chosen compartment out
        // of the cached response.
        selectedIndex = index

        //刷新页面
        refreshData()
        showSelectedTab(index)
    }

    /**
     * Colours the tabs and shows the indicator of the selected compartment.
     */
    private fun showSelectedTab(index: Int) {
        // Any index other than 0 or 1 leaves the tab styling unchanged.
        when (index) {
            0 -> {
                binding.batteryA.setTextColor(DisplayViewUtils.getColor(this, R.color.i_white))
                binding.indicatorViewA.visibility = View.VISIBLE

                binding.batteryB.setTextColor(DisplayViewUtils.getColor(this, R.color.i_white_alpha40))
                binding.indicatorViewB.visibility = View.INVISIBLE
            }
            1 -> {
                binding.batteryB.setTextColor(DisplayViewUtils.getColor(this, R.color.i_white))
                binding.indicatorViewB.visibility = View.VISIBLE

                binding.batteryA.setTextColor(DisplayViewUtils.getColor(this, R.color.i_white_alpha40))
                binding.indicatorViewA.visibility = View.INVISIBLE
            }
        }
    }

    private fun showHealthRecords(healthRecords: List<BatteryHealthBean.HealthRecords>) {
        // Old rows are removed first, so switching compartments never stacks rows from both.
        binding.recordContainerLayout.removeAllViews()
        // Shown again after another compartment's empty records hid them.
        binding.recordTitleTv.visibility = View.VISIBLE
        binding.recordTitleLine.visibility = View.VISIBLE
        binding.bottomTipsTv.visibility = View.VISIBLE
        healthRecords.forEach { data ->
            val itemView =
                View.inflate(this@BatteryHealthActivity, R.layout.item_listview_battery_info, null)
            val scoreTv = itemView.findViewById<TextView>(R.id.txt_battery_info_score)
            val titleTv = itemView.findViewById<TextView>(R.id.txt_battery_info_title)
            val msgTv = itemView.findViewById<TextView>(R.id.txt_battery_info_msg)
            val viewLine = itemView.findViewById<View>(R.id.view_battery_info_line)
            // A missing name or result shows as empty text.
            titleTv.text = data.name ?: ""
            scoreTv.text = data.result ?: ""
            //设置日间和暗黑主题的不同UI
            if (isDarkMode) {
                titleTv.setTextColor(DisplayViewUtils.getColor(applicationContext, R.color.dark_text_color))
                viewLine.setBackgroundColor(DisplayViewUtils.getColor(applicationContext, R.color.line_dark))
            }

            // The server colour goes to Color.parseColor, which throws IllegalArgumentException
            // for a string it cannot parse.
            if (!TextUtils.isEmpty(data.color)) {
                scoreTv.setTextColor(Color.parseColor(data.color))
            } else {
                scoreTv.setTextColor(DisplayViewUtils.getColor(this@BatteryHealthActivity, R.color.d_gray_100))
            }
            // The record time is formatted by DateUtils with the pattern yyyy-MM-dd HH:mm.
            msgTv.text = DateUtils.formatDate(data.time, "yyyy-MM-dd HH:mm")
            binding.recordContainerLayout.addView(itemView)
        }
    }

    /**
     * Hides the record title, divider and bottom tips, which showHealthRecords turns back on, and
     * puts a single centred message into the emptied container.
     */
    private fun showEmptyRecords() {
        binding.recordTitleTv.visibility = View.GONE
        binding.recordTitleLine.visibility = View.GONE
        binding.bottomTipsTv.visibility = View.GONE
        binding.recordContainerLayout.removeAllViews()

        val emptyTv = TextView(this).apply {
            setTextColor(DisplayViewUtils.getColor(this@BatteryHealthActivity, R.color.d_gray_100))
            textSize = 16f
            text = getString(R.string.B4_13_Title_01_36)
        }
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            // Converted from 110 dp so the gap scales with screen density.
            topMargin = DensityUtil.dp2px(this@BatteryHealthActivity, 110f)
        }
        binding.recordContainerLayout.addView(emptyTv, layoutParams)
    }

    /**
     * Re-renders after a tab change from the cached response; no request is sent.
     */
    private fun refreshData() {
        refreshCompartment()
    }

    /**
     * 刷新不同电池仓，显示不同的数据
     */
    private fun refreshCompartment() {
        // No response yet, or a response without battery data, both show the generic status view
        // through status 3.
        if (batteryHealth == null) {
            showStatusView(3)
            return
        }
        val batteries = batteryHealth!!.batteries
        if (batteries == null) {
            showStatusView(3)
            return
        }
        // A single-compartment car always shows compartmentA, even if selectedIndex arrived as 1
        // in the launch bundle.
        if (doubleBattery) {
            if (selectedIndex == 0) {
                showCompartment(batteries.compartmentA)
            } else {
                showCompartment(batteries.compartmentB)
            }
        } else {
            showCompartment(batteries.compartmentA)
        }
    }

    private fun requestBatteryHealth() {
        showLoadingDialog("", false)
        // Each callback checks isFinishing first, so a response that comes after the activity has
        // started closing touches no views.
        CarManager.getBatteryHealth(carSn, object : RequestCallback<BatteryHealthBean>() {
            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                // The failure's status code goes straight to showStatusView, which picks one of
                // its three layouts by that value.
                showStatusView(status)
                ToastUtils.showToast(msg)
            }

            override fun onResult(result: ResultSupport<BatteryHealthBean>) {
                if (isFinishing) return
                dismissLoading()
                // Only a non-null body replaces the cache; a null body shows the generic status
                // view and keeps any earlier response.
                if (result.data != null) {
                    batteryHealth = result.data
                    refreshCompartment()
                } else {
                    showStatusView(-1)
                }
            }
        })
    }

    /**
     * Checks run in a fixed order and the first that fails picks the status view. A null
     * compartment gives 3, a disconnected one with grade 0 or below gives 2, and an empty BMS id
     * gives 1. Example: a disconnected compartment with grade 85 and a BMS id passes all three and
     * shows its data.
     */
    private fun showCompartment(compartment: BatteryHealthBean.Battery?) {
        if (compartment == null) {
            showStatusView(3)
            return
        }
        if (!compartment.isConnected && compartment.gradeBattery <= 0) {
            showStatusView(2)
            return
        }
        if (TextUtils.isEmpty(compartment.bmsId)) {
            showStatusView(1)
            return
        }
        // Undoes what showStatusView hid, since an earlier render may have shown an error.
        binding.scrollView.visibility = View.VISIBLE
        binding.topView.visibility = View.VISIBLE
        binding.childBatteryHealthError.root.visibility = View.GONE
        showGrade(compartment)
        binding.batteryNumTv.text = compartment.bmsId
        // A disconnected compartment that still has a grade gets the battery icon 11 dp from its
        // number. A connected one has its drawables cleared, which also removes an icon left from
        // an earlier render.
        if (compartment.isConnected) {
            binding.batteryNumTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            binding.batteryNumTv.setCompoundDrawablesWithIntrinsicBounds(
                DisplayViewUtils.getDrawableCompat(application, R.mipmap.battery_health_icon), null, null, null
            )
            binding.batteryNumTv.setCompoundDrawablePadding(
                DensityUtil.dp2px(
                    applicationContext,
                    11f
                )
            )
        }
        val faults = compartment.faults
        // Only the first fault is shown in the warning card; a null or empty list hides the card.
        if (faults != null && faults.isNotEmpty()) {
            binding.warningCardLayout.visibility = View.VISIBLE
            val faultsBean = faults[0]
            binding.warningTitleTv.text = getString(R.string.B4_11_Title_01_40)
            binding.warningDescTv.text = faultsBean.name
            binding.scoreNumTv.text = faultsBean.result
            // The fault colour comes from the server and must be a string Color.parseColor
            // accepts, such as "#RRGGBB". An empty colour falls back to the default grey.
            if (!TextUtils.isEmpty(faultsBean.color)) {
                binding.scoreNumTv.setTextColor(Color.parseColor(faultsBean.color))
            } else {
                binding.scoreNumTv.setTextColor(DisplayViewUtils.getColor(this@BatteryHealthActivity, R.color.d_gray_100))
            }
        } else {
            binding.warningCardLayout.visibility = View.GONE
        }

        // A null or empty list gives the empty message instead of rows.
        val healthRecords = compartment.healthRecords
        if (healthRecords.isNullOrEmpty()) {
            showEmptyRecords()
        } else {
            showHealthRecords(healthRecords)
        }
    }

    /**
     * 显示电池分数最多支持3位数
     */
    private fun showGrade(compartment: BatteryHealthBean.Battery) {
        // toInt truncates toward zero, so a grade of 87.9 displays as 87.
        val str = compartment.gradeBattery.toInt().toString()
        // Any string containing "100" is shown as plain "100" without the size span.
        if (str.contains("100")) {
            binding.scoreTv.text = "100"
        } else {
            //只有1或者2位数
            val len = str.length
            val span = SpannableString(str)
            // For example "87" gets a 25 dp span over indices 0 to 2; the true flag makes the size
            // in device-independent pixels.
            span.setSpan(
                AbsoluteSizeSpan(25, true),
                0,
                len,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.scoreTv.text = span
        }
    }

    /**
     * Status 1 shows the missing BMS layout and 2 the not-connected layout. Every other value,
     * including 3, -1 and server codes, shows the generic layout with a single line of text.
     */
    private fun showStatusView(status: Int) {
        // The header is set dark whatever the scroll state, since topView and the scroll content
        // it sat over are hidden.
        binding.statusBarView.setBgColorRes(R.color.status_bar_dark)

        binding.actionBarView.root.setBackgroundColor(DisplayViewUtils.getColor(this, R.color.actionbar_bg_dark))

        binding.scrollView.visibility = View.GONE
        binding.topView.visibility = View.GONE
        binding.childBatteryHealthError.root.visibility = View.VISIBLE

        when (status) {
            1 -> {
                binding.childBatteryHealthError.imgBatteryHealthIcon.setBackgroundResource(R.mipmap.battery_health_bms)
                binding.childBatteryHealthError.textBatteryHealthError1.text =
                    getString(R.string.B4_14_Title_01_40)
                binding.childBatteryHealthError.textBatteryHealthError2.text =
                    getString(R.string.B4_14_Title_02)
                binding.childBatteryHealthError.textBatteryHealthError3.text =
                    getString(R.string.B_2_C_48)
            }
            2 -> {
                binding.childBatteryHealthError.imgBatteryHealthIcon.setBackgroundResource(R.mipmap.battery_health_access)
                binding.childBatteryHealthError.textBatteryHealthError1.text =
                    getString(R.string.B4_15_Title_01_40)
                binding.childBatteryHealthError.textBatteryHealthError2.text =
                    getString(R.string.B4_15_Title_02_48)
                // Cleared so text set by an earlier status 1 view does not remain.
                binding.childBatteryHealthError.textBatteryHealthError3.text = ""
            }
            else -> {
                binding.childBatteryHealthError.imgBatteryHealthIcon.setBackgroundResource(R.mipmap.battery_health_none)
                binding.childBatteryHealthError.textBatteryHealthError1.text =
                    getString(R.string.B4_15_Title_01_40)
                binding.childBatteryHealthError.textBatteryHealthError2.text = ""
                binding.childBatteryHealthError.textBatteryHealthError3.text = ""
            }
        }
    }

    /**
     * 标题和背景高度自适应为状态栏
     */
    private fun adjustHeaderLayout(activity: BatteryHealthActivity) {
        // Example: topView 500 px, a status bar of 60 px and 19 dp at 57 px give a background of
        // 560 px, a placeholder of 503 px and a record minimum of screen height minus 503.
        val statusBarHeight = activity.statusBarHeight
        //背景图加载状态栏的高度
        activity.binding.bgIv.layoutParams.height = activity.binding.topView.height + statusBarHeight

        //页头占位布局高度
        val placeholderTopHeight =
            activity.binding.topView.height - DensityUtil.dp2px(activity, 19f) + statusBarHeight
        activity.binding.topPlaceHolderView.layoutParams.height = placeholderTopHeight

        //填充布局的最小高度
        val recordLayoutHeight =
            DensityUtil.getScreenHeight(activity) - placeholderTopHeight
        // The minimum height lets the record panel reach the bottom of the screen even with few
        // rows.
        activity.binding.recordParentLayout.minimumHeight = recordLayoutHeight
    }
}
