/*
 * Feeds a RecyclerView whose row 0 is a fixed header showing praise, comment, new-fans and system
 * counts, followed by conversation rows. A sentinel bean with the id "top" is put at index 0 on
 * construction and again by replaceData, and getItemViewType recognises it by position and id to
 * pick the header layout. The counts are kept in adapter fields, and the update methods rebind
 * only item 0. Clicks go to one optional ClickCallback, and row clicks pass the adapter position,
 * which counts the header, so it matches indexes into getData().
 */
package com.vallaren.cloud.modules.message.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeViewExt
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.message.bean.NiuConversationBean
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.image.ImageLoader

class MessageNiuYouAdapter
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object{
        private const val TOP_ITEM=1//头部
        private const val NORMAL_ITEM=0//普通

    }


    // Badge counts for the header row; any value of 0 or below hides that badge in setCountText.
    private var praiseCount:Int=0//点赞数量
    private var commentCount:Int=0//评论数量
    private var newFansCount:Int=0//新增粉丝数量
    private var systemCount:Int=0//系统消息数量

    private var callBack: ClickCallback?=null
    private val conversations=ArrayList<NiuConversationBean>()
    // The same sentinel instance is reused by replaceData, so the header always sits at index 0 of
    // the backing list.
    private val topConversation=NiuConversationBean().apply {
        setUserId(getTopUserId())
    }
    // Background for conversations whose bean reports isTop; other rows get the white color
    // resource.
    private val topColor=0x19_7c_82_8c

    init {
        conversations.add(topConversation)
    }


    // Appends after the existing rows, so the header keeps position 0; the whole list is redrawn.
    fun addConversation(conversationBean: NiuConversationBean){
        conversations.add(conversationBean)
        notifyDataSetChanged()

    }
    // Clearing and then re-adding the sentinel first keeps the header at index 0 ahead of the new
    // data.
    fun replaceData(data:List<NiuConversationBean>){
        conversations.clear()
        conversations.add(topConversation)
        conversations.addAll(data)
        notifyDataSetChanged()
    }

    // Changes only the system count; the other three keep their last values, and only the header
    // is rebound.
    fun updateSystemCount(count:Int){
        systemCount=count
        notifyItemChanged(0)

    }
    
    
    fun updateCounts(praiseCount:Int,commentCount:Int,newFansCount:Int,systemCount:Int){
        this.praiseCount=praiseCount
        this.commentCount=commentCount
        this.newFansCount=newFansCount
        this.systemCount=systemCount
        notifyItemChanged(0)
    }
    
    
    private class ConversationViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val conversationLayout: ConstraintLayout =itemView.findViewById(R.id.conversationLayout)
        val userHead: SimpleDraweeViewExt =itemView.findViewById(R.id.userHeadIv)
        val userName: TextView =itemView.findViewById(R.id.userNameTv)
        val dateTv: TextView =itemView.findViewById(R.id.dateTv)
        val messageTv: TextView =itemView.findViewById(R.id.messageTv)
        val messageCountTv: TextView =itemView.findViewById(R.id.messageCountTv)
        val delLayout: FrameLayout =itemView.findViewById(R.id.delLayout)
    }
    
    private class TopViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val praiseLayout: ConstraintLayout =itemView.findViewById(R.id.praiseLayout)
        val praiseCount: TextView =itemView.findViewById(R.id.praiseCountTv)
        val commentLayout: ConstraintLayout =itemView.findViewById(R.id.commentLayout)
        val commentCount: TextView =itemView.findViewById(R.id.commentCountTv)
        val newFansLayout: ConstraintLayout =itemView.findViewById(R.id.newFansLayout)
        val newFansCount: TextView =itemView.findViewById(R.id.newFansCountTv)
        val systemLayout: ConstraintLayout =itemView.findViewById(R.id.systemLayout)
        val systemCount: TextView =itemView.findViewById(R.id.systemCountTv)
    }

    // A positive count shows its number, for example 5 shows "5"; 0 or a negative count makes the
    // view INVISIBLE, so it still takes up its space.
    private fun setCountText(count:Int,tv:TextView){
        if (count>0){
            tv.visibility=View.VISIBLE
            tv.text=count.toString()
        }else{
            tv.visibility=View.INVISIBLE
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Conversation rows index the list with the raw position because the header occupies index
        // 0 of the same list.
        if (holder is ConversationViewHolder){
            val bean=conversations[position]
            // Both branches set a color because recycled holders would otherwise keep the
            // background of a previous row.
            if (bean.isTop()){
                holder.itemView.setBackgroundColor(topColor)
            }else{
                holder.itemView.setBackgroundColor(DisplayViewUtils.getColorCompat(holder.itemView.context,R.color.i_white))
            }
            // An empty or null name is shown as an empty string.
            holder.userName.setText(if (TextUtils.isEmpty(bean.getUserName())) "" else bean.getUserName())
            // The formatter receives the bean date divided by 1000, for example 5000 becomes 5,
            // and a "-" result is shown as blank text.
            val dateText= DateUtils.formatMessageTime(bean.getDate() / 1000, holder.dateTv.context)
            if (dateText == "-") {
                holder.dateTv.setText("")
            } else {
                holder.dateTv.setText(dateText)
            }
            holder.messageTv.setText(bean.getNewMsg())
            // The unread badge follows the same rule as setCountText: a positive value is shown,
            // anything else hides it.
            if (bean.getUnreadCount()>0){
                holder.messageCountTv.visibility=View.VISIBLE
                holder.messageCountTv.setText(bean.getUnreadCount().toString())
            }else{
                holder.messageCountTv.visibility=View.INVISIBLE
            }
            // Loads the user head image, with the default portrait resource passed as the
            // fallback.
            ImageLoader.getInstance().displayImage(holder.userHead,bean.getUserHead(), R.mipmap.user_head_portrait_default_image_light)
            
        }else if (holder is TopViewHolder){
            setCountText(praiseCount,holder.praiseCount)
            setCountText(commentCount,holder.commentCount)
            setCountText(newFansCount,holder.newFansCount)
            setCountText(systemCount,holder.systemCount)
        }
        
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType== TOP_ITEM){
            // The listeners are attached once per holder and read callBack at click time, so a
            // later setCallBack also reaches holders that already exist.
            return TopViewHolder(
                LayoutInflater.from(parent.context)
                .inflate(R.layout.message_niu_you_top_item,parent,false)).apply {
                praiseLayout.setOnClickListener {
                    callBack?.onPraiseClick()
                }

                commentLayout.setOnClickListener {
                    callBack?.onCommentClick()
                }
                newFansLayout.setOnClickListener {
                    callBack?.onNewFansClick()
                }
                systemLayout.setOnClickListener{
                    callBack?.onSystemClick()
                }
            }

            
        }
        return ConversationViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.message_niu_you_conversation_item,parent,false)).apply {
                conversationLayout.setOnClickListener {
                    // adapterPosition is read when the click happens and passed on unchanged;
                    // RecyclerView reports NO_POSITION (-1) for a holder that no longer has a
                    // valid position.
                    callBack?.onItemClick(adapterPosition)
                }
            delLayout.setOnClickListener {
                callBack?.onDeleteClick(adapterPosition)
            }
        }
    }
    

    interface ClickCallback{
        fun onPraiseClick()
        fun onCommentClick()
        fun onNewFansClick()
        fun onSystemClick()
        fun onItemClick(position: Int)
        fun onDeleteClick(position: Int)
    }

    fun setCallBack(callBack: ClickCallback?){
        this.callBack=callBack
    }

    override fun getItemCount(): Int {
        return conversations.size
    }

    private fun getTopUserId():String{
        return "top"
    }

    // Returns the live backing list, header included; changes made through it skip every notify
    // call.
    fun getData():ArrayList<NiuConversationBean>{
        return conversations
    }

    override fun getItemViewType(position: Int): Int {
        // The header type needs both position 0 and the sentinel id, so a bean with the id "top"
        // anywhere else is drawn as a normal row, and if the sentinel is removed, row 0 becomes a
        // normal row.
        if (position==0 && conversations[position].getUserId()== getTopUserId()){
            return TOP_ITEM
        }
        return NORMAL_ITEM
    }

}
