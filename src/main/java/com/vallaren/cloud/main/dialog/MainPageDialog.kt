/*
 * Fills a two-button image dialog from a MainDialogItemBean and sends its button taps to the
 * server and to statistics. bindData must run before show(), because show() reports the type and
 * sn that bindData stores; before that, both are empty strings. Types 5 and 6 use postSurveyReject
 * keyed by storyId for both buttons, while other types use rejectSurvey keyed by sn only when the
 * secondary button is tapped.
 */
package com.vallaren.cloud.main.dialog

import android.content.Context
import android.view.View
import com.vallaren.cloud.bean.MainDialogItemBean
import com.vallaren.cloud.dialog.SimpleCallback
import com.vallaren.cloud.dialog.VerticalTwoBtnImgMsgDialog
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.manager.ServiceApi
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.AppLinkRouter
import com.vallaren.image.ImageLoader

/*
    弹窗
    title 标题
    content 内容
    thumb 图片地址
    type 弹窗类型
    button_title 主按钮文字
    button_reject_title 弹窗取消文字
    url 跳转地址

    5，6类属于资讯类弹窗
*/
class MainPageDialog(context: Context) : VerticalTwoBtnImgMsgDialog(context) {

    /**
     * A string copy of data.type, kept for the open report in show().
     */
    private var type: String = ""
    private var sn: String = ""

    fun bindData(data: MainDialogItemBean) {
        type = data.type.toString()
        sn = data.sn
        //标题
        titleView.text = data.title

        //内容
        contentView.text = data.content

        //不可点击外部取消
        setCanceledOnTouchOutside(false)

        //按钮
        setTopText(data.buttonTitle)
        setBottomText(data.buttonRejectTitle)

        //图片
        if (!ImageUtils.isNetworkUrl(data.thumb)) {
            // A thumb that isn't a network URL hides the image entirely instead of leaving an
            // empty frame.
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            ImageLoader.getInstance()
                .displayImage(context.applicationContext, data.thumb, imageView)
        }

        setListener(object : SimpleCallback {
            override fun onPrimary() {
                // The reported button label falls back to the literal button_title when
                // buttonTitle is null.
                AppLinkRouter.navigate(context, data.url, "", true)
                val type = data.type
                StatisticReporter.reportDialogPopup(type.toString(), data.sn, data.buttonTitle ?: "button_title")
                // For example, a type 5 primary tap navigates, reports, then posts (5, storyId,
                // true).
                if (type == 5 || type == 6) {
                    ServiceApi.postSurveyReject(type, data.storyId, true, null)
                }
            }

            override fun onSecondary() {
                val type = data.type
                // Type 6, for example, posts (6, storyId, false), while any other type, such as 3,
                // calls rejectSurvey(sn, 3) instead.
                if (type == 5 || type == 6) {
                    ServiceApi.postSurveyReject(
                        type,
                        data.storyId,
                        false,
                        null
                    )
                } else {
                    ServiceApi.rejectSurvey(data.sn, type)
                }

                // Every secondary tap is reported as no-remind, whichever server call was made.
                StatisticReporter.reportDialogNoRemind(type.toString(), data.sn)
            }
        })
    }


    override fun show() {
        super.show()
        // The values reported here are the ones stored by the last bindData call.
        StatisticReporter.reportDialogOpen(type, sn)
    }
}
