/*
 * Supplies the footer views for the adapter library's load-more row, showing its states as text in
 * a single title view. getRootView inflates the footer once and sets its colour, and each state
 * getter then rewrites that same view's text.
 */
package com.vallaren.cloud.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.DisplayViewUtils

/**
 * 加载更多 显示文本提示
 */
class TextLoadMoreView : BaseLoadMoreView() {
    override fun getLoadingView(holder: BaseViewHolder): View {
        // Loading, complete and failed all return the same TextView and differ only in the text
        // written to it; loading shows no text at all.
        val tvView = holder.getView<TextView>(R.id.loadmoreTitle)
        tvView.text=""
        return tvView
    }

    override fun getLoadComplete(holder: BaseViewHolder): View {
        val tvView = holder.getView<TextView>(R.id.loadmoreTitle)
        tvView.text = tvView.context.getString(R.string.B26_Title_05_40)
        return tvView
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        val tvView = holder.getView<TextView>(R.id.loadmoreTitle)
        tvView.text = tvView.context.getString(R.string.N_247_L)
        return tvView
    }

    override fun getRootView(parent: ViewGroup): View {
        // Inflated without attaching so the adapter can place it; the title colour is set once
        // here rather than in each state.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_loadmore, parent, false)
        view.findViewById<TextView>(R.id.loadmoreTitle).setTextColor(DisplayViewUtils.getColorCompat(parent.context, R.color.d_gray_100))
        return view
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        // The end state returns the whole loadmore container instead of the title.
        return holder.getView(R.id.loadmore)
    }

}
