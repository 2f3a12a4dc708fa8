/*
 * Shows a person's ride blog entries as a multi-type list with load-more paging. The delegate set
 * up in init gives an entry whose invalidate flag is true the empty-view type and every other
 * entry the normal type. onCreateDefViewHolder then inflates the matching layout and builds an
 * EmptyViewHolder or a RideBlogViewHolder, while convert binds either the score or the entry.
 * isSelf and listener are copied into each holder when it is created, so setSelf and setListener
 * must be called before rows are created; score, however, is read on every bind.
 */
package com.vallaren.cloud.modules.zone.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.rideblog.bean.RideBlogBean
import com.vallaren.cloud.utils.ViewUtils

class RideBlogListAdapter(private val isDark:Boolean):BaseDelegateMultiAdapter<RideBlogBean, BaseViewHolder>(),
    LoadMoreModule{

    /**
     *  0 表示 有数据的
     */
    private val normalViewType = 0
    /**
     *  1 表示 记录失效的
     */
    private val emptyViewType = 1

    init {
        object : com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate<com.vallaren.cloud.modules.rideblog.bean.RideBlogBean>() {
            override fun getItemType(data: List<RideBlogBean>, position: Int): Int {
                // The position < data.size check keeps an out-of-range position from indexing the
                // list; such a position falls back to the normal type.
                return if (position < data.size && data[position].invalidate){
                    emptyViewType
                }else{
                    normalViewType
                }
            }
        }.run {
            setMultiTypeDelegate(this)
        }
    }
    private var isSelf = false
    fun setSelf(self:Boolean){
        this.isSelf = self
    }
    private var listener : RideBlogClickListener? = null
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(getLayoutRes(viewType),parent,false)
        if (viewType == emptyViewType) {
            // isSelf is passed in only here, so a holder created before setSelf keeps the old
            // value.
            val emptyViewHolder = EmptyViewHolder(isSelf,view)
            emptyViewHolder.setListener(listener)
            return emptyViewHolder
        }

        val viewHolder = RideBlogViewHolder(view,isDark)
        viewHolder.setOperateListener(listener)
        return viewHolder
    }

    private var score: String = ""
    override fun convert(holder: BaseViewHolder, item: RideBlogBean) {
        if (holder is EmptyViewHolder){
            holder.bindScore(score)
        }else if(holder is RideBlogViewHolder){
            // The second argument is true only for the last item in the data, for example position
            // 9 when there are 10 items.
            holder.bind(item,holder.adapterPosition == data.size - 1)
        }
    }

    private fun getLayoutRes(viewType: Int): Int {
        return if (viewType == emptyViewType) R.layout.zone_ride_blog_list_empty_view //失效的
             else R.layout.zone_ride_blog_item_view
    }


    fun replaceData(list: List<RideBlogBean>){
        setList(list)
    }

    fun appendData(list: List<RideBlogBean>){
        addData(list)
    }

    fun setScore(score: String) {
        this.score = score
    }


    fun setListener(listener: RideBlogClickListener?) {
        this.listener = listener
    }


    private class EmptyViewHolder(self:Boolean,itemView: View):BaseViewHolder(itemView) {
        private var scoreTv : TextView? = null
        private var listener : RideBlogClickListener? = null;
        init {
            // The description and the publish block appear only for the user's own list; for
            // anyone else the ViewStub is never inflated and scoreTv stays null.
            if (self){
                ViewUtils.setVisibility(getView(R.id.adapterEmptyDescTv), View.VISIBLE)
                getView<ViewStub>(R.id.adapterCreateRideBlogViewStub)?.run {
                    val inflate = inflate()
                    scoreTv = inflate.findViewById<TextView>(R.id.createRideBlogScoreTv)
                    // The click handler reads listener when the click happens, so a setListener
                    // call made after this init still takes effect.
                    inflate.setOnClickListener {
                        listener?.onPublishClick()
                    }
                }
            }
        }

        fun bindScore(score:String){
            // For example "5" is shown as "+5", while an empty string or "0" hides the score view.
            if (score.isNotEmpty() && score != "0"){
                ViewUtils.setVisibility(scoreTv, View.VISIBLE)
                scoreTv?.text = "+$score"
            }else{
                ViewUtils.setVisibility(scoreTv, View.GONE)
            }
        }

        fun setListener(listener: RideBlogClickListener?) {
            this.listener = listener
        }
    }
}
