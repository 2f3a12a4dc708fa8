/*
 * Drives a single status button, tvCircleStatus, on community circle screens. It sets the button's
 * label and style and binds its click action. Callers pick an entry point. setAllBtnText and
 * setJoinStatus handle circle membership, and updateStatus handles a member's role, where the
 * action may be applying as owner, following a user or opening a management dialog. The bean last
 * passed to setAllBtnText is kept. joinCircle reads it for the city check, and the join callback
 * updates it and redraws from it. The binding is inflated in each constructor, so every other
 * method can rely on it.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import app.community.api.CircleApi
import eventbus.LiveBus as MessageBus
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ViewCircleStatusBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.modules.community.bbs.bean.BaseCircleBean
import com.vallaren.cloud.modules.community.circle.activity.CreateCircleConditionActivity
import com.vallaren.cloud.modules.community.circle.bean.CircleUserBean
import com.vallaren.cloud.modules.community.circle.bean.JoinCircleBean
import com.vallaren.cloud.modules.community.common.ArticleViewModel
import com.vallaren.cloud.modules.community.detail.CircleContentDialogHalper
import com.vallaren.cloud.modules.community.detail.CircleDetailActivity
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.utils.loginClick
import com.vallaren.widget.util.getActivity
import com.vallaren.widget.util.getLayoutInflater
import com.vallaren.widget.util.setMultiClick
import log.Logger2
import app.toast2.ToastUtils as ToastHelper

class CircleBtnStatusView : ConstraintLayout, LifecycleOwner {

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    /**
     * Assigned only by initBinding, which both constructors call before anything else can reach
     * the view.
     */
    private lateinit var binding: ViewCircleStatusBinding
    /**
     * Null until setAllBtnText runs. While it is null, joinCircle's city check compares null with
     * a string, so it always shows the confirmation dialog.
     */
    private var circleBean: BaseCircleBean? = null
    /**
     * Filled lazily by updateStatus rather than in the constructors.
     */
    internal var articleViewModel: ArticleViewModel? = null
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Only the value passed in decides the style. Callers pass is_follow == 2, so any other
     * is_follow value, such as 0 or 1, gets the not-followed look and label.
     */
    private fun applyFollowStyle(isFollow: Boolean) {
        if (isFollow) {
            binding.tvCircleStatus.setText(context.getString(R.string.E_310_C_12))
            binding.tvCircleStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.main_grey_txt_color
                )
            )
            binding.tvCircleStatus.setBackgroundResource(R.drawable.btn_line_f4_r14)
        } else {
            binding.tvCircleStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.bbs_follow_btn_text_color
                )
            )
            binding.tvCircleStatus.setBackgroundResource(R.drawable.btn_line_2c2d2e_r14)
            binding.tvCircleStatus.setText(context.getString(R.string.E_297_C_8))
        }
    }

    /**
     * If getActivity returns null, the field stays null and the next updateStatus call tries
     * again. A host that is not a FragmentActivity makes the cast throw. The provider is scoped to
     * the activity, so other users in that activity get the same instance.
     */
    private fun initViewModel() {
        this.getActivity()?.let {
            articleViewModel = ViewModelProvider(
                it as FragmentActivity
            )[ArticleViewModel::class.java]
        }
    }

    private fun joinCircle(circleId: Int, callback: RequestCallback<JoinCircleBean>) {
        // A circle outside the user's city needs a confirmation first
        if (circleBean?.city_code != UserSessionStore.getInstance().getCityCode().toString()) {
            // Example: if city_code is "21" and the session city code is 21, the strings match and
            // the join runs at once. Any mismatch makes the request wait for this dialog.
            TwoButtonMsgDialog(context).apply {
                swapButtonTexts() // joining is the right button: cancel on the left
                getRightButton().text = context.getString(R.string.B_151_C_12)
                getMessageView().text = context.getString(R.string.Text_2237_L)
                hideTitle()
                // The join request is sent only from the right button's handler. The other button
                // leaves the circle unjoined.
                setOnButtonClickListener(JoinConfirmListener(circleId, callback))
                show()
            }
        } else {
            // This is the same request and "applyJoin" report as JoinConfirmListener, so each path
            // reports once per request sent.
            CircleApi.joinCircle(circleId, callback)
            StatisticReporter.reportGroupEvent("applyJoin", circleId)
        }
    }

    /**
     * The circleType values 0 to 3 each pick a branch, and any other value leaves the button
     * unchanged. Only branches 2 and 3 set visibility. A button hidden by an earlier call
     * therefore stays hidden when branch 0 or 1 runs.
     */
    fun updateStatus(circleType: Int, is_join: Int, circleuser: CircleUserBean, circle_id: Int) {
        if (articleViewModel == null) {
            initViewModel()
        }

        when (circleType) {
            0 -> {
                // A circleuser.type of 4 shows the apply-owner label in branches 0, 2 and 3.
                // is_join is captured here for the click.
                if (circleuser.type == 4) {
                    binding.tvCircleStatus.text = context.getString(R.string.Text_2110_L)
                    applyOwner(is_join, circle_id)
                } else {
                    applyFollowStyle(circleuser.is_follow == 2)
                    userFollow(circleuser.is_follow, circleuser.user_id)
                }
            }
            1 -> {
                if (circleuser.type == 1) {
                    binding.tvCircleStatus.text = context.getString(R.string.Text_2174_L)
                    binding.tvCircleStatus.loginClick {
                        // Posts true on the "resign_owner" bus key. Whatever handles the
                        // resignation listens for that key.
                        MessageBus.getDefault<Any?>("resign_owner").post(true)
                    }
                } else {
                    binding.tvCircleStatus.text = context.getString(R.string.Text_2175_L)
                    // isOwner is true here and false in branch 2, so the dialog knows which role
                    // opened it.
                    managerDialog(
                        true,
                        circleuser.type,
                        circleuser.is_black,
                        circleuser.is_follow,
                        circleuser
                    )
                }
            }
            2 -> {
                if (circleuser.type == 4) {
                    binding.tvCircleStatus.text = context.getString(R.string.Text_2110_L)
                    applyOwner(is_join, circle_id)
                } else if (circleuser.type == 2) {
                    // The button is hidden when the listed user is the signed-in user, because
                    // following yourself is not offered.
                    if (UserSessionStore.getInstance().getUid() != circleuser.user_id) {
                        binding.tvCircleStatus.visibility = VISIBLE
                        applyFollowStyle(circleuser.is_follow == 2)
                        userFollow(circleuser.is_follow, circleuser.user_id)
                    } else {
                        binding.tvCircleStatus.visibility = GONE
                    }
                } else {
                    binding.tvCircleStatus.text = context.getString(R.string.Text_2175_L)
                    managerDialog(
                        false,
                        circleuser.type,
                        circleuser.is_black,
                        circleuser.is_follow,
                        circleuser
                    )
                }
            }
            3 -> {
                if (circleuser.type == 4) {
                    binding.tvCircleStatus.text = context.getString(R.string.Text_2110_L)
                    applyOwner(is_join, circle_id)
                } else if (UserSessionStore.getInstance().getUid() != circleuser.user_id) {
                    binding.tvCircleStatus.visibility = VISIBLE
                    applyFollowStyle(circleuser.is_follow == 2)
                    userFollow(circleuser.is_follow, circleuser.user_id)
                } else {
                    binding.tvCircleStatus.visibility = GONE
                }
            }
        }
    }

    /**
     * A status of 1 gets the joined look but binds no click. Whatever handler was bound earlier
     * stays active. Any other status points the button at the circle's detail page.
     */
    fun setJoinStatus(status: Int, circle_id: Int) {
        if (status == 1) {
            binding.tvCircleStatus.text = context.getString(R.string.C8_28_Title_02_20)
            binding.tvCircleStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.main_grey_txt_color
                )
            )
            binding.tvCircleStatus.setBackgroundResource(R.drawable.btn_line_f4_r14)
        } else {
            binding.tvCircleStatus.text = context.getString(R.string.Text_2102_L)
            binding.tvCircleStatus.setBackgroundResource(R.drawable.btn_line_2c2d2e_r14)
            goInfo(circle_id)
        }
    }

    fun setAllBtnText(baseCircleBean: BaseCircleBean) {
        // Stored before the branches so that joinCircle and addCircle's callback can read it
        // later.
        circleBean = baseCircleBean
        // An is_official of 3 opens the circle detail page whatever is_join holds. Otherwise, only
        // is_join == 2 counts as joined.
        if (baseCircleBean.is_official == 3) {
            binding.tvCircleStatus.text = context.getString(R.string.Text_2102_L)
            goInfo(baseCircleBean.id)
        } else {
            if (baseCircleBean.is_join == 2) {
                binding.tvCircleStatus.text = context.getString(R.string.Text_2102_L)
                goInfo(baseCircleBean.id)
            } else {
                binding.tvCircleStatus.text = context.getString(R.string.Text_2103_L)
                addCircle(baseCircleBean.id, baseCircleBean.name)
            }
        }
    }

    fun addCircle(circle_id: Int, circle_name: String) {
        // The success callback below needs circleBean to be set, as setAllBtnText does before it
        // calls this method.
        binding.tvCircleStatus.loginClick {

            joinCircle(circle_id, object : RequestCallback<JoinCircleBean>() {
                override fun onResult(result: ResultSupport<JoinCircleBean>) {
                    // Only current_status 2 counts as joined. The bean's is_join then becomes 2,
                    // and setAllBtnText takes the joined branch, which rebinds the click to
                    // goInfo. Any other status, or a failure, leaves the button as it was. A
                    // result with null data throws.
                    if (result.data!!.current_status == 2) {
                        MessageBus.getDefault<Any?>("KEY_ADD_CIRCLE").post(result.data)
                        circleBean!!.is_join = result.data!!.current_status
                        setAllBtnText(circleBean!!)
                        ToastHelper.show(context.getString(R.string.Text_2170_L))
                    }
                }

                override fun onFailure(msg: String, status: Int) {
                    Logger2.debug("AddCircleRequest：", msg)
                }
            })
        }
    }

    /**
     * This is a nested class, not an inner one, so it keeps only the id and callback and holds no
     * reference to the view.
     */
    class JoinConfirmListener(
        private val circleId: Int,
        private val callback: RequestCallback<JoinCircleBean>,
    ) : TwoButtonDialog.ButtonClickListener {
        override fun onRightBtnClick(rightBtn: View?) {
            // The super call keeps the dialog's default right-button handling before the join
            // request runs.
            super.onRightBtnClick(rightBtn)
            CircleApi.joinCircle(circleId, callback)
            StatisticReporter.reportGroupEvent("applyJoin", circleId)
        }
    }

    /**
     * is_join is captured when the click is bound. Only the value 2 starts the apply-owner flow,
     * with the "applyowner" tag. Any other value shows a toast.
     */
    fun applyOwner(is_join: Int, circle_id: Int) {
        binding.tvCircleStatus.loginClick {
            if (is_join == 2) {
                CreateCircleConditionActivity.startWithCircleId(context, "applyowner", circle_id)
            } else {
                ToastHelper.show(context.getString(R.string.Text_2141_L))
            }
        }

    }

    fun goInfo(circle_id: Int) {
        // Bound with setMultiClick instead of loginClick, unlike the other actions in this class.
        binding.tvCircleStatus.setMultiClick {
            CircleDetailActivity.start(context, circle_id)
        }
    }

    fun initBinding() {
        val layoutInflater = getLayoutInflater()
        // Passing this as the parent attaches the inflated views directly into this
        // ConstraintLayout.
        binding = ViewCircleStatusBinding.inflate(layoutInflater, this)
    }

    fun managerDialog(
        isOwner: Boolean,
        type: Int,
        is_black: Int,
        is_follow: Int,
        circleuser: CircleUserBean,
    ) {
        // All the user fields are captured when the click is bound. A change in role or follow
        // state needs a new updateStatus call before the dialog sees it.
        binding.tvCircleStatus.loginClick {
            CircleContentDialogHalper.showUserDialog(
                context,
                isOwner,
                type,
                is_black,
                is_follow,
                circleuser
            )
        }
    }

    /**
     * The is_follow and uid values are fixed into the click object when it is bound. The object
     * also receives this view.
     */
    fun userFollow(is_follow: Int, uid: String) {
        binding.tvCircleStatus.loginClick(
            onClick = FollowButtonClick(is_follow, this, uid)
        )
    }
}
