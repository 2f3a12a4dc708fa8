/*
 * A base Android screen that shows the details of one service order. It builds its view from a
 * generated binding and hides optional sections in initViews. Subclasses then fill the screen
 * through the public setters: bottom buttons, car info, comment, extra request, order state and
 * service store. Clicks wired in setEventListener reach onClick, which hands them to the open
 * hooks (onWhiteBtnClick, onBlackBtnClick, toServiceProgress, toCommentActivity) for subclasses to
 * override. The lateinit binding is assigned in createContentView, so every other method that
 * touches it needs that call to have run first.
 */
package com.vallaren.cloud.modules.niucare

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.config.ThemeManager
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.bean.BranchesListBean
import com.vallaren.cloud.databinding.ServiceStoreServiceOrderDetailsActivityBinding
import com.vallaren.cloud.dialog.MessageDialogs
import com.vallaren.cloud.dialog.RoutePlanningDialog
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.StarTextUtils
import com.vallaren.cloud.modules.niucare.bean.ServiceOrderCommentTag.CommentTag
import com.vallaren.cloud.modules.niucare.view.ServiceOrderCommentPictureLayout
import com.vallaren.cloud.modules.servicestore.adapter.SiteSelectionListener
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.LayoutThemeTrans
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.TextFormatter
import com.vallaren.utils.DensityUtil as DensityUtils
import com.view.BGAFlowLayout
import ui.ShapeDrawableFactory

open class BaseServiceOrderDetailActivity : BaseActivityNew(), View.OnClickListener {
    /**
     * Created on the first address click and reused after that; later clicks only swap the branch
     * through setBranches before showing it again.
     */
    private var routePlanningDialog: RoutePlanningDialog? = null
    protected lateinit var binding: ServiceStoreServiceOrderDetailsActivityBinding
    protected var serviceKeyword: String = ""

    /**
     * One listener shared by the three picture layouts; setEventListener registers it and
     * clearEventListener removes it.
     */
    private val imageClickListener = object : ServiceOrderCommentPictureLayout.OnImageClickListener {
        override fun onImageClick(position: Int, images: List<String>) {
            // Copies the tapped list into a new ArrayList and passes it, with the tapped index, to
            // NavigationUtils using the application context rather than the activity.
            val dataList = ArrayList(images)
            NavigationUtils.showImageListDefault(applicationContext, dataList, position)
        }

        override fun onImageDeleted(position: Int) {
        }
    }

    /**
     * Without a target layout the tags go into the main comment tag layout.
     */
    private fun freshCommentTag(tags: ArrayList<CommentTag>, commentContentPara: BGAFlowLayout? = null) {
        val commentLayout = commentContentPara ?: binding.commentTagLayout
        // Clearing first makes each call replace the previous tags instead of appending to them;
        // an empty list leaves the layout blank.
        commentLayout.removeAllViews()
        for (tag in tags) {
            // The theme is read for each tag, and it picks both the item layout and the background
            // colours below.
            val isDarkMode = ThemeManager.getInstance().isDarkMode()
            // The item is inflated with a null root and attachToRoot false, so addView below gives
            // it its layout params and attaches it.
            val view = LayoutInflater.from(this).inflate(
                if (isDarkMode) R.layout.service_store_filter_tag_dark_item else
                    R.layout.service_store_filter_tag_item, null, false
            )
            val tagName = view.findViewById<TextView>(R.id.tag)
            // Each tag gets its own drawable instance; only the two colour arguments change
            // between light and dark themes.
            val drawable = ShapeDrawableFactory.createStrokedDrawable(
                0f,
                DisplayViewUtils.getColorCompat(
                    this,
                    if (isDarkMode) R.color.app_item_bg_dark else R.color.white
                ),
                DisplayViewUtils.getColorCompat(
                    this,
                    if (isDarkMode) R.color.app_bg_light2 else R.color.main_grey_txt_color
                ),
                1f
            )
            tagName.background = drawable
            tagName.text = tag.tagName
            // Copies the tag's selection flag onto the text view's selected state.
            tagName.isSelected = tag.isSelected
            commentLayout.addView(view)
        }
    }


