/*
 * RecyclerView adapter that shows topic titles as search results and colours each literal match of
 * the current search text. setText only stores the keyword for later binds and does not refresh
 * rows, so the caller must notify the adapter for the new highlight to show. Each row click goes
 * with its bound position to an optional listener, which may be replaced or cleared at any time.
 */
package com.vallaren.cloud.modules.community.search

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bean.TopicBean
import java.util.ArrayList
import java.util.regex.Pattern

class RcAdapterWholeChange(private val context: Context, private var topics: List<TopicBean>) :
    RecyclerView.Adapter<RcAdapterWholeChange.MyViewHolder>() {
    private var listener: OnItemClickListener? = null
    /**
     * While null, titles are shown plain with no highlight.
     */
    private var searchText: String? = null

    init {
        ArrayList<Any?>()
    }

    fun getListener(): OnItemClickListener? {
        return listener
    }

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setListenerNullable(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * Colours each non-overlapping, case-sensitive occurrence; keyword "ab" in "abcab" colours
     * ranges 0–2 and 3–5.
     */
    private fun matcherSearchText(
        color: Int,
        text: String,
        keyword: String
    ): SpannableString {
        val ss = SpannableString(text)
        // highlight the keyword literally, not as a regular expression
        val pattern = Pattern.compile(Pattern.quote(keyword))
        val matcher = pattern.matcher(ss)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            ss.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ss
    }

    override fun getItemCount(): Int {
        return topics.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_topic_search_list, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The title is checked against the keyword on each bind, so a recycled row never keeps an
        // old highlight.
        if (searchText != null) {
            val color = context.resources.getColor(R.color.i_blue)
            val text = matcherSearchText(color, topics[position].title, searchText!!)
            holder.textView.text = text
        } else {
            holder.textView.text = topics[position].title
        }
        // The listener is read at click time, so one set after binding still gets clicks; position
        // is the value captured when this row was bound.
        holder.itemLayout.setOnClickListener(View.OnClickListener { v ->
            if (listener != null) {
                listener!!.onItemClick(v, position)
            }
        })
    }

    fun setText(searchText: String?) {
        this.searchText = searchText
    }

    interface OnItemClickListener {
        fun onItemClick(v: View, pos: Int)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemLayout: LinearLayout
        var textView: TextView

        init {
            // Both ids must exist in item_topic_search_list, or the casts fail.
            itemLayout = itemView.findViewById<View>(R.id.ll_item) as LinearLayout
            textView = itemView.findViewById<View>(R.id.tv_text) as TextView
        }
    }
}
