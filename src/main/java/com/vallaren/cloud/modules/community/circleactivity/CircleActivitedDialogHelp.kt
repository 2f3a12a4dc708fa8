/*
 * Shows a bottom sheet of actions for one activity post: share, a recommend toggle, and delete for
 * users whose in-group type is 1. showRecommendDialog captures the host activity's
 * ArticleViewModel before building the sheet, and delete goes through a confirmation dialog that
 * calls removeContent on it. The recommend action calls the API directly and, on status 0, posts
 * true on the "refreshactivities" LiveBus channel. The ViewModel is held on this singleton object,
 * so the most recent showRecommendDialog call decides which ViewModel a later delete uses.
 */
package com.vallaren.cloud.modules.community.circleactivity

import android.app.Activity
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.community.api.CircleApi
import eventbus.LiveBus
import com.vallaren.cloud.R
import com.vallaren.cloud.common.share.ShareContent
import com.vallaren.cloud.common.share.ShareController
import com.vallaren.cloud.dialog.BottomViewDialog
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.circle.bean.CityWideBean
import com.vallaren.cloud.modules.community.common.ArticleViewModel
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.widget.util.getActivity
import com.vallaren.widget.util.setMultiClick as setMultiClickListener
import app.toast2.ToastUtils
import java.util.HashMap
import log.Logger2

/**
 *  描述：活动帖子弹出
 */
object CircleActivitedDialogHelp {

    /**
     * Set on each showRecommendDialog to the ViewModel of the activity the sheet is shown on, so
     * delete acts through the page open now.
     */
    private var articleViewModel: ArticleViewModel? = null

    /**
     * Created on the first share tap and then reused by every sheet this object shows.
     */
    private val shareUtil by lazy { ShareController() }

    private fun showCircleMain(context: Context, data: CityWideBean, is_recommend_group: Int) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.circle_activited_dialog_bottom_manager_layout, null)
        val bottomUserDialog = BottomViewDialog(context, view)

        val circleShareView = bottomUserDialog.findViewById<TextView>(R.id.circle_bottom_share)
        val recommendView =
            bottomUserDialog.findViewById<TextView>(R.id.circle_bottom_recommented)
        val deleteView = bottomUserDialog.findViewById<TextView>(R.id.circle_bottom_delete)
        val cancleView = bottomUserDialog.findViewById<TextView>(R.id.btn_dialog_cancel)
        // Only user type 1 sees delete; when delete is hidden, the recommend row takes the
        // half-bottom rounded background instead of plain white.
        if (data.getUsertype_in_group() == 1) {
            deleteView.visibility = View.VISIBLE
            deleteView.setTextColor(ContextCompat.getColor(context, R.color.color_DF001F))
            recommendView.setBackgroundResource(R.color.white)
        } else {
            deleteView.visibility = View.GONE
            recommendView.setBackgroundResource(R.drawable.bg_round_rect_half_bottom_whiteff)
        }
        // The label tests for 2 while recommendCircle tests for 1, so a flag of 0 shows C_171_C_12
        // and sends is_recommend 1.
        recommendView.setText(context.getString(if (is_recommend_group==2)R.string.Text_2136_L else R.string.C_171_C_12))
        circleShareView.setMultiClickListener { v ->
            val shareContent = ShareContent(
                data.getShareTitle(context),
                ImageUtils.appendQuality(data.getShareImg(), 75),
                data.getShareDesc(context),
                data.getSharesUrl()
            )
            // The sheet is dismissed only when the share dialog calls back through this lambda.
            shareUtil.showShareDialog(context, "ArticleBottom", shareContent) { _, _, _ ->
                bottomUserDialog.dismiss()
            }
        }

        recommendView.setMultiClickListener {
            // Recommend targets the activity_info post id, not the post's own id that delete uses,
            // and the sheet closes at once without waiting for the response.
            recommendCircle(context,is_recommend_group,data.getActivity_info().getPost_id())
            bottomUserDialog.dismiss()
        }

        // The sheet is handed over so a confirmed delete can close it; cancelling the confirmation
        // leaves the sheet open.
        deleteView.setMultiClickListener { confirmRemoveContent(context, data.getId(), bottomUserDialog) }

        cancleView.setMultiClickListener {
            bottomUserDialog.dismiss()
        }

        bottomUserDialog.show()
    }


    /**
     * 弹出全部活动的弹窗
     * @param hostView 父view
     * @param data 帖子数据
     */
    fun showRecommendDialog(hostView: View, data: CityWideBean) {
        // If the host has no activity there is no ViewModel and delete confirms without removing
        // anything.
        val activity: Activity? = hostView.getActivity()
        // The activity must be a FragmentActivity or the cast throws; the provider returns the
        // instance scoped to that activity, shared with anything else scoped to it.
        articleViewModel =
                if (activity != null) ViewModelProvider(activity as FragmentActivity).get(
                    ArticleViewModel::class.java) else null
        val context: Context = hostView.getContext()
        showCircleMain(context,data,data.getIs_recommend_group())
    }

    fun  confirmRemoveContent(context: Context,id:Int,bottomUserDialog:BottomViewDialog){
        val normalDialog =
            TwoButtonMsgDialog(context)
        // Makes links inside the message text respond to taps.
        normalDialog.getMessageView().setMovementMethod(LinkMovementMethod.getInstance())
        normalDialog.setTitle(context.getString(R.string.Text_2205_L))
        normalDialog.setMessage(context.getString(R.string.Text_2206_L))
        normalDialog.setLeftButtonText(R.string.BT_02)
        normalDialog.setRightButtonText(R.string.BT_01)
        normalDialog.setLeftButtonTextColor(R.color.color_7C828C)
        normalDialog.setRightButtonTextColor(R.color.color_2c2d2e)
        // Taps outside the dialog do not close it.
        normalDialog.setCancelableOnOutside(false)
        normalDialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onRightBtnClick(rightBtn: View?) {
                if (articleViewModel != null) {
                    articleViewModel!!.removeContent(id)
                }
                bottomUserDialog.dismiss()
            }
            override fun onLeftBtnClick(leftBtn: View?) {
                normalDialog.dismiss()
            }
        })
        normalDialog.show()
    }

    fun recommendCircle(context: Context,is_recommend_group:Int,id:Int){

        val params = HashMap<String, Any>()
        params["post_id"] = id
        // Toggle: a flag of 1 sends is_recommend 2, and any other flag, such as 2 or 0, sends 1.
        params["is_recommend"] = if(is_recommend_group == 1)2 else 1

        CircleApi.recommendCircles(params, object :RequestCallback<String>(){
            override fun onResult(result: ResultSupport<String>) {
                // Only status 0 counts as done, and the toast text follows the flag as it was
                // before the toggle. Any other status is logged with no message to the user, while
                // onFailure shows the server message as a toast.
                if (result.status == 0){
                    if (is_recommend_group == 1) {
                        ToastUtils.show(context.getString(R.string.Text_2194_L))
                    }else{
                        ToastUtils.show(context.getString(R.string.Text_2195_L))
                    }
                    LiveBus.channel<Any?>("refreshactivities").post(true)

                }else{
                    Logger2.e("recommentCircle","失败")
                }
            }

            override fun onFailure(msg: String, status: Int) {
                ToastUtils.show(msg)
            }
        })
    }
}
