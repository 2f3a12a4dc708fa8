/*
 * Gates creating a circle, or applying to own one, behind agreement to terms and a server
 * condition check. The screen shows owner pact items from CircleApi.getOwnerPact, a terms sentence
 * with a tappable link, a checkbox and a submit button. The agreed flag is shared by the checkbox,
 * the submit handler and the agreement dialog. Submitting while unchecked opens that dialog, and
 * its confirm button sets the flag and continues. checkConditionAndProceed then calls
 * CircleApi.getCreateCheck and either opens CreateCircleActivity in create or apply-owner mode and
 * finishes, or shows ConditionDialog with the returned items.
 */
package com.vallaren.cloud.modules.community.circle.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.databinding.ActivityCreateConditionCircleBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.modules.community.bean.CreateCheckListBean
import com.vallaren.cloud.modules.community.circle.adapter.OwnerPactAdapter
import com.vallaren.cloud.modules.community.circle.bean.OwnerPactListBean
import com.vallaren.cloud.modules.community.circle.dialog.ConditionDialog
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.ResourceUtils2
import com.vallaren.utils.spanny.ClickableColorSpan
import app.community.api.CircleApi
import app.toast2.ToastUtils

/** 创建圈子 - 条件检测 */
class CreateCircleConditionActivity : BaseActivityNew(), PageStatistic {

    /**
     * Starts false; the checkbox toggles it, and the dialog's confirm button sets it to true.
     */
    private var agreed = false // 是否同意协议
    /**
     * Assigned only in getTitleBarText; checkConditionAndProceed compares it with CREATECIRCLE, so
     * any other value, including an unset one, takes the apply-owner path.
     */
    private var fromType: String = "" // 创建还是申请
    /**
     * Stays 0 when the screen was opened through start(), which puts no circle_id extra; only the
     * apply-owner path forwards it.
     */
    private var circleId = 0  //圈子id
    private var ownerPactAdapter: OwnerPactAdapter? = null
    private lateinit var binding: ActivityCreateConditionCircleBinding

