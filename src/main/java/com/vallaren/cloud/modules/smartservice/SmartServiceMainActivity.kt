/*
 * Shows the service status screen for the item whose key comes in the "sn" intent extra. refresh()
 * shows a loading dialog and calls getSmartServiceMainInfo(), whose callback hands the response
 * data, or null on failure, to refreshUI(). refreshUI() picks one of several layouts from deadline
 * and remainingTime, and stores agreementLink and the toBuyTv tag, which onClick() later reads to
 * choose the next screen. setEventListener() and clearEventListener() attach and detach the
 * EventBus registration and the view listeners as a pair, and a matching pay-success event
 * triggers a new query. onScrollChange() fades the title background and status bar in as the
 * content scrolls.
 */
package com.vallaren.cloud.modules.smartservice

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.RepairBean
import com.vallaren.cloud.bean.SmartServiceMainBean
import app.event.SerialNumber as SmartServicePaySuccessEvent
import app.config.AppConfig
import com.vallaren.cloud.constant.CarType
import com.vallaren.cloud.dialog.PhoneDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.ShareSwitchStore as FeatureManager
import com.vallaren.cloud.modules.maintenance.LineReportMaintain
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.AppRouter as CustomerServiceHelper
import log.Logger2 as Logger
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ClickUtils
import com.vallaren.cloud.view.compat.StatusBarView
import com.vallaren.utils.DensityUtil as DensityUtils
import app.toast2.ToastUtils

import java.text.MessageFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 定制服务详情页
 *
 */
class SmartServiceMainActivity : BaseActivityNew(), View.OnClickListener, NestedScrollView.OnScrollChangeListener {

    private val TAG = "SmartServiceMainActivityTag"

    /**
     * Set once in initViews() and never null. It is the query key, it is passed to the history and
     * buy screens, and it is compared with the sn of pay-success events.
     */
    var mSn = ""

    /**
     * Filled by refreshUI() from the response and cleared when there is no data; while empty, a
     * tap on the agreement text does nothing.
     */
    var agreementLink = ""

    /* NestedScrollView 滑动到顶端的高度 */
    private var scrollHeight: Int = 0

