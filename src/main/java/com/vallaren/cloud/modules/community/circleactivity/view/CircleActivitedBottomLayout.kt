/*
 * Renders the status button under an activity entry and runs the sign-up flow when it is tapped.
 * setDataType picks the button's text and style from the item's group role and activity status,
 * then installs a click handler that routes on the button's current text. Tapping the sign-up
 * label leads to handleActivityClick, which either submits an official sign-up directly or checks
 * the conditions first and then signs up, opens the form screen, or shows a conditions dialog.
 * Each successful sign-up turns the button gray with the first label.
 */
package com.vallaren.cloud.modules.community.circleactivity.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.CircleActivitedTitleButtonViewLayoutBinding
import com.vallaren.cloud.modules.community.bbs.circle.bean.CityWideBean
import com.vallaren.cloud.modules.community.circleactivity.CircleActivitedDialogHelp
import com.vallaren.cloud.modules.community.circleactivity.enrollment.EnrollmentActivity
import com.vallaren.cloud.modules.community.circleactivity.enrollment.bean.CircleSignBean
import com.vallaren.cloud.modules.community.circleactivity.enrollment.dialog.CondiDialog
import com.vallaren.cloud.modules.community.detail.ActivititesDetailsActivity
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.utils.loginClick
import com.vallaren.utils.DensityUtil
import app.community.ActivityApi

class CircleActivitedBottomLayout : ConstraintLayout {
    /**
     * Assigned by initBinding from both constructors, so every method after construction can use
     * it; inflating with this as parent attaches the layout to this view.
     */
    private lateinit var circleActivitedTitleButtonViewLayoutBinding: CircleActivitedTitleButtonViewLayoutBinding

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    /**
     * postId goes to the server together with the session's city code; activityId is used only for
     * the statistics report.
     */
    private fun joinOfficialActivity(postId: Int, activityId: Int) {
        val callback = object : RequestCallback<Int>() {
            override fun onResult(result: ResultSupport<Int>) {
                // Same end state as signUpActivity: gray text and stroke, then the label and the
                // drawable resource replace the text and the stroke background.
                setGrayStyle()
                circleActivitedTitleButtonViewLayoutBinding.circleSatus.text = resources.getString(R.string.C8_28_Title_02_20)
                circleActivitedTitleButtonViewLayoutBinding.circleSatus.setBackgroundResource(R.drawable.btn_line_f4_r14)
                StatisticReporter.instance.reportSignUp(activityId);

                // Unlike signUpActivity, an official sign-up also shows a confirmation toast.
                ToastUtils.show(R.string.Text_2202_L)
            }

            override fun onFailure(msg: String, statusCode: Int) {
                ToastUtils.show(msg)
            }
        }
        val map = HashMap<String, Any>()
        map["post_id"] = postId
        map["city_code"] = UserSessionStore.getInstance().getCityCode()
        ActivityApi.submitOfficialSignup(map, callback)
    }


//判断是否满足参会条件

    private fun checkEnrollment(postId: Int, activityId: Int) {
        // A result with pass == 0 shows the conditions; a null bean, or a null or empty
        // signup_form, signs up at once; any other bean opens EnrollmentActivity for the form.
        val callback = object : RequestCallback<CircleSignBean>() {
            override fun onResult(result: ResultSupport<CircleSignBean>) {
                val bean = result.data
                // With pass == 0 but null items, nothing is shown and no sign-up is sent.
                if (bean != null && bean.pass == 0) { //展示提示窗
                    val dataList = bean.items
                    if (dataList != null) {
                        // The cast needs the view to sit in an Activity context; any other context
                        // throws ClassCastException here.
                        CondiDialog(context as Activity, dataList, 2)
                    }
                } else if (bean?.signup_form?.isEmpty() ?: true) { //不需要额外表单，直接报名
                    signUpActivity(postId, activityId)
                } else {
                    EnrollmentActivity.start(context, postId, activityId)
                }
            }

            override fun onFailure(msg: String, statusCode: Int) {
                ToastUtils.show(msg)
            }

        }
        val map = HashMap<String, Any>()
        map["post_id"] = postId
        map["city_code"] = UserSessionStore.getInstance().getCityCode()
        ActivityApi.checkOfficialSignup(map, callback)
    }

    /**
     * Called only from the sign-up branch of the click handler in setDataType, after the
     * usertypeInGroup == 0 check there.
     */
    private fun handleActivityClick(item: CityWideBean) {
        val isOfficial = item.getIsOfficial()
        val activityInfo = item.activity_info

        // 如果活动已结束，无论是否官方都提示活动已结束
        if (activityInfo != null && activityInfo.status == 3) {
            // Status 3 is checked before the null return, so this toast needs a non-null
            // activity_info.
            ToastUtils.show(context.getString(R.string.B2_6_Text_02))
            return
        }

        // Without activity_info there is no post_id or id to send, so the tap is ignored.
        if (activityInfo == null) return

        // 活动可报名时才处理点击逻辑
        if (isOfficial == 1) {
            // 官方活动直接提交，不需要填写信息
            joinOfficialActivity(activityInfo.post_id, activityInfo.id)
        } else {
            // 民间活动需要先检查是否满足报名条件
            checkEnrollment(activityInfo.post_id, activityInfo.id)
        }
    }

    /**
     * Also makes the button non-clickable and non-focusable; setActiveStyle is the only method
     * here that turns them back on.
     */
    private fun setGrayStyle() {
        circleActivitedTitleButtonViewLayoutBinding.circleSatus.apply {
            setTextColor(DisplayViewUtils.getColorCompat(context, R.color.main_grey_txt_color))
            val drawable = GradientDrawable()
            drawable.setStroke(
                DensityUtil.dp2px(context, 1f),
                DisplayViewUtils.getColorCompat(context, R.color.color_f4f4f4)
            )
            drawable.cornerRadius = DensityUtil.dp2pxFloat(context, 50F)
            setClickable(false)
            setFocusable(false)
            setBackgroundDrawable(drawable)
        }
    }