    override fun createContentView(): View {
        translucentStatusBar()
        binding = ActivityCreateConditionCircleBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getTitleBarText(): String {
        // toString() turns a missing extra into the text "null", which matches neither constant,
        // so the title falls back to the create text.
        fromType = intent.getStringExtra("from").toString()
        return if (fromType == APPLYOWNER) {
            getString(R.string.Text_2142_L)
        } else {
            getString(R.string.Text_2104_L)
        }
    }

    override fun initViews() {
        super.initViews()
        showTitleBarDivider(false)
        initTitleBar()
        rootView?.setBackgroundColor(Color.WHITE)
        setTitleBarLeftIcon(R.mipmap.icon_back_gray)
        setTitleBarTextColor(DisplayViewUtils.getColorCompat(applicationContext, R.color.light_text_color))

        circleId = intent.getIntExtra("circle_id", 0)

        val mTextCol = DisplayViewUtils.getColor(R.color.i_blue)
        val originalText = getString(R.string.Text_2204_L)
        val mKeyword = getString(R.string.Text_2109_L)

        // The keyword is formatted into the sentence and then searched for, so the link covers the
        // inserted text; e.g. a keyword of length 5 found at index 12 gets a span from 12 to 17,
        // end excluded.
        val fullText = String.format(originalText, mKeyword)
        val mStartSort = fullText.indexOf(mKeyword)

        val spannableString = SpannableString(fullText)
        // If the keyword is not found, indexOf gives -1 and the sentence is shown without a link.
        if (mStartSort != -1) {
            spannableString.setSpan(
                ClickableColorSpan({ widget: View ->
                    onPageLinkClick(
                        this@CreateCircleConditionActivity, widget
                    )
                }, mTextCol),
                mStartSort,
                mStartSort + mKeyword.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // LinkMovementMethod is what routes taps to the ClickableColorSpan; without it the keyword
        // would only be colored.
        binding.niuPact.setMovementMethod(LinkMovementMethod.getInstance())
        binding.niuPact.setText(spannableString)

        binding.selectNiuPact.setImageResource(getCheckIcon(agreed))

        binding.circleBottomBtn.setOnClickListener { view ->
            onSubmitClick(
                this@CreateCircleConditionActivity, view
            )
        }
        binding.selectNiuPact.setOnClickListener { view ->
            onCheckboxClick(
                this@CreateCircleConditionActivity, view
            )
        }

        // The adapter starts empty and is filled by refresh().
        ownerPactAdapter = OwnerPactAdapter()
        binding.createProblemRcy.layoutManager = LinearLayoutManager(this)
        binding.createProblemRcy.adapter = ownerPactAdapter
    }

    override fun refresh() {
        super.refresh()
        CircleApi.getOwnerPact(object : RequestCallback<OwnerPactListBean>() {
            override fun onFailure(errorMsg: String, httpCode: Int) {
                // Callbacks can arrive after the user has left, so they do nothing once the
                // activity is finishing.
                if (isFinishing) return
                ToastUtils.showToast(errorMsg)
            }

            override fun onResult(result: ResultSupport<OwnerPactListBean>) {
                if (isFinishing) return
                // An empty or missing item list leaves whatever the adapter already shows
                // untouched.
                if (result.getData()?.items.isNullOrEmpty().not()) {
                    ownerPactAdapter?.setList(result.getData()?.items)
                }
            }
        })
    }

    private fun onPageLinkClick(activity: CreateCircleConditionActivity, view: View) {
        ActivityNavigator.openTermsWebPage(activity)
    }

    private fun onSubmitClick(activity: CreateCircleConditionActivity, view: View) {
        // Without agreement no check request is sent; the dialog lets the user agree and continue
        // in one step.
        if (activity.agreed.not()) {
            activity.showAgreementDialog()
        } else {
            activity.checkConditionAndProceed()
        }
    }

    // 显示协议弹窗并处理逻辑
    private fun showAgreementDialog() {
        val mDialog = TwoButtonMsgDialog(this)
        val mText = getString(R.string.Text_2108_L)
        val mKeyword = getString(R.string.Text_2109_L)
        val mTextCol = DisplayViewUtils.getColor(R.color.i_blue)

        val fullText = String.format(mText, mKeyword)
        val mStartSort = fullText.indexOf(mKeyword)

        val spannableString = SpannableString(fullText)

        // Same keyword link as in initViews, placed in the dialog message and opening the same
        // terms page.
        if (mStartSort != -1) {
            spannableString.setSpan(
                ClickableColorSpan({ widget: View ->
                    onDialogLinkClick(
                        this@CreateCircleConditionActivity, widget
                    )
                }, mTextCol),
                mStartSort,
                mStartSort + mKeyword.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        mDialog.getMessageView().setMovementMethod(LinkMovementMethod.getInstance())
        mDialog.setTitle(getString(R.string.Text_1998_L))
        mDialog.setMessage(spannableString)
        mDialog.setLeftButtonText(R.string.BT_02)
        mDialog.setRightButtonText(R.string.A_169_C_12)
        mDialog.setThemeSyncEnabled(false)

        // 设置按钮回调
        mDialog.setOnButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onRightBtnClick(rightBtn: View?) {
                // Confirming counts as agreeing: the flag and icon are updated before the check
                // runs, so a later submit skips this dialog.
                agreed = true
                binding.selectNiuPact.setImageResource(getCheckIcon(agreed))
                checkConditionAndProceed()
                mDialog.dismiss()
            }

            // Cancel leaves agreed false, so the next submit shows the dialog again.
            override fun onLeftBtnClick(leftBtn: View?) {
                mDialog.dismiss()
            }
        })
        mDialog.show()
    }

    private fun onDialogLinkClick(activity: CreateCircleConditionActivity, view: View) {
        ActivityNavigator.openTermsWebPage(activity)
    }

    private fun onCheckboxClick(activity: CreateCircleConditionActivity, view: View) {
        // Only flips the local flag and icon; nothing is sent until submit.
        activity.agreed = activity.agreed.not()
        binding.selectNiuPact.setImageResource(getCheckIcon(activity.agreed))
    }

    // 调用条件检测，通过则跳转，否则弹出条件弹窗
    private fun checkConditionAndProceed() {
        CircleApi.getCreateCheck(object : RequestCallback<CreateCheckListBean>() {
            override fun onResult(result: ResultSupport<CreateCheckListBean>) {
                // Only a pass value of 1 proceeds; any other value, or missing data, falls into
                // the else branch.
                when (result.getData()?.pass) {
                    1 -> {
                        // Any fromType other than CREATECIRCLE opens the apply-owner flow with
                        // circleId.
                        if (fromType == CREATECIRCLE) {
                            CreateCircleActivity.startCreate(
                                this@CreateCircleConditionActivity,
                                CreateCircleActivity.getCreateType()
                            )
                        } else {
                            CreateCircleActivity.startWithCircleId(
                                this@CreateCircleConditionActivity,
                                CreateCircleActivity.getApplyOwnerType(),
                                circleId
                            )
                        }
                        // Finishing after navigation means back from the next screen does not
                        // return to this check.
                        finish()
                    }

                    else -> {
                        // items falls back to an empty list when the response has none, so
                        // ConditionDialog gets a non-null list.
                        ConditionDialog(this@CreateCircleConditionActivity, result.getData()?.items ?: arrayListOf(), 1)
                    }
                }
            }

            // Failures show the error message and change no state, so the user can tap submit
            // again.
            override fun onFailure(errorMsg: String, httpCode: Int) {
                if (isFinishing) return
                ToastUtils.showToast(errorMsg)
            }
        })
    }

    /**
     * Every place that changes agreed calls this, keeping the checkbox image in step with the
     * flag.
     */
    private fun getCheckIcon(checked: Boolean): Int {
        return if (checked) R.mipmap.checkbox_select
        else R.mipmap.rect_unchecked
    }

    companion object {
        const val CREATECIRCLE = "createcircle"
        const val APPLYOWNER = "applyowner"

        /**
         * Puts no circle_id, so circleId stays 0 on the new screen.
         */
        fun start(context: Context, intentType: String) {
            val intent = Intent(context, CreateCircleConditionActivity::class.java)
            intent.putExtra("from", intentType)
            context.startActivity(intent)
        }

        /**
         * Adds the circle id that the apply-owner path forwards to CreateCircleActivity.
         */
        fun startWithCircleId(context: Context, intentType: String, circleId: Int) {
            val intent = Intent(context, CreateCircleConditionActivity::class.java)
            intent.putExtra("from", intentType)
            intent.putExtra("circle_id", circleId)
            context.startActivity(intent)
        }
    }

}
