/*
 * Shows one lost-car or lost-battery report as a card built from XML, and turns taps on it into
 * dialogs, activity launches or calls on a ReportOperationListener. onFinishInflate finds the
 * child views. bind then fills them from a LoseReportBean, using the report kind, process and
 * lockProcess to choose the texts and which buttons show. The card and its buttons send clicks to
 * one onClick, which reads the bean saved by bind and acts on the clicked view. Delete and "found"
 * go straight to ServiceApiManager and then call onRefreshList if the view is still shown; car
 * locking, cancelling and location sharing are passed to the listener.
 */
package com.vallaren.cloud.modules.losereport.view

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import app.config.AppConfig
import app.config.ThemeManager
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.CarManager
import com.vallaren.cloud.manager.ServiceApiManager
import com.vallaren.cloud.modules.losereport.BatteryLocationActivity
import com.vallaren.cloud.modules.losereport.LoseBatteryDetailsActivity
import com.vallaren.cloud.modules.losereport.LoseCarDetailsActivity
import com.vallaren.cloud.modules.losereport.ProsecutionCasesUploadActivity
import com.vallaren.cloud.modules.losereport.bean.LoseReportBean
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil as DensityUtils

/**
 * Needs children with the ids looked up in onFinishInflate. Reading a lateinit field before that
 * lookup has run throws, so bind and setDarkThemeEnabled must only be called after inflation.
 */
