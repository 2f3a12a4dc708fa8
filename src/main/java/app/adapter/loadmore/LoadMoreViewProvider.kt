/*
 * Supplies the load-more footer for an adapter built on the BRVAH library, reusing that library's
 * own layout and ids. getRootView inflates the footer with getItemView, and the four state getters
 * each find one child of it in the holder by id, so every id must belong to that layout.
 */
package app.adapter.loadmore

import android.view.View
import android.view.ViewGroup
import app.adapter.util.getItemView
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LoadMoreViewProvider : BaseLoadMoreView() {
     override fun getRootView(parent: ViewGroup): View {
        //这里加载的是整个item view
         return parent.getItemView(R.layout.brvah_quick_view_load_more)
    }

    //加载完成页面View
    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }
    //加载结束页面View
    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }
    //加载失败页面View
    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }
    //加载中页面View
    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }
}