    /**
     * Black text with a 1dp black stroke and 50dp corners, clickable and focusable again.
     */
    private fun setActiveStyle() {
        circleActivitedTitleButtonViewLayoutBinding.circleSatus.apply {
            setTextColor(DisplayViewUtils.getColorCompat(context, R.color.black))
            setFocusable(true)
            setClickable(true)
            val drawable = GradientDrawable()
            drawable.setStroke(
                DensityUtil.dp2px(context, 1f),
                DisplayViewUtils.getColorCompat(context, R.color.black)
            )
            drawable.cornerRadius = DensityUtil.dp2pxFloat(context, 50F)
            setBackgroundDrawable(drawable)
        }
    }

    /**
     * Only post_id is sent here, unlike the official path, which also sends city_code.
     */
    private fun signUpActivity(postId: Int, id: Int) {
        val callback = object : RequestCallback<Int>() {
            override fun onResult(result: ResultSupport<Int>) {
                StatisticReporter.instance.reportSignUp(id);
                setGrayStyle()
                circleActivitedTitleButtonViewLayoutBinding.circleSatus.text = resources.getString(R.string.C8_28_Title_02_20)
                circleActivitedTitleButtonViewLayoutBinding.circleSatus.setBackgroundResource(R.drawable.btn_line_f4_r14)
            }

            override fun onFailure(msg: String, statusCode: Int) {
                ToastUtils.show(msg)
            }
        }
        val map = HashMap<String, Any>()
        map["post_id"] = postId
        ActivityApi.submitSignup(map, callback)
    }

    /**
     * Public, but both constructors already call it; each call inflates and attaches another copy
     * of the layout.
     */
    fun initBinding() {
        circleActivitedTitleButtonViewLayoutBinding = CircleActivitedTitleButtonViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * The button is made visible first, and each branch may hide it again.
     */
    fun setDataType(item: CityWideBean, goneGroupInfo: Boolean = false) {
        val usertypeInGroup = item.usertype_in_group
        val status = item.signup_status
        val activityInfo = item.activity_info
        val canSignup = activityInfo?.can_signup

        circleActivitedTitleButtonViewLayoutBinding.circleSatus.apply {
            setVisibility(VISIBLE)
            when (usertypeInGroup) {
                0, 3 -> {
                    // Example: canSignup 0 with status 2 shows the button with signup_status;
                    // canSignup 1, or status 0 or 3, hides it.
                    val isEndStatus = activityInfo?.status == 0 || activityInfo?.status == 3
                    if (canSignup != 1 && !isEndStatus) {
                        setVisibility(VISIBLE)
                        setDataStatus(status)
                    } else {
                        setVisibility(GONE)
                    }
                }

                // Roles 1 and 2 always get the Text_2175_L label; status 0 grays it, any other
                // status makes it active.
                1, 2 -> {
                    text = context.getString(R.string.Text_2175_L)
                    if (activityInfo?.status == 0) {
                        setGrayStyle()
                    } else {
                        setActiveStyle()
                    }
                }

                else -> {
                    setVisibility(GONE)
                }
            }
        }
        // The handler branches on the text shown at tap time, so the labels set above decide the
        // action; after a successful sign-up the label is C8_28_Title_02_20, which matches no
        // branch, and taps do nothing.
        circleActivitedTitleButtonViewLayoutBinding.circleSatus.loginClick {
            val btnText = circleActivitedTitleButtonViewLayoutBinding.circleSatus.text.toString()
            if (btnText == context.getString(R.string.Text_2175_L)) { //置顶
                if (item.activity_info?.status == 0) {
                    return@loginClick
                }
                CircleActivitedDialogHelp.showRecommendDialog(this, item)
            } else if (btnText == resources.getString(R.string.Text_2213_L)) { //报名结束  跳转至报名详情
                // A missing activity_info opens the details screen with post id 0.
                ActivititesDetailsActivity.launch(context, item.activity_info?.post_id ?: 0, goneGroupInfo = goneGroupInfo)
            } else if (btnText == context.getString(R.string.Text_2214_L)) {
                //加入 || 报名
                if (usertypeInGroup == 0) {
                    // Role 0 gets a toast and is not signed up; only role 3 reaches
                    // handleActivityClick from this branch.
                    ToastUtils.show(context.getString(R.string.Text_2141_L))
                    return@loginClick
                }
                // 根据活动类型处理点击逻辑
                handleActivityClick(item)
            }
        }
    }

    /**
     * Status 1 shows the signed-up label, 3 the Text_2213_L label, and any other value the
     * clickable sign-up label; the click handler relies on these labels.
     */
    fun setDataStatus(status: Int) {
        when (status) {
            1 -> {
                circleActivitedTitleButtonViewLayoutBinding.circleSatus.text = resources.getString(R.string.C8_28_Title_02_20)
                setGrayStyle()
                // Applied after setGrayStyle, so this drawable replaces the gray stroke
                // background.
                circleActivitedTitleButtonViewLayoutBinding.circleSatus.setBackgroundResource(R.drawable.btn_line_f4_r14)
            }

            3 -> {
                circleActivitedTitleButtonViewLayoutBinding.circleSatus.text = resources.getString(R.string.Text_2213_L)
                setGrayStyle()
            }

            else -> {
                circleActivitedTitleButtonViewLayoutBinding.circleSatus.text = resources.getString(R.string.Text_2214_L)
                setActiveStyle()
            }
        }
    }
}
