/*
 * Binds a list of users that someone follows or is followed by, with load-more support. Each row
 * shows an avatar, a nickname and a signature, plus a follow-state area. The theme is fixed by the
 * isLight constructor flag, so colors are applied once per holder when it is created, not on every
 * bind. Click listeners are also attached at creation. They look up the row position and the
 * listener only when clicked, so setClickListener may be called at any time. The follow area
 * depends on showFollowState, the current session uid and each item's follow_type.
 */
package com.vallaren.cloud.modules.user

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeViewExt
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.myself.bean.UserRelationBean
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.image.ImageLoader

/**
 * 关注与被关注的列表适配器
 */
class NiuZoneFollowAdapter(private val isLight: Boolean) :
    BaseQuickAdapter<UserRelationBean.Items, BaseViewHolder>(R.layout.user_follow_item), LoadMoreModule {

    /**
     * When this is null, clicks are ignored.
     */
    private var clickListener // 监听点击事件
            : FollowItemListener? = null

    /**
     * It is read in convert, so a change only affects rows bound afterwards unless the list is
     * redrawn.
     */
    private var showFollowState // 是否显示关注按钮
            = true

    /**
     * 亮暗模式切换
     *
     * @param viewHolder [BaseViewHolder]
     */
    private fun applyTheme(viewHolder: BaseViewHolder) {
        // Light rows get a white background and light text color. Dark rows get a dark background
        // with white text.
        if (isLight) {
            viewHolder.itemView.setBackgroundColor(
                DisplayViewUtils.getColorCompat(
                    viewHolder.itemView.context, R.color.i_white
                )
            )
            viewHolder.setTextColor(
                R.id.nameTv,
                DisplayViewUtils.getColorCompat(viewHolder.itemView.context, R.color.light_text_color)
            )
            viewHolder.setBackgroundColor(
                R.id.lineView,
                DisplayViewUtils.getColorCompat(viewHolder.itemView.context, R.color.color_e5e5e5)
            )
        } else {
            viewHolder.itemView.setBackgroundColor(
                DisplayViewUtils.getColorCompat(
                    viewHolder.itemView.context, R.color.color_292929
                )
            )
            viewHolder.setTextColor(
                R.id.nameTv,
                DisplayViewUtils.getColorCompat(viewHolder.itemView.context, R.color.i_white)
            )
            viewHolder.setBackgroundColor(
                R.id.lineView,
                DisplayViewUtils.getColorCompat(viewHolder.itemView.context, R.color.black_20)
            )
        }
    }

    /**
     * 更新关注状态
     *
     * @param viewHolder     [BaseViewHolder]
     * @param userFollowBean [UserRelationBean.Items]
     */
    private fun updateFollowState(
        viewHolder: BaseViewHolder, userFollowBean: UserRelationBean.Items
    ) {
        // 关注按钮、已关注、相互关注（公共区域）
        val followStateBtn = viewHolder.getView<TextView>(R.id.followStateBtn)
        val followStateTv = viewHolder.getView<TextView>(R.id.followStateTv)
        // When the follow state is hidden, both views are hidden no matter what the item says.
        if (!showFollowState) {
            followStateBtn.visibility = View.GONE
            followStateTv.visibility = View.GONE
            return
        }
        // The signed-in user's own row never shows follow controls.
        if (userFollowBean.user_id == UserSessionStore.getInstance().uid) {
            followStateBtn.visibility = View.GONE
            followStateTv.visibility = View.GONE
        } else if (userFollowBean.follow_type == 0) {
            followStateBtn.visibility = View.VISIBLE
            followStateTv.visibility = View.GONE
        } else if (userFollowBean.follow_type == 1) { // 已关注
            followStateBtn.visibility = View.GONE
            followStateTv.visibility = View.VISIBLE
            followStateTv.text = followStateTv.context.getString(R.string.E_310_C_12)
        } else if (userFollowBean.follow_type == 2) { // 相互关注
            followStateBtn.visibility = View.GONE
            followStateTv.visibility = View.VISIBLE
            followStateTv.text = followStateTv.context.getString(R.string.E_312_C_12)
        }
    }

    /**
     * This runs once per holder rather than per bind, which is why theme and listeners belong
     * here.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // 亮暗模式切换
        applyTheme(viewHolder)
        // 监听用户关注按钮点击事件
        viewHolder.getView<View>(R.id.followStateTv)
            .setOnClickListener { if (clickListener != null) clickListener!!.onFollowTextClick(viewHolder.getAdapterPosition()) }
        // 监听用户关注按钮点击事件
        viewHolder.getView<View>(R.id.followStateBtn)
            .setOnClickListener { if (clickListener != null) clickListener!!.onFollowButtonClick(viewHolder.getAdapterPosition()) }
        // 监听关注项点击事件
        viewHolder.itemView
            .setOnClickListener { if (clickListener != null) clickListener!!.onItemClick(viewHolder.getAdapterPosition()) }
    }

    override fun convert(
        viewHolder: BaseViewHolder, userFollowBean: UserRelationBean.Items
    ) {
        // 用户头像
        val headIv: ImageView = viewHolder.getView<SimpleDraweeViewExt>(R.id.headIv)
        // An empty photo field leaves the URL empty, so the loader has only the theme's default
        // avatar.
        var url = ""
        if (!TextUtils.isEmpty(userFollowBean.user_profile_photo)) {
            // The resize request uses the avatar view's layout width and height along with 100.
            url = ImageUtils.buildResizedImageUrl(
                userFollowBean.user_profile_photo, 100, headIv.layoutParams.width,
                headIv.layoutParams.height
            )
        }
        ImageLoader.getInstance().displayImage(
            headIv.context, url, headIv, defaultHeadImage
        )
        // 用户昵称
        val nameTv = viewHolder.getView<TextView>(R.id.nameTv)
        // A missing nickname or signature falls back to a placeholder string.
        nameTv.text = if (TextUtils.isEmpty(userFollowBean.user_nick_name)) nameTv.context.resources.getString(
            R.string.B26_Title_02_36
        ) else userFollowBean.user_nick_name
        // 个性签名
        val signatureTv = viewHolder.getView<TextView>(R.id.signatureTv)
        signatureTv.text =
            if (TextUtils.isEmpty(userFollowBean.user_signature)) signatureTv.context.getString(R.string.E_301_C) else userFollowBean.user_signature
        // 更新关注状态
        updateFollowState(viewHolder, userFollowBean)
    }

    /**
     * 默认头像
     */
    private val defaultHeadImage: Int
        get() = if (!isLight) R.mipmap.user_head_portrait_default_image_dark else R.mipmap.user_head_portrait_default_image_light

    /**
     * 设置数据
     */
    fun setItems(data: List<UserRelationBean.Items>) {
        // setList replaces the whole list, for a first page or a refresh.
        setList(data)
    }

    /**
     * 添加数据
     */
    fun addItems(data: List<UserRelationBean.Items>) {
        // addData appends after the existing rows, for the next page.
        addData(data)
    }

    fun setClickListener(clickListener: FollowItemListener?) {
        this.clickListener = clickListener
    }

    fun setShowFollowState(showFollowState: Boolean) {
        this.showFollowState = showFollowState
    }

    /**
     * Each callback receives the holder's adapter position at click time, not a data item.
     */
    interface FollowItemListener {
        /**
         * 关注项被点击
         */
        fun onItemClick(pos: Int)

        /**
         * 关注点击
         */
        fun onFollowTextClick(pos: Int)

        /**
         * 关注按钮被点击
         */
        fun onFollowButtonClick(pos: Int)
    }
}