    private fun showGoCommentDialog() {
        val goCommentDialog: TwoButtonMsgDialog = TwoButtonMsgDialog(this)
        goCommentDialog.setTitleVisibility(View.GONE)
        goCommentDialog.setMessage(R.string.Text_1572_L)
        goCommentDialog.setLeftBtnText(R.string.N_40_C)
        goCommentDialog.setRightBtnText(R.string.BT_02)
        goCommentDialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onLeftBtnClick(v: View?) {
                toCommentActivity(true)
            }

            override fun onRightBtnClick(v: View?) {
            }
        })
        goCommentDialog.show()
    }

    /**
     * Detaches the same seven listeners that setEventListener attaches, so the views stop holding
     * references to this activity and its image listener.
     */
    override fun clearEventListener() {
        super.clearEventListener()
        binding.commentPicLayout.setOnImageClickListener(null)
        binding.commentPicLayoutAdd.setOnImageClickListener(null)
        binding.orderExtraPictureLayout.setOnImageClickListener(null)
        binding.whiteBtn.setOnClickListener(null)
        binding.blackBtn.setOnClickListener(null)
        binding.modifyCommentTv.setOnClickListener(null)
        binding.orderStateTv.setOnClickListener(null)
    }


    /**
     * The status bar style is applied before inflation, and the binding is assigned here for every
     * later method to use.
     */
    override fun createContentView(): View? {
        applyStatusBarStyle()
        binding = ServiceStoreServiceOrderDetailsActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Maps a service type code to a display string, for example "02" gives R.string.Text_1084_L;
     * any other value, including an empty string, falls to R.string.A_40_C_20.
     */
    fun getServiceType(serviceType: String): String {
        return when (serviceType) {
            "01" -> getString(R.string.C3_16_Title_12_30)
            "02" -> getString(R.string.Text_1084_L)
            "03" -> getString(R.string.Text_1085_L)
            else -> getString(R.string.A_40_C_20)
        }
    }


    /**
     * Starts the screen with the optional rows collapsed, applies dark styling when needed, wires
     * the store widget callbacks and gives the bottom bar its shadow.
     */
    override fun initViews() {
        super.initViews()
        val isDarkMode = ThemeManager.getInstance().isDarkMode()
        setDarkMode(isDarkMode)
        //底部按钮
        binding.bottomBtnLayout.visibility = View.GONE
        //骑行里程
        binding.mileLayout.visibility = View.GONE
        //提交人
        binding.submitPersonLayout.visibility = View.GONE
        //完成时间
        binding.finishTimeLayout.visibility = View.GONE
        //取消时间
        binding.cancelTimeLayout.visibility = View.GONE
        //撤回时间
        binding.revokeTimeLayout.visibility = View.GONE
        //官方回复背景
        binding.officialReplyGroup.background = ShapeDrawableFactory.createCornerDrawable(
            DensityUtils.dp2pxFloat(this, 4f),
            DisplayViewUtils.getColorCompat(
                this,
                R.color.main_grey_txt_color_10
            )
        )
        // Only dark mode is restyled here; in light mode the views keep the colours from the
        // layout file.
        if (isDarkMode) {
            // Restyles the root layout and the listed text views for dark mode in one call.
            LayoutThemeTrans.applyDarkMode(
                binding.rootLayout, binding.tvMyComment, binding.tvMyAddComment,
                binding.commentDescTv,
                binding.carQualityCommentDescTv,
                binding.commentContentTv,
                binding.tvOfficialReply,
                binding.tvOfficialSubtitle,
                binding.commentAddDescTv,
                binding.tvAddComment,
                binding.appointmentTimeTv,
                binding.serviceOrderNumberTv,
                binding.commitTimeTv,
                binding.finishTimeTv,
                binding.cancelTimeTv,
                binding.revokeTimeTv,
                binding.serviceTypeTv,
                binding.repairTypeTv,
                binding.updateTimeTv,
                binding.serviceStoreNameTv,
                binding.payTypeTv,
                binding.submitPersonTv,
                binding.carTypeTv,
                binding.deviceNameTv,
                binding.snTv,
                binding.mileTv,
                binding.orderExtraTv
            )
            // Each of the three views gets its own drawable instance, so bounds and callbacks stay
            // separate.
            val drawable = DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_303133_r10)
            binding.serviceStoreInfoWidget.setBackground(drawable)
            binding.commentLayout.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_303133_r10))
            binding.orderInfoLayout.setBackground(DisplayViewUtils.getDrawableCompat(this, R.drawable.rect_303133_r10))
            // The bottom button bar gets a flat dark colour rather than the rounded drawable used
            // by the three cards above.
            binding.bottomBtnLayout.setBackgroundColor(
                DisplayViewUtils.getColorCompat(
                    this,
                    R.color.color_222222
                )
            )
        }

        // The widget takes a light-theme flag, so the dark-mode value is inverted.
        binding.serviceStoreInfoWidget.setColorTheme(!isDarkMode)
        binding.serviceStoreInfoWidget.setRepairButtonClickListener(object : SiteSelectionListener {
            override fun onSiteItemClickListener(branchesListBean: BranchesListBean?) {

            }

            // A null branch shows nothing; a branch with a null contact number still opens the
            // confirm dialog, with an empty string.
            override fun onPhoneCallClickListener(branchesListBean: BranchesListBean?) {
                branchesListBean?.let {
                    MessageDialogs.showConfirmDialog(
                        this@BaseServiceOrderDetailActivity,
                        it.contact_number ?: "",
                        getString(R.string.PN_94),
                        getString(R.string.C11_9_Text_01_64)
                    )
                }

            }

            // The dialog is created once with the first branch, then reused with whichever branch
            // was tapped later.
            override fun onSiteAddressClickListener(branchesListBean: BranchesListBean) {
                if (routePlanningDialog == null) {
                    routePlanningDialog = RoutePlanningDialog(this@BaseServiceOrderDetailActivity,
                        branchesListBean)
                } else {
                    routePlanningDialog?.setBranches(branchesListBean)
                }
                routePlanningDialog?.show()
            }

            override fun onShopChooseClickListener(branchesListBean: BranchesListBean?) {
            }
        })
        // Lifts the bottom bar by 5dp and adds an outline shadow with a 10dp value; the shadow
        // call also receives the light-theme flag.
        binding.bottomBtnLayout.elevation=DensityUtils.dp2pxFloat(this,5f)
        TextFormatter.setShadowOutline(binding.bottomBtnLayout,!isDarkMode,DensityUtils.dp2px(this,10f))
    }

    /**
     * Hook for subclasses; it receives the button's current label so one handler can act on
     * whichever text setBottomBth assigned.
     */
    open fun onBlackBtnClick(text: String) {

    }

    /**
     * Same contract as onBlackBtnClick, for the white button.
     */
    open fun onWhiteBtnClick(text: String) {

    }

    /**
     * Dispatches by view id; a null view or any other id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.whiteBtn -> {
                onWhiteBtnClick(binding.whiteBtn.text.toString())
            }

            R.id.blackBtn -> {
                onBlackBtnClick(binding.blackBtn.text.toString())
            }

            R.id.modifyCommentTv -> {
                // When the label equals R.string.Text_1586_L, a toast is shown and the comment
                // screen is not opened; any other label opens it with modify set to true.
                if (binding.modifyCommentTv.text == getString(R.string.Text_1586_L)) {
                    Toast.makeText(this, getString(R.string.Text_1578_L), Toast.LENGTH_SHORT).show()
                } else {
                    toCommentActivity(true)
                }
            }

            R.id.orderStateTv -> {
                toServiceProgress()
            }

        }
    }

    /**
     * Hook for the order state text tap; empty here.
     */
    open fun toServiceProgress() {
    }


    /**
     * Hook that opens the comment screen; modify is true from both callers shown here.
     */
    open fun toCommentActivity(modify: Boolean) {

    }


    /**
     * @param white 白色按钮
     * @param black 黑色按钮
     */
    fun setBottomBth(white: String, black: String) {
        // With both labels empty the whole bar hides; for example ("", "Pay") shows the bar, hides
        // the white button and labels the black one "Pay".
        if (TextUtils.isEmpty(white) && TextUtils.isEmpty(black)) {
            binding.bottomBtnLayout.visibility = View.GONE
        } else {
            binding.bottomBtnLayout.visibility = View.VISIBLE
            if (TextUtils.isEmpty(white)) binding.whiteBtn.visibility = View.GONE
            else {
                binding.whiteBtn.visibility = View.VISIBLE
                binding.whiteBtn.text = white
            }
            if (TextUtils.isEmpty(black)) binding.blackBtn.visibility = View.GONE
            else {
                binding.blackBtn.visibility = View.VISIBLE
                binding.blackBtn.text = black
            }
        }
    }

    /**
     * @param carType 车辆型号
     * @param carName 车辆名称
     * @param carSn   sn码
     * @param miles   里程
     */
    fun setCarInfo(carType: String?, carName: String?, carSn: String?, miles: String?) {
        // Null values are set directly and clear the text views; only the mileage row collapses,
        // and it does so when miles is null or empty.
        binding.carTypeTv.text = carType
        binding.deviceNameTv.text = carName
        binding.snTv.text = carSn
        if (TextUtils.isEmpty(miles)) binding.mileLayout.visibility = View.GONE
        else {
            binding.mileLayout.visibility = View.VISIBLE
            binding.mileTv.text = miles
        }
    }

    /**
     * @param modifyCommentTvVisibility 修改评论按钮是否可见
     * @param rating                        星重
     * @param commitComment             评论内容
     * @param commentTag                评论标签
     * @param imageUrls                 评论图片地址
     */
    fun setCommentUI(
        modifyCommentTvVisibility: Boolean,
        rating: Float,
        commitComment: String?,
        commentTag: List<String>?,
        imageUrls: List<String?>?,
        carQualityRating: Float = 0f,
        replyComment: String? = null,
        addComment: String? = null,
        addRating: Float = 0f,
        addImageUrls: ArrayList<String>? = null,
        addCommentTag: List<String>? = null
    ) {
        // Sets the main and follow-up comment sections in one pass; the follow-up part is filled
        // only when addRating is not zero.
        binding.modifyCommentTv.visibility =
            if (modifyCommentTvVisibility) View.VISIBLE else View.GONE
        binding.ratingBar.setRating(rating)
        binding.carQualityRatingBar.setRating(carQualityRating)
        // Star labels use the truncated rating, so 4.5f is labelled as 4 stars.
        binding.commentDescTv.text = StarTextUtils.getStarLabel(this, rating.toInt())
        binding.carQualityCommentDescTv.text =
            StarTextUtils.getStarLabel(this, carQualityRating.toInt())
        val arrayListCommentTags = ArrayList<CommentTag>()
        // A null tag list becomes an empty list, which clears the main tag layout.
        commentTag?.forEach { tag -> arrayListCommentTags.add(CommentTag(tag)) }
        freshCommentTag(arrayListCommentTags)
        // An empty comment hides the text view and a later non-empty call shows it again.
        if (!commitComment.isNullOrEmpty()) {
            binding.commentContentTv.visibility = View.VISIBLE
            binding.commentContentTv.text = commitComment
        } else {
            binding.commentContentTv.visibility = View.GONE
        }
        // Null URLs are dropped before display; a null list is passed on as null.
        binding.commentPicLayout.setImages(imageUrls?.filterNotNull())
        // The reply section is only made visible here; an empty or null reply leaves its
        // visibility unchanged.
        if (!replyComment.isNullOrEmpty()) {
            binding.officialReplyGroup.visibility = View.VISIBLE
            binding.tvOfficialReply.text = replyComment
        }
        // Zero acts as "no follow-up": with addRating 0f, any addComment, images or tags passed
        // are ignored.
        if (addRating != 0f) {
            binding.ratingBarAdd.setRating(addRating)
            binding.groupCommentAdd.visibility = View.VISIBLE
            // A null follow-up text keeps whatever text the view already has, and null images
            // leave the picture layout unchanged.
            if (addComment != null) {
                binding.tvAddComment.text = addComment
            }
            if (addImageUrls != null) {
                binding.commentPicLayoutAdd.setImages(addImageUrls)
            }
            binding.commentAddDescTv.text = StarTextUtils.getStarLabel(this, addRating.toInt())
            val arrayListCommentTagsNew = ArrayList<CommentTag>()
            addCommentTag?.forEach { tag -> arrayListCommentTagsNew.add(CommentTag(tag)) }
            // Follow-up tags go into their own layout, so they do not replace the main comment
            // tags.
            freshCommentTag(arrayListCommentTagsNew, binding.addCommentTagLayout)
        }
    }

    /**
     * @param extraDescTv       个性诉求描述
     * @param extraPictureUrls 个性诉求图片地址
     */
    fun setExtraInfo(extraDescTv: String?, extraPictureUrls: List<String?>?) {
        // The section hides when there is no text and the picture list is null or empty.
        if (TextUtils.isEmpty(extraDescTv) && extraPictureUrls.isNullOrEmpty()) {
            binding.orderExtraLayout.visibility = View.GONE
            binding.orderExtraLine.visibility = View.GONE
        } else {
            binding.orderExtraLine.visibility = View.VISIBLE
            binding.orderExtraLayout.visibility = View.VISIBLE
            // Inside a visible section the text row hides on its own when the description is
            // empty.
            if (TextUtils.isEmpty(extraDescTv)) binding.orderExtraTv.visibility = View.GONE
            else {
                binding.orderExtraTv.visibility = View.VISIBLE
                binding.orderExtraTv.text = extraDescTv
            }
            // A list holding only nulls still counts as non-empty: the picture layout turns
            // visible and receives an empty list.
            if (extraPictureUrls != null && !extraPictureUrls.isEmpty()) {
                binding.orderExtraPictureLayout.visibility = View.VISIBLE
                binding.orderExtraPictureLayout.setImages(extraPictureUrls.filterNotNull())
            } else binding.orderExtraPictureLayout.visibility = View.GONE
        }
    }

    /**
     * @param orderStateTv     订单状态
     * @param orderStateDescTv 订单状态描述
     */
    fun setOrderState(orderStateTv: String?, orderStateDescTv: String?) {
        // Both values are set as given, so null clears the text.
        binding.orderStateTv.text = orderStateTv
        binding.orderStateDescTv.text = orderStateDescTv
    }

    /**
     * A null branch leaves the widget showing whatever it had before.
     */
    fun setServiceStore(branchesListBean: BranchesListBean?) {
        branchesListBean?.let {
            binding.serviceStoreInfoWidget.bindBranch(branchesListBean)
        }
    }

    /**
     * Takes a drawable resource id for the order state image.
     */
    fun setStateIv(resId: Int) {
        binding.orderStateIv.setImageResource(resId)
    }

    /**
     * Toggles the whole comment card, including the rating bars, tags, pictures and reply inside
     * it.
     */
    fun showComment(show: Boolean) {
        binding.commentLayout.visibility = if (show) View.VISIBLE else View.GONE
    }


    /**
     * Registers the shared image listener on the three picture layouts and this activity as the
     * click listener for the four views that onClick handles.
     */
    override fun setEventListener() {
        super.setEventListener()
        binding.commentPicLayout.setOnImageClickListener(imageClickListener)
        binding.commentPicLayoutAdd.setOnImageClickListener(imageClickListener)
        binding.orderExtraPictureLayout.setOnImageClickListener(imageClickListener)
        binding.whiteBtn.setOnClickListener(this)
        binding.blackBtn.setOnClickListener(this)
        binding.modifyCommentTv.setOnClickListener(this)
        binding.orderStateTv.setOnClickListener(this)
    }


}