    /**
     * Undoes setEventListener() item for item: the EventBus registration and the listeners on the
     * same six views and the scroll view.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        EventBus.getDefault().unregister(this)
        findViewById<ImageButton>(R.id.backIcon).setOnClickListener(null)

        findViewById<ImageButton>(R.id.callOnlineServiceBtn).setOnClickListener(null)
        findViewById<ImageButton>(R.id.recordBtn).setOnClickListener(null)
        findViewById<TextView>(R.id.toBuyTv).setOnClickListener(null)
        findViewById<TextView>(R.id.toBuyTv2).setOnClickListener(null)
        findViewById<TextView>(R.id.smartServiceAgreementTv).setOnClickListener(null)

        // The cast selects the NestedScrollView.OnScrollChangeListener overload; a bare null would
        // be ambiguous against the View overload.
        findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
    }

    override fun getContentView(): Int {
        translucentStatusBar()

        return R.layout.smart_service_main_activity
    }

    override fun initViews() {
        super.initViews()
        // A missing extra falls back to "", so later comparisons and queries never see null.
        mSn = intent.getStringExtra("sn") ?: ""
        findViewById<TextView>(R.id.whatIsSmartServiceTipsTv).text = "*${getString(R.string.Text_1004_L)}"
    }

    override fun onClick(v: View?) {
        if(ClickUtils.isFastClick()){
            return
        }
        when (v?.id) {
            R.id.backIcon -> {
                finish()
            }
            R.id.recordBtn -> {
                val intent = Intent(applicationContext, SmartServiceHistoryActivity::class.java)
                intent.putExtra("sn", mSn)
                startActivity(intent)
            }
            R.id.callOnlineServiceBtn -> {
                // The flag with index 4 chooses between the in-app customer service and a call
                // dialog with a fixed number and two string resources.
                if (FeatureManager.getInstance().isFlagSet(4)) {
                    CustomerServiceHelper.getInstance().openCustomerService(this)
                } else {
                    // call phone.
                    PhoneDialog.getInstance().showCallDialog(this, "400-000-0000",
                            resources.getString(R.string.PN_94),
                            resources.getString(R.string.C1_2_Text_01_64))
                }
            }
            R.id.toBuyTv, R.id.toBuyTv2 -> {
                // In demo mode both buy buttons ignore taps.
                if (AppConfig.isDemoMode) {
                    return
                }
                // Both buttons read the tag of toBuyTv. refreshUI() sets it to "repair" only in
                // the expired branch when the repair conditions hold, and resets it to "" on every
                // non-null result, so any other state opens the buy screen.
                if ("repair" == findViewById<TextView>(R.id.toBuyTv).tag) {
                    val intent = Intent(applicationContext, LineReportMaintain::class.java)
                    intent.putExtra("service_line_report_maintain", "type_line_maintain")
                    intent.putExtra("postType", "lineRepair")
                    // When CarManager has no entry for mSn, no repairBean extra is added and the
                    // repair screen opens without it.
                    val carActivityBean = CarManager.getInstance().getCarBySn(mSn)
                    carActivityBean?.let {
                        val bean = RepairBean()
                        bean.nickname = it.name
                        bean.sn = it.sn
                        bean.version = it.type
                        intent.putExtra("repairBean", bean)
                    }
                    startActivity(intent)
                } else {
                    val intent = Intent(applicationContext, SmartServiceBuyActivity::class.java)
                    intent.putExtra("sn", mSn)
                    startActivity(intent)
                }
            }
            R.id.smartServiceAgreementTv -> {
                if (agreementLink.isNotEmpty()) {
                    IntentUtils.openWebPageWithTitle(applicationContext, agreementLink, resources.getString(R.string.C_165_L))
                }
            }
        }
    }

    override fun refresh() {
        super.refresh()
        // The loading dialog is dismissed in both callback branches of getSmartServiceMainInfo().
        showLoadingDialog()
        getSmartServiceMainInfo()
    }

    override fun setEventListener() {
        super.setEventListener()
        // EventBus requires the registered class to have at least one @Subscribe method;
        // onSmartServicePaySuccessEvent provides it.
        EventBus.getDefault().register(this)
        findViewById<ImageButton>(R.id.backIcon).setOnClickListener(this)
        findViewById<ImageButton>(R.id.callOnlineServiceBtn).setOnClickListener(this)
        findViewById<ImageButton>(R.id.recordBtn).setOnClickListener(this)
        findViewById<TextView>(R.id.toBuyTv).setOnClickListener(this)
        findViewById<TextView>(R.id.toBuyTv2).setOnClickListener(this)
        findViewById<TextView>(R.id.smartServiceAgreementTv).setOnClickListener(this)
        findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener(this)

        StatisticReporter.trackOpenDesc("SmartService", "", "smart service page")
    }

    /**
     * 获取定制服务主页数据
     *
     */
    private fun getSmartServiceMainInfo() {
        Logger.d(TAG, "getSmartServiceMainInfo")
        // Both outcomes end in refreshUI(). Failure passes null, which gives the same layout as a
        // result without a deadline, except that the bottom margin is 52dp.
        ServiceApi.getSmartServiceMain(mSn, object : RequestCallback<SmartServiceMainBean>() {
            override fun onFailure(msg: String, status: Int) {
                Logger.e(TAG, "getSmartServiceMainInfo, fail: $msg")
                dismissLoading()
                ToastUtils.show(applicationContext, msg)
                // 未查询到数据, 按初始方式显示UI
                refreshUI(null)
            }

            override fun onResult(result: ResultSupport<SmartServiceMainBean>) {
                Logger.d(TAG, "getSmartServiceMainInfo, success")
                dismissLoading()
                // A null data value takes the same path as a failure.
                refreshUI(result.data)
            }
        })
    }

