/*
 * A bottom dialog that lists reasons for cancelling a lose report and returns the chosen reason
 * id. showForCancelType shows the dialog and wires the retry button. On first use it fetches every
 * reason from ServiceApiManager and caches them in reasonBean. refreshReasons then builds one
 * tappable text row from scootorReasons for type "1" or from batteryReasons for type "2". Tapping
 * a row dismisses the dialog before handing the row's tagged id to ReasonCallback. A failed or
 * empty load shows a retry button that fetches again, and dismiss unhooks that button until the
 * next show.
 */
package com.vallaren.cloud.modules.losereport.dialog

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.toast2.ToastUtils
import com.airbnb.lottie.LottieAnimationView
import com.vallaren.cloud.LottieLoadingCache
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.BaseBottomDialog
import com.vallaren.cloud.manager.ServiceApiManager
import com.vallaren.cloud.modules.losereport.bean.LoseReportCancelReasonBean
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil
import log.Logger2

class CancelLoseReportDialog(context: Context) : BaseBottomDialog(context), View.OnClickListener {
    /**
     * Holds the type currently rendered, "1" or "2". It starts empty, so the first real type
     * always differs from it.
     */
    private var cancelType: String? = ""
    private var callback: ReasonCallback? = null

    /**
     * 取消事由数据
     */
    private var reasonBean: LoseReportCancelReasonBean? = null
    /**
     * Loading and error state; it is toggled against reasonLayout, and only one of the two is
     * visible after a load or refresh.
     */
    private val emptyLayout: View
    private val animationView: LottieAnimationView
    private val reasonLayout: LinearLayout
    private val retryBtn: View