class ReportDetailItemView : LinearLayout, View.OnClickListener {
    private lateinit var reportTypeTv: TextView
    private lateinit var reportTimeTv: TextView
    private lateinit var loseInfoTv: TextView
    private lateinit var attentionMsgTv: TextView
    private lateinit var lockCarBtn: TextView
    private lateinit var locationBtn: TextView
    private lateinit var cancelBtn: TextView
    private lateinit var line: View
    private lateinit var bottomLine: View
    private lateinit var deleteBtn: TextView
    private lateinit var canceled: TextView
    private lateinit var findCar: TextView
    /**
     * Receives the actions this view does not do itself. Every use goes through ?., so with no
     * listener those actions quietly do nothing.
     */
    private var listener: ReportOperationListener? = null
    /**
     * The last report passed to bind. onClick returns early while it is null, so taps before
     * binding, or after bind(null), do nothing.
     */
    private var bean: LoseReportBean? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Changes only the background, the divider lines and the info text, and only in dark mode. In
     * light mode it does nothing, and it leaves the other texts and buttons alone.
     */
    private fun applyDarkTheme() {
        if (ThemeManager.getInstance().isDarkMode()) {
            setBackgroundResource(R.drawable.rect_292929_r4)
            val color = DisplayViewUtils.getColorCompat(context, R.color.line_dark)
            line.setBackgroundColor(color)
            bottomLine.setBackgroundColor(color)
            loseInfoTv.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.i_white))
        }
    }

    /**
     * Acts only when the caller passes true and ThemeManager reports dark mode. Passing false, or
     * light mode, does nothing and does not restore light colours, so any colours already set stay
     * as they are.
     */
    fun setDarkThemeEnabled(enabled: Boolean) {
        if (enabled && ThemeManager.getInstance().isDarkMode()) {
            setBackgroundResource(R.drawable.rect_292929_r4)
            val color = DisplayViewUtils.getColorCompat(context, R.color.line_dark)
            line.setBackgroundColor(color)
            bottomLine.setBackgroundColor(color)
            reportTypeTv.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.i_white))
            reportTimeTv.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.color_888e99))
            loseInfoTv.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.i_white))
            listOf(canceled, attentionMsgTv).forEach { it.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.color_888e99)) }
            listOf(lockCarBtn, locationBtn, findCar, cancelBtn, deleteBtn).forEach { it.setTextColor(DisplayViewUtils.getColorCompat(context, R.color.i_white)) }
        }
    }

    /**
     * The four button listeners are set before the null check, so bind(null) still wires them,
     * though onClick then returns on the null bean. With a null bean, the texts and visibilities
     * from the previous bind stay on screen.
     */
    fun bind(bean: LoseReportBean?) {
        this.bean = bean
        lockCarBtn.setOnClickListener(this)
        locationBtn.setOnClickListener(this)
        cancelBtn.setOnClickListener(this)
        findCar.setOnClickListener(this)
        if (bean == null) {
            return
        }
        reportTimeTv.text = DateUtils.formatTime(bean.time, "yyyy-MM-dd, HH:mm")

        // sb is the sku, or what getOrDash returns in place of a missing one. Its length marks
        // where the id line starts in the span below.
        val sb = DisplayViewUtils.getOrDash(bean.sku)
        var snStr = ""
        // A report that is neither a car nor a battery leaves snStr empty and the type text
        // unchanged, so loseInfoTv is cleared further down.
        if (bean.isCarLoseReport) {
            reportTypeTv.setText(R.string.C8_1_Title_01_20)
            snStr = sb + "\n" + DisplayViewUtils.getOrDash(bean.sn_id)
        } else if (bean.isBatteryLoseReport) {
            reportTypeTv.setText(R.string.C8_1_Title_02_20)
            snStr = sb + "\n" + DisplayViewUtils.getOrDash(bean.bms_id)
        }

        if (snStr.isNotEmpty()) {
            val span = SpannableString(snStr)
            // The span covers the line break and the id, not the sku. For example, sku "ABC" and
            // id "X1" give "ABC\nX1", so start = 3 and end = 6, and only the second line is shrunk
            // to 92% and greyed as the time is (grey in dark mode too).
            val start = sb.length
            val end = snStr.length
            span.setSpan(
                RelativeSizeSpan(0.92f),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The colour is read from reportTimeTv when bind runs. If setDarkThemeEnabled is
            // called after bind, the id line keeps the older colour until the next bind.
            span.setSpan(
                ForegroundColorSpan(reportTimeTv.currentTextColor),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            loseInfoTv.text = span
        } else {
            loseInfoTv.text = ""
        }

        // Process 0, or the found flag, means the report is closed: every action button is hidden
        // and only the status text and the delete button show. When both conditions hold,
        // isFindCar decides which status text is used.
        if (bean.process == 0 || bean.isFindCar) {
            cancelBtn.visibility = View.GONE
            lockCarBtn.visibility = View.GONE
            locationBtn.visibility = View.GONE
            attentionMsgTv.visibility = View.GONE
            findCar.visibility = View.GONE

            canceled.visibility = View.VISIBLE
            deleteBtn.visibility = View.VISIBLE
            canceled.setText(
                if (bean.isFindCar) {
                    R.string.C8_14_Title_02_38
                } else {
                    R.string.C8_16_Title_06_20
                }
            )
            // Delete is wired only here, because deleteBtn is hidden in every other case.
            deleteBtn.setOnClickListener(this)
        } else {
            // For an open report, find-car and cancel always show. cancelBtn is re-enabled and
            // retitled on every bind, so state left from an earlier bind of this view is reset.
            findCar.visibility = View.VISIBLE
            cancelBtn.visibility = View.VISIBLE
            canceled.visibility = View.GONE
            deleteBtn.visibility = View.GONE
            cancelBtn.isEnabled = true
            cancelBtn.text = getStringRes(R.string.C8_16_Title_03_12)

            // Stays null when no branch sets it, for example car lockProcess 1 or a value not
            // listed. A null value hides attentionMsgTv below.
            var attentionAlert: String? = null
            when {
                bean.isCarLoseReport -> {
                    locationBtn.text = getStringRes(R.string.C8_16_Title_02_12)
                    // Car location is offered only for a car that isMasterCar accepts, and so
                    // never in overseas builds.
                    locationBtn.visibility =
                        if (isMasterCar(bean.sn_id)) View.VISIBLE else View.GONE
                    lockCarBtn.visibility = View.GONE
                    // lockProcess picks the alert text and the lock button. 1 and 5 show the lock
                    // label only when isCanLock is true, 3 shows a different label, and 2, 4 or
                    // any other value hide the button. onClick checks the same values, so 3 opens
                    // the unlock dialog and 1 or 5 open the lock dialog.
                    when (bean.lockProcess) {
                        1 -> {
                            if (bean.isCanLock) {
                                lockCarBtn.visibility = View.VISIBLE
                                lockCarBtn.text = getStringRes(R.string.C8_5_Title_03_40)
                            }
                        }

                        2 -> {
                            attentionAlert = getStringRes(R.string.C8_16_Text_01)
                            lockCarBtn.visibility = View.GONE
                        }

                        3 -> {
                            attentionAlert = getStringRes(R.string.C8_16_Text_02)
                            lockCarBtn.visibility = View.VISIBLE
                            lockCarBtn.text = getStringRes(R.string.C8_16_Title_01_12)
                        }

                        4 -> {
                            attentionAlert = getStringRes(R.string.C8_16_Text_03)
                            lockCarBtn.visibility = View.GONE
                        }

                        5 -> {
                            attentionAlert = getStringRes(R.string.C8_16_Text_04)
                            if (bean.isCanLock) {
                                lockCarBtn.visibility = View.VISIBLE
                                lockCarBtn.text = getStringRes(R.string.C8_5_Title_03_40)
                            }
                        }
                    }
                }

                // Battery reports branch on process, not lockProcess. 2 and 4 show lockCarBtn with
                // the same label, and in onClick both open ProsecutionCasesUploadActivity. 5 turns
                // locationBtn into the battery location entry. Process 1, or any value outside 2
                // to 5, leaves both buttons hidden and shows no alert.
                bean.isBatteryLoseReport -> {
                    locationBtn.visibility = View.GONE
                    lockCarBtn.visibility = View.GONE
                    when (bean.process) {
                        2 -> {
                            attentionAlert = getStringRes(R.string.C8_16_Text_05)
                            lockCarBtn.visibility = View.VISIBLE
                            lockCarBtn.text = getStringRes(R.string.C8_16_Title_04_12)
                        }

                        3 -> {
                            attentionAlert = getStringRes(R.string.C8_16_Text_06)
                            lockCarBtn.visibility = View.GONE
                        }

                        5 -> {
                            attentionAlert = getStringRes(R.string.C8_16_Text_07)
                            lockCarBtn.visibility = View.GONE
                            locationBtn.visibility = View.VISIBLE
                            locationBtn.text = getStringRes(R.string.C8_16_Title_05_12)
                        }

                        4 -> {
                            attentionAlert = getStringRes(R.string.C8_16_Text_08)
                            lockCarBtn.visibility = View.VISIBLE
                            lockCarBtn.text = getStringRes(R.string.C8_16_Title_04_12)
                        }
                    }
                }
            }

            if (attentionAlert == null) {
                attentionMsgTv.visibility = View.GONE
            } else {
                attentionMsgTv.visibility = View.VISIBLE
                attentionMsgTv.text = attentionAlert
            }
        }
    }

    /**
     * The card itself is clickable only while attached, because onDetachedFromWindow clears its
     * listener. This line sets it again on each attach; the button listeners set in bind are not
     * affected.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Returns before any action when DisplayViewUtils.checkNetworkState() is true.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        // Copied into a local so the dialog callbacks below use the report that was bound at the
        // moment of the tap, even if a later bind replaces the field.
        val bean = bean ?: return
        // 查看车的详情
        if (v == this) {
            if (bean.isCarLoseReport) {
                // Both detail screens get only the report id, under the "id" extra.
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started through the
                // application context, not an activity.
                val intent = Intent(context, LoseCarDetailsActivity::class.java)
                intent.putExtra("id", bean.id)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.applicationContext.startActivity(intent)
            } else if (bean.isBatteryLoseReport) {
                val intent = Intent(context, LoseBatteryDetailsActivity::class.java)
                intent.putExtra("id", bean.id)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.applicationContext.startActivity(intent)
            }
            // Returns so a tap on the card never falls through to the id checks below.
            return
        }
        // Acts on the child's id; a view with any other id does nothing.
        when (v?.id) {
            // 操作车子锁定状态
            R.id.lockCarBtn -> {
                if (bean.isCarLoseReport) {
                    // Uses the same lockProcess cases as bind: 3 unlocks, 1 and 5 lock, and any
                    // other value does nothing.
                    if (bean.lockProcess == 3) {
                        showUnlockConfirmDialog(bean.id)
                    } else if (bean.lockProcess == 1
                        || bean.lockProcess == 5
                    ) {
                        showLockConfirmDialog(bean.id)
                    }
                } else if (bean.isBatteryLoseReport) {
                    if (bean.process == 2
                        || bean.process == 4
                    ) {
                        val intent =
                            Intent(context, ProsecutionCasesUploadActivity::class.java)
                        intent.putExtra("id", bean.id)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.applicationContext.startActivity(intent)
                    }
                }
            }
            // 打开定位定位页面
            R.id.locationBtn -> {
                if (bean.isCarLoseReport) {
                    // Car location sharing is passed to the listener with the report id and sn_id;
                    // battery location opens its own screen instead.
                    listener?.toShareCarLocation(bean.id, bean.sn_id)
                } else if (bean.isBatteryLoseReport) {
                    val intent = Intent(context, BatteryLocationActivity::class.java)
                    intent.putExtra("id", bean.id)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.applicationContext.startActivity(intent)
                }
            }
            // 取消报失
            R.id.cancelBtn -> {
                // Cancelling is passed to the listener with the report id and type; no request is
                // made from this view.
                listener?.toCancelReport(bean.id, bean.type)
            }
            // 找到了 报失
            R.id.lose_report_find_car -> {
                // The title and message depend on car versus battery, and any report that is not a
                // car gets the battery texts. Only onLeftBtnClick is overridden, and it cancels
                // with the fixed reason code shown.
                val dialog = TwoButtonMsgDialog(context)
                dialog.setTitle(if (bean.isCarLoseReport) R.string.Text_1353_L else R.string.Text_1355_L)
                dialog.setMsg(if (bean.isCarLoseReport) R.string.Text_1354_L else R.string.Text_1356_L)
                dialog.setLeftBtnText(R.string.BT_01)
                dialog.setRightBtnText(R.string.BT_02)
                dialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                    override fun onLeftBtnClick(v: View?) {
                        cancelReportWithReason(bean.id, "theft_cancel_reason_001")
                    }
                })
                dialog.show()
            }
            // 删除报失记录
            R.id.lose_report_delete -> {
                // Confirming with the left button deletes through deleteReport, using the id
                // captured when the card was tapped.
                val dialog = TwoButtonMsgDialog(context)
                dialog.setTitle(R.string.Text_1221_L)
                dialog.setMsg(R.string.Text_1222_L)
                dialog.setLeftBtnText(R.string.BT_01)
                dialog.setRightBtnText(R.string.BT_02)
                dialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
                    override fun onLeftBtnClick(v: View?) {
                        deleteReport(bean.id)
                    }
                })
                dialog.show()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setOnClickListener(null)
    }

    /**
     * Each id must exist in the inflated layout, because bind and onClick use these fields without
     * null checks.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        bottomLine = findViewById(R.id.bottomLine)
        line = findViewById(R.id.line)
        reportTypeTv = findViewById(R.id.reportTypeTv)
        reportTimeTv = findViewById(R.id.reportTimeTv)
        loseInfoTv = findViewById(R.id.loseInfoTv)
        attentionMsgTv = findViewById(R.id.attentionMsgTv)
        lockCarBtn = findViewById(R.id.lockCarBtn)
        locationBtn = findViewById(R.id.locationBtn)
        cancelBtn = findViewById(R.id.cancelBtn)
        deleteBtn = findViewById(R.id.lose_report_delete)
        canceled = findViewById(R.id.lose_report_canceled)
        findCar = findViewById(R.id.lose_report_find_car)
    }

    /**
     * Both outcomes are dropped once the view is no longer shown, so a hidden or detached card
     * shows no toast and triggers no refresh. On success the listener gets the deleted id.
     */
    private fun deleteReport(id: String) {
        ServiceApiManager.deleteTheftRecord(
            id,
            object : RequestCallback<String>() {
                override fun onResult(result: ResultSupport<String>) {
                    if (!isShown) {
                        return
                    }
                    ToastUtils.show(R.string.E_366_L)
                    listener?.onRefreshList(id)
                }

                override fun onFailure(message: String, errorCode: Int) {
                    if (!isShown) {
                        return
                    }
                    ToastUtils.show(message)
                }
            })
    }

    /**
     * Works like deleteReport, but sends the reason code to cancelTheftReport and shows a
     * different toast on success.
     */
    private fun cancelReportWithReason(id: String, theftCancelReason: String) {
        ServiceApiManager.cancelTheftReport(
            id, theftCancelReason,
            object : RequestCallback<String>() {
                override fun onResult(result: ResultSupport<String>) {
                    if (!isShown) {
                        return
                    }
                    ToastUtils.show(R.string.Text_1224_L)
                    listener?.onRefreshList(id)
                }

                override fun onFailure(message: String, errorCode: Int) {
                    if (!isShown) {
                        return
                    }
                    ToastUtils.show(message)
                }
            })
    }

    /**
     * Returns false overseas or when CarManager has no car with this sn; otherwise it returns that
     * car's isMaster flag.
     */
    private fun isMasterCar(sn: String): Boolean {
        if (AppConfig.isOverseas) {
            return false
        }
        return CarManager.getInstance().getCarBySn(sn)?.isMaster ?: false
    }

    /**
     * The left button confirms, and lockCar = true asks the listener to lock; the right button
     * does nothing. Unlike the find-car and delete dialogs, no button texts are set here.
     */
    private fun showLockConfirmDialog(id: String) {
        val dialog = TwoButtonMsgDialog(context)
        dialog.setTitle(R.string.J2_17_Title_01_22)
        dialog.setMsg(R.string.C8_6_Text_01)
        dialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(v: View?) {
                listener?.toUpdateCarLockStatus(id, true)
            }

            override fun onRightBtnClick(v: View?) {
            }

        })
        dialog.show()
    }

    /**
     * Same as the lock dialog, but passes false to unlock and uses its own title and message.
     */
    private fun showUnlockConfirmDialog(id: String) {
        val dialog = TwoButtonMsgDialog(context)
        dialog.setTitle(R.string.C8_15_Title_01_22)
        dialog.setMsg(R.string.C8_15_Text_01)
        dialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(v: View?) {
                listener?.toUpdateCarLockStatus(id, false)
            }

            override fun onRightBtnClick(v: View?) {
            }
        })
        dialog.show()
    }

    /**
     * Resolves the text through this view's resources, which come from the view's context.
     */
    private fun getStringRes(@StringRes resId: Int): String {
        return resources.getString(resId)
    }

    /**
     * 清除缓存
     */
    fun clearViewCache() {
        // Removes every cached lookup. Without this, findCachedView keeps returning views that
        // were cached before the children were replaced.
        viewCache.clear()
    }

    /**
     * 对view进行一次缓存 便于快速访问
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * Looks up each id once and then reuses the result. A missing id is not cached, so it is
     * searched again on every call.
     */
    fun findCachedView(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = findViewById(id)
            if (cachedView != null) {
                viewCache[id] = cachedView
            }
        }
        return cachedView
    }

    fun setReportOperationListener(listener: ReportOperationListener?) {
        this.listener = listener
    }

    /**
     * 50dp converted to pixels when the view is constructed, using the view's context.
     */
    private val defaultHeightPx = DensityUtils.dp2px(getContext(), 50f)

    /**
     * onFindCar and onRefreshList have empty default bodies, so implementers may skip them; the
     * other three must be implemented.
     */
    interface ReportOperationListener {
        fun onFindCar(type: String, vid: String) {}
        fun onRefreshList(id: String) {}
        /**
         * 设置车的锁定状态
         * @param lockCar true：需要锁车; false，需要解锁车
         */
        fun toUpdateCarLockStatus(loseReportId: String, lockCar: Boolean)
        fun toCancelReport(loseReportId: String, cancelType: String)
        fun toShareCarLocation(loseReportId: String, sn: String)
    }

    companion object {
        private const val TAG = "ReportDetailItemView"
    }
}