    /**
     * 刷新UI
     */
    private fun refreshUI(bean: SmartServiceMainBean?) {
        // With no data, the bottom buttons are hidden, and the agreement text is made INVISIBLE,
        // so it keeps its space. agreementLink is cleared, and every other view keeps its current
        // state.
        if (null == bean) {
            findViewById<LinearLayout>(R.id.bottomBtnLayout).visibility = View.GONE    // 隐藏底部按钮
            findViewById<TextView>(R.id.deadlineTv).text = resources.getString(R.string.C_168_C_40)
            findViewById<TextView>(R.id.smartServiceAgreementTv).visibility = View.INVISIBLE    // 协议不显示
            agreementLink = ""
            // 设置 deadlineTv 距离底部的高度
            (findViewById<TextView>(R.id.deadlineTv).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = DensityUtils.dp2px(baseContext, 52F)
            return
        }
        findViewById<TextView>(R.id.carSkuTv).text = bean.scootorSkuName    // 车型名称
        findViewById<TextView>(R.id.carNameTv).text = if (TextUtils.isEmpty(bean.name)) mSn else bean.name    // 车名

        // Stores deadline and remainingTime on the CarManager entry for mSn, and skips this when
        // there is none. The same entry decides the repair case below.
        val carManageBean = CarManager.getInstance().getCarBySn(mSn)
        carManageBean?.apply {
            setSmartServiceDeadlineAndReamingTime(bean.deadline, bean.remainingTime)
        }

        // Cleared on every refresh so that an earlier "repair" state does not carry over; only the
        // expired branch can set it again.
        findViewById<TextView>(R.id.toBuyTv).tag = ""
        val layoutParams: ViewGroup.MarginLayoutParams
        // deadline为null和"" 都是 未购买，有deadline 就是购买过并可能已过期
        val deadline = bean.deadline
        // TextUtils.isEmpty treats null and "" alike, so both mean "never purchased".
        if (TextUtils.isEmpty(deadline)) {
            // 没有购买过任何套餐 （查询后返回的数据没有套餐, 没有购买过）
            findViewById<LinearLayout>(R.id.bottomBtnLayout).visibility = View.GONE    // 隐藏底部按钮
            findViewById<TextView>(R.id.toBuyTv2).visibility = View.GONE
            findViewById<TextView>(R.id.surplusTv).visibility = View.GONE    // 剩余时间
            // 设置 deadlineTv 距离底部的高度
            layoutParams = findViewById<TextView>(R.id.deadlineTv).layoutParams as ViewGroup.MarginLayoutParams
            // 18dp is used whenever surplusTv is hidden, as in the over-30 branch. The branches
            // that show surplusTv use 52dp.
            layoutParams.bottomMargin = DensityUtils.dp2px(baseContext, 18F)
            findViewById<TextView>(R.id.deadlineTv).text = resources.getString(R.string.C_168_C_40)
        } else {
            // 购买过定制服务
            findViewById<LinearLayout>(R.id.bottomBtnLayout).visibility = View.VISIBLE    // 显示底部按钮
            findViewById<TextView>(R.id.deadlineTv).text = resources.getString(R.string.C_130_C_24) + " " + deadline

            // remainingTime splits three ways. With -5 the expired branch runs. With 0 or 30 the
            // near-expiry branch runs, and PN_90 shows that number. With 31 the last branch runs.
            if (bean.remainingTime < 0) {
                // 已经过期
                findViewById<TextView>(R.id.surplusTv).visibility = View.VISIBLE    // 显示剩余时间
                // 设置 deadlineTv 距离底部的高度
                (findViewById<TextView>(R.id.deadlineTv).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = DensityUtils.dp2px(baseContext, 52F)
                findViewById<TextView>(R.id.toBuyTipsTv).visibility = View.VISIBLE    // 显示购买提示
                findViewById<TextView>(R.id.surplusTv).text = resources.getString(R.string.PN_93)
                // The deadline string is read as yyyy-MM-dd; the resulting millis feed both the
                // repair test and the end date below.
                val deadlineTime = DateUtils.parseToMillis(deadline, "yyyy-MM-dd")
                // The repair entry needs all three: a known car, a product type that CarType
                // reports as native or Gova, and DateUtils.isWithinDays(deadline, now, 30)
                // returning false. Otherwise both buttons show the buy text.
                if (carManageBean != null && (CarType.isNative(carManageBean.productType) || CarType.isGovaType(carManageBean.productType))
                        && !DateUtils.isWithinDays(deadlineTime, System.currentTimeMillis(), 30)) {
                    // 显示维修入口
                    findViewById<TextView>(R.id.toBuyTv2).visibility = View.GONE
                    findViewById<TextView>(R.id.toBuyTv).text = resources.getString(R.string.A_43_C_12)
                    findViewById<TextView>(R.id.toBuyTv).tag = "repair"
                } else {
                    //如果不匹配则显示购买
                    findViewById<TextView>(R.id.toBuyTv2).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.toBuyTv).text = resources.getString(R.string.C_167_C_16)
                    findViewById<TextView>(R.id.toBuyTv2).text = resources.getString(R.string.C_167_C_16)
                }
                // 3*30*24*60*60 = 7,776,000 still fits in Int. The trailing 1000L turns the final
                // product into Long: 7,776,000,000 ms, which is 90 days and would overflow Int.
                val endTime = deadlineTime + 3 * 30 * 24 * 60 * 60 * 1000L
                val format = DateUtils.formatDate(endTime, "yyyy-MM-dd")
                // MessageFormat puts the formatted end date into the C_218_L pattern.
                findViewById<TextView>(R.id.toBuyTipsTv).text = MessageFormat.format(getString(R.string.C_218_L), format)
            } else if (bean.remainingTime <= 30) {
                // 未到期，但是到到期不足30天
                findViewById<TextView>(R.id.toBuyTv2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.surplusTv).visibility = View.VISIBLE    // 显示剩余时间
                findViewById<TextView>(R.id.toBuyTipsTv).visibility = View.GONE
                // 设置 deadlineTv 距离底部的高度
                (findViewById<TextView>(R.id.deadlineTv).layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = DensityUtils.dp2px(baseContext, 52F)
                // MessageFormat puts remainingTime into the PN_90 pattern.
                findViewById<TextView>(R.id.surplusTv).text = MessageFormat.format(getString(R.string.PN_90), bean.remainingTime)
                // Both buttons carry the buy text, and the tag is "", so either one opens
                // SmartServiceBuyActivity.
                findViewById<TextView>(R.id.toBuyTv).text = resources.getString(R.string.C_167_C_16)
                findViewById<TextView>(R.id.toBuyTv2).text = resources.getString(R.string.C_167_C_16)
            } else {
                // 未到期，距到期30天以上
                findViewById<TextView>(R.id.toBuyTv2).visibility = View.GONE    // 隐藏 toBuyTv2
                findViewById<TextView>(R.id.surplusTv).visibility = View.GONE    // 隐藏剩余时间
                findViewById<TextView>(R.id.toBuyTipsTv).visibility = View.GONE    // 隐藏购买提示
                // 设置 deadlineTv 距离底部的高度
                layoutParams = findViewById<TextView>(R.id.deadlineTv).layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = DensityUtils.dp2px(baseContext, 18F)
                // Only toBuyTv stays visible, with the BT_39 text; its tag is "", so it still
                // opens the buy screen.
                findViewById<TextView>(R.id.toBuyTv).text = resources.getString(R.string.BT_39)
            }
        }

        // 显示服务协议
        findViewById<TextView>(R.id.smartServiceAgreementTv).visibility = View.VISIBLE
        // Reached for every non-null bean. A null link becomes "", which turns off the tap in
        // onClick().
        agreementLink = bean.agreementLink ?: ""
    }

    /**
     * 定制服务购买成功, 刷新数据
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSmartServicePaySuccessEvent(event: SmartServicePaySuccessEvent) {
        // Events arriving while the activity is finishing are dropped, so no query starts for a
        // closing screen.
        if (this.isFinishing) {
            return
        }
        Logger.d(TAG, "onSmartServicePaySuccessEvent, event.sn = " + event.sn)
        // Only events for this screen's sn re-query. Unlike refresh(), this path shows no loading
        // dialog, though the callback still calls dismissLoading().
        if (event.sn.equals(mSn)) {
            // 重新查询
            getSmartServiceMainInfo()
        }
    }

    /**
     * Maps scroll position to an alpha from 0 to 1 for the title background and status bar. At or
     * past scrollHeight they are opaque, at or above the top they are clear, and in between they
     * fade linearly.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        /* 如果scrollHeight=0，则计算 NestedScrollView 滑动到顶端的高度 */
        if (scrollHeight == 0) {
            // Computed on the first scroll, after layout, as the gap between the bottoms of
            // smartServiceTitleTv and titleLayout. It is kept afterwards, and it is computed again
            // only while the result is 0.
            scrollHeight = findViewById<TextView>(R.id.smartServiceTitleTv).bottom - findViewById<FrameLayout>(R.id.titleLayout).bottom
        }

        if (scrollY >= scrollHeight) {
            findViewById<View>(R.id.titleLayoutBgView).alpha = 1f
            findViewById<StatusBarView>(R.id.statusBarView).alpha = 1f
        } else if (scrollY <= 0) {
            findViewById<View>(R.id.titleLayoutBgView).alpha = 0f
            findViewById<StatusBarView>(R.id.statusBarView).alpha = 0f
        } else {
            // Integer division truncates to whole percent. With scrollHeight 200 and scrollY 50,
            // 5000/200 = 25 gives 0.25. With scrollY 3, 300/200 = 1 gives 0.01.
            findViewById<View>(R.id.titleLayoutBgView).alpha = (scrollY * 100 / scrollHeight).toFloat() / 100
            findViewById<StatusBarView>(R.id.statusBarView).alpha = (scrollY * 100 / scrollHeight).toFloat() / 100
        }
    }
}
