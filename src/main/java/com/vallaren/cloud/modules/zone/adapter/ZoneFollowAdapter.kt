/*
 * Binds a list of followed users into rows showing an avatar, a nickname, a signature and a
 * follow-state control, in a light or dark palette chosen at construction. Theme colours and click
 * listeners are set once per holder in onItemViewHolderCreated, while convert fills the per-item
 * content on every bind and hands the follow control to updateFollowState. Clicks are forwarded by
 * adapter position to one registered OnZoneFollowActionListener, and they are ignored while none
 * is set. updateData replaces the list and appendData adds rows after the existing ones.
 */
package com.vallaren.cloud.modules.zone.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeViewExt
import com.vallaren.cloud.R
import com.vallaren.cloud.manager.ImageUtils as ImageUrlUtils
import com.vallaren.cloud.modules.zone.bean.UserFollowBean
import com.vallaren.cloud.store.UserStore
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.image.ImageLoader

class ZoneFollowAdapter(//定义类为白色样式，还是暗黑风格
    private val isLight: Boolean
) :
    BaseQuickAdapter<UserFollowBean, BaseViewHolder>(R.layout.user_follow_item), LoadMoreModule {
    /**
     * Read at click time rather than when the holder is created, so setting or clearing it later
     * also affects rows that already exist.
     */
    private var clickListener: OnZoneFollowActionListener? = null
    /**
     * Defaults to true; when false, every row hides both follow views whatever the item's state.
     * It is read only during bind, so rows already on screen keep their look until they are
     * rebound.
     */
    private var showFollowState = true
    /**
     * Colours depend only on isLight and not on the item, so they are applied once per holder in
     * onItemViewHolderCreated rather than on every bind.
     */
    private fun applyItemTheme(helper: BaseViewHolder) {
        if (isLight) {
            val mContext = helper.itemView.context
            helper.itemView.setBackgroundColor(ViewUtils.getColor(mContext, R.color.i_white))
            helper.setTextColor(R.id.nameTv, ViewUtils.getColor(mContext, R.color.light_text_color))
            helper.setBackgroundColor(R.id.lineView, ViewUtils.getColor(mContext, R.color.color_e5e5e5))
        } else {
            val mContext = helper.itemView.context
            helper.itemView.setBackgroundColor(ViewUtils.getColor(mContext, R.color.color_292929))
            helper.setTextColor(R.id.nameTv, ViewUtils.getColor(mContext, R.color.i_white))
            helper.setBackgroundColor(R.id.lineView, ViewUtils.getColor(mContext, R.color.black_20))
        }
    }

    /**
     * Checks in order: the global switch, then whether the row belongs to the logged-in uid from
     * UserStore, then followState. A matched branch sets both views explicitly because holders are
     * recycled and would otherwise keep the previous row's visibility.
     */
    private fun updateFollowState(helper: BaseViewHolder, item: UserFollowBean) {
        // 状态为0时显示关注按钮，1和2时显示状态文字
        val followStateBtn = helper.getView<TextView>(R.id.followStateBtn)
        val followStateTv = helper.getView<TextView>(R.id.followStateTv)
        if (!showFollowState) {
            followStateBtn.visibility = View.GONE
            followStateTv.visibility = View.GONE
        } else if (item.userId == UserStore.getInstance().getUid()) {
            //当前用户是本人时候，隐藏
            followStateBtn.visibility = View.GONE
            followStateTv.visibility = View.GONE
        } else if (item.followState == 0) {
            followStateBtn.visibility = View.VISIBLE
            followStateTv.visibility = View.GONE
        } else if (item.followState == 1) {
            followStateBtn.visibility = View.GONE
            followStateTv.visibility = View.VISIBLE
            // Text is set only on the label that is made visible: state 1 uses E_310_C_12 and
            // state 2 uses E_312_C_12.
            followStateTv.text = followStateTv.context.getString(R.string.E_310_C_12)
        } else if (item.followState == 2) {
            followStateBtn.visibility = View.GONE
            followStateTv.visibility = View.VISIBLE
            followStateTv.text = followStateTv.context.getString(R.string.E_312_C_12)
        }
    }

    /**
     * Runs once per new holder, so listeners are attached here and not in convert. Each lambda
     * captures the holder and reads adapterPosition when the click happens, so the position stays
     * current after inserts or removals shift the row.
     */
    override fun onItemViewHolderCreated(holder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(holder, viewType)
        applyItemTheme(holder)
        val followStateTv = holder.getView<View>(R.id.followStateTv)
        followStateTv.setOnClickListener { v: View? ->
            if (null != clickListener) {
                clickListener!!.onFollowTextClick(holder.adapterPosition)
            }
        }
        val followStateBtn = holder.getView<View>(R.id.followStateBtn)
        followStateBtn.setOnClickListener { v: View? ->
            if (null != clickListener) {
                clickListener!!.onFollowButtonClick(holder.adapterPosition)
            }
        }
        holder.itemView.setOnClickListener { v: View? ->
            if (null != clickListener) {
                clickListener!!.onItemClick(holder.adapterPosition)
            }
        }
    }

    /**
     * Called on every bind, including recycled holders, so the avatar, name and signature are each
     * given a value on every path.
     */
    override fun convert(helper: BaseViewHolder, item: UserFollowBean) {
        val headIv = helper.getView<SimpleDraweeViewExt>(R.id.headIv)
        // An empty headImg gives an empty URL, which is passed on with defaultHeadRes. Otherwise
        // buildImageUrl receives the raw path, 100, and the view's layout width and height, so the
        // request follows the declared size.
        val imgUrl: String = if (TextUtils.isEmpty(item.headImg)) {
            ""
        } else {
            ImageUrlUtils.buildImageUrl(
                item.headImg,
                100,
                headIv.layoutParams.width,
                headIv.layoutParams.height
            )
        }
        ImageLoader.getInstance().displayImage(
            headIv.context,
            imgUrl,
            headIv,
            defaultHeadRes
        )
        val nameTv = helper.getView<TextView>(R.id.nameTv)
        // A blank nickname or signature falls back to a string resource, so neither text view is
        // left with stale text from a recycled row.
        nameTv.text =
            if (TextUtils.isEmpty(item.nickName)) nameTv.context.resources.getString(R.string.B26_Title_02_36) else item.nickName
        val signatureTv = helper.getView<TextView>(R.id.signatureTv)
        signatureTv.text =
            if (TextUtils.isEmpty(item.signature)) signatureTv.context.getString(R.string.E_301_C) else item.signature
        updateFollowState(helper, item)
    }

    /**
     * Computed from isLight on each access, so the placeholder avatar always matches the palette
     * used in applyItemTheme.
     */
    private val defaultHeadRes: Int
        get() = if (!isLight) {
            //黑暗样式
            R.mipmap.user_head_portrait_default_image_dark
        } else R.mipmap.user_head_portrait_default_image_light//白色样式

    /**
     * setList replaces every row, while appendData's addData keeps the existing rows and adds the
     * new ones after them.
     */
    fun updateData(list: List<UserFollowBean>) {
        super.setList(list)
    }

    fun appendData(list: List<UserFollowBean>) {
        super.addData(list)
    }

    /**
     * Passing null turns off all three callbacks, since each click lambda checks for null before
     * forwarding.
     */
    fun setOnZoneFollowActionListener(listener: OnZoneFollowActionListener?) {
        clickListener = listener
    }

    fun setShowFollowState(showFollowState: Boolean) {
        this.showFollowState = showFollowState
    }

    /**
     * Each callback receives holder.adapterPosition at click time, and the receiver looks the item
     * up itself.
     */
    interface OnZoneFollowActionListener {
        /**
         * item点击事件
         */
        fun onItemClick(position: Int)

        /**
         * 关注的点击事件
         */
        fun onFollowTextClick(position: Int)

        /**
         * 未关注按钮点击事件
         */
        fun onFollowButtonClick(position: Int)
    }
}
