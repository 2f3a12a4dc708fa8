/*
 * Binds a list of user relations, each with an avatar, a nickname, a signature and a follow-state
 * control, into rows of user_follow_item, and supports load-more paging. onItemViewHolderCreated
 * runs once for each new row: it sets that row's colours from isLight and attaches click handlers
 * that pass the row's current position to the ClickListener. convert runs on every bind: it fills
 * the text and image and then calls updateFollowState, which picks between the follow button, the
 * state text and neither.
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
import com.vallaren.cloud.modules.community.myself.bean.UserRelationBean
import com.vallaren.cloud.store.UserStore
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.image.ImageLoader

/**
 * isLight is fixed when the adapter is built, and it picks both the row colours and the default
 * avatar.
 */
class NiuZoneFollowAdapter(private val isLight: Boolean):BaseQuickAdapter<UserRelationBean.Items, BaseViewHolder>(R.layout.user_follow_item,null),
    LoadMoreModule{

    private var clickListener:ClickListener? = null
    private var showFollowState = true

    interface ClickListener{
        fun onItemClick(position: Int)
        fun onFollowStateTvClick(position: Int)
        fun onFollowStateBtnClick(position: Int)
    }

    override fun convert(holder: BaseViewHolder, item: UserRelationBean.Items) {
        val headIvSimpleDraweeView = holder.getView<SimpleDraweeViewExt>(R.id.headIv)
        // An empty photo URL is passed on as an empty string and is not handed to buildUrl;
        // otherwise the URL is built using the avatar view's layout width and height.
        val url = if(TextUtils.isEmpty(item.user_profile_photo)) {
            ""
        }else{
            ImageUrlUtils.buildUrl(item.user_profile_photo,
                100, headIvSimpleDraweeView.layoutParams.width,
                headIvSimpleDraweeView.layoutParams.height
            )
        }
        ImageLoader.getInstance().display(
            headIvSimpleDraweeView.context,
            url,
            headIvSimpleDraweeView,
            getDefaultHeadRes()
        )
        val nameTv = holder.getView<TextView>(R.id.nameTv)
        // An empty or null nickname is replaced by a fixed string resource, and an empty signature
        // is handled the same way below.
        nameTv.text = if(TextUtils.isEmpty(item.user_nick_name)) {
            nameTv.context.resources.getString(R.string.B26_Title_02_36)
        }else{
            item.user_nick_name
        }

        val signatureTv = holder.getView<TextView>(R.id.signatureTv)
        signatureTv.text = if(TextUtils.isEmpty(item.user_signature)){
            signatureTv.context.getString(R.string.E_301_C)
        }else{
            item.user_signature
        }
        updateFollowState(holder,item)
    }

    private fun getDefaultHeadRes():Int{
        return if (!isLight) {
            R.mipmap.user_head_portrait_default_image_dark
        }else{
            R.mipmap.user_head_portrait_default_image_light
        }
    }

    private fun updateFollowState(holder: BaseViewHolder, item: UserRelationBean.Items) {
        val followStateBtn = holder.getView<TextView>(R.id.followStateBtn)
        val followStateTv = holder.getView<TextView>(R.id.followStateTv)
        // Read at bind time, so a call to setShowFollowState changes only rows that are bound
        // after it.
        if (!showFollowState){//不显示关注状态
            followStateBtn.visibility = View.GONE
            followStateTv.visibility = View.GONE
            return
        }
        // The row for the signed-in user, matched by UserStore's uid, never shows any follow
        // control.
        if (item.user_id == UserStore.getInstance().uid){
            //自己
            followStateBtn.visibility = View.GONE
            followStateTv.visibility = View.GONE
        }else  {
            // A follow_type other than 0, 1 or 2 changes neither view, so a recycled row keeps
            // whatever visibility it was last given.
            when(item.follow_type){
                0->{
                    //未关注
                    followStateBtn.visibility = View.VISIBLE
                    followStateTv.visibility = View.GONE
                }
                1->{
                    //已关注
                    followStateBtn.visibility = View.GONE
                    followStateTv.visibility = View.VISIBLE
                    followStateTv.text = followStateTv.context.getString(R.string.E_310_C_12)
                }
                2->{
                    //互关
                    followStateBtn.visibility = View.GONE
                    followStateTv.visibility = View.VISIBLE
                    followStateTv.text = followStateTv.context.getString(R.string.E_312_C_12)
                }
            }
        }
    }

    override fun onItemViewHolderCreated(holder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(holder, viewType)
        applyColors(holder)
        // These listeners are set once for each holder. They read clickListener and
        // adapterPosition only when a click happens, so a listener set later still gets the click,
        // and a row being removed can report RecyclerView.NO_POSITION (-1).
        holder.getView<View>(R.id.followStateTv).setOnClickListener{
            clickListener?.onFollowStateTvClick(holder.adapterPosition)
        }
        holder.getView<View>(R.id.followStateBtn).setOnClickListener{
            clickListener?.onFollowStateBtnClick(holder.adapterPosition)
        }
        holder.itemView.setOnClickListener {
            clickListener?.onItemClick(holder.adapterPosition)
        }
    }

    /**
     * Runs only when a holder is created, not on each bind, which is enough because isLight never
     * changes.
     */
    private fun applyColors(holder: BaseViewHolder) {
        if (isLight){
            val context = holder.itemView.context
            holder.itemView.setBackgroundColor(ViewUtils.getColor(context,R.color.i_white))
            holder.setTextColor(R.id.nameTv,
                ViewUtils.getColor(context,R.color.light_text_color))
            holder.setBackgroundColor(R.id.lineView,
                ViewUtils.getColor(context,R.color.color_e5e5e5))
        }else{
            val context = holder.itemView.context
            holder.itemView.setBackgroundColor(ViewUtils.getColor(context,R.color.color_292929))
            holder.setTextColor(R.id.nameTv,
                ViewUtils.getColor(context,R.color.i_white))
            holder.setBackgroundColor(R.id.lineView,
                ViewUtils.getColor(context,R.color.black_20))
        }
    }

    fun replaceData(list:List<UserRelationBean.Items>){
        // setList replaces the whole list; addData below appends to the end of the current data.
        setList(list)
    }

    fun appendData(list:List<UserRelationBean.Items>){
        addData(list)
    }

    fun setClickListener(clickListener: ClickListener?){
        this.clickListener = clickListener
    }

    fun setShowFollowState(showFollowState:Boolean){
        this.showFollowState = showFollowState
    }



}