    init {
        setTitle(R.string.C8_14_Title_01_40)
        getSubTitleView().setText(R.string.C8_14_Text_01)
        getSubTitleView().setVisibility(View.GONE)
        val contentView: View = LayoutInflater.from(context).inflate(R.layout.lose_report_cancel_report_dialog, null)
        setContentWithParams(contentView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        emptyLayout = contentView.findViewById(R.id.emptyLayout)
        animationView = contentView.findViewById(R.id.animationView)
        retryBtn = contentView.findViewById(R.id.retryBtn)
        reasonLayout = contentView.findViewById(R.id.reasonLayout)
    }

    private fun stopLoadingAnimation() {
        animationView.cancelAnimation()
        animationView.setVisibility(View.INVISIBLE)
    }

    /**
     * Rows are appended, so callers must clear reasonLayout first, as refreshReasons does. Each
     * row stores its reasonId as its tag for onClick to read.
     */
    private fun addReasonViews(data: List<LoseReportCancelReasonBean.ReasonValue>) {
        emptyLayout.visibility = View.GONE
        reasonLayout.visibility = View.VISIBLE
        val dp50 = DensityUtil.dp2px(context, 50f)
        val textColor: Int = DisplayViewUtils.getColorCompat(context, R.color.color_292929)
        for (reasonValue in data) {
            val textView = AppCompatTextView(context)
            textView.minHeight = dp50
            textView.gravity = Gravity.CENTER
            textView.setTextColor(textColor)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            textView.text = reasonValue.string
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            textView.setLayoutParams(params)
            reasonLayout.addView(textView, params)
            textView.tag = reasonValue.reasonId
            textView.setOnClickListener(this)
        }
    }

    /**
     * Both callbacks return early if the dialog is no longer showing, so a late response does not
     * touch the views of a dismissed dialog.
     */
    private fun requestReasons() {
        Logger2.info(TAG, "getReportCancelReasons")
        emptyLayout.visibility = View.VISIBLE
        reasonLayout.visibility = View.GONE
        startLoadingAnimation()
        ServiceApiManager.getTheftCancelReasons(object : RequestCallback<LoseReportCancelReasonBean>() {
            public override fun onFailure(msg: String, status: Int) {
                Logger2.error(TAG, "getLoseReportList, onError: $msg")
                if (!isShowing) return
                stopLoadingAnimation()
                ToastUtils.show(msg)
                showRetryButton()
            }

            public override fun onResult(result: ResultSupport<LoseReportCancelReasonBean>) {
                Logger2.info(TAG, "getReportCancelReasons, onSuccess")
                if (!isShowing) return
                stopLoadingAnimation()
                // 获取原始数据--赋值
                reasonBean = result.data
                // 请求成功，刷新数据
                refreshReasons()
            }
        })
    }

    /**
     * Rebuilds the rows from the cached data for the current cancelType. Missing data, or an empty
     * list for the current type, leaves only the retry button. A type other than "1" or "2" clears
     * the rows and adds none.
     */
    private fun refreshReasons() {
        reasonLayout.removeAllViews()
        if (reasonBean == null) {
            showRetryButton()
            return
        }
        if ("1" == cancelType) {
            if (reasonBean!!.scootorReasons == null || reasonBean!!.scootorReasons.isEmpty()) {
                showRetryButton()
                return
            }
            addReasonViews(reasonBean!!.scootorReasons)
        } else if ("2" == cancelType) {
            if (reasonBean!!.batteryReasons == null || reasonBean!!.batteryReasons.isEmpty()) {
                showRetryButton()
                return
            }
            addReasonViews(reasonBean!!.batteryReasons)
        }
    }

    /**
     * The animation plays only when LottieLoadingCache already holds a composition; otherwise the
     * view is shown without playing.
     */
    private fun startLoadingAnimation() {
        retryBtn.visibility = View.GONE
        animationView.visibility = View.VISIBLE
        val animationCache = LottieLoadingCache
        if (animationCache.getPullRefreshAnimation() != null) {
            animationView.setComposition(animationCache.getPullRefreshAnimation()!!)
            animationView.loop(true)
            animationView.playAnimation()
        }
    }

    /**
     * Removes the retry listener after closing; showForCancelType attaches it again.
     */
    override fun dismiss() {
        super.dismiss()
        retryBtn.setOnClickListener(null)
    }

    /**
     * Shows the subtitle only for type "1". Reasons are fetched only while reasonBean is null, and
     * are rebuilt locally when the type changes. For example, show("1") fetches; a later show("2")
     * rebuilds the battery rows without a request; show("2") again returns early and keeps the
     * existing rows.
     */
    fun showForCancelType(cancelType: String) {
        this.show()
        retryBtn.setOnClickListener(this)
        if ("1" == cancelType) {
            getSubTitleView().visibility = View.VISIBLE
        } else if ("2" == cancelType) {
            getSubTitleView().visibility = View.GONE
        }

        if (reasonBean == null) {
            requestReasons()
        } else {
            if (cancelType == this.cancelType) {
                return
            } else {
                this.cancelType = cancelType
                refreshReasons()
            }
        }
        // This runs after requestReasons returns, so a result that arrives after this point is
        // rendered for this type.
        this.cancelType = cancelType
    }

    /**
     * The retry button fetches again and keeps the dialog open. Any other clicked view is a reason
     * row: its tag becomes the id, or "" if the tag is missing, and the dialog closes before the
     * callback runs.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.retryBtn) {
            requestReasons()
            return
        }
        var reasonId = v.tag
        if (reasonId == null) reasonId = ""
        dismiss()
        if (callback != null) callback!!.onReasonSelected(reasonId.toString())
    }

    private fun showRetryButton() {
        retryBtn.visibility = View.VISIBLE
    }

    fun setCancelCallback(cancelLoseReportCauseCallback: CancelLoseReportDialog.ReasonCallback) {
        callback = cancelLoseReportCauseCallback
    }

    /**
     * Receives the id of the reason the user tapped.
     */
    interface ReasonCallback {
        /**
         * 返回取消事由
         *
         * @param reasonId 事由对应的ID
         */
        fun onReasonSelected(reasonId: String)
    }

    companion object {
        private const val TAG: String = "CancelLoseReportDialog"
    }
}
