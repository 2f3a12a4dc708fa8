/*
 * Sets the top gap of each recommend feed row by the kind of view the row contains. Each item type
 * has its own space, and only the top offset is ever set to a non-zero value. For article, active,
 * topic and hot topic rows, the row at adapter position 0 gets half of its space. Album rows
 * always get the full album space.
 */
package com.vallaren.cloud.modules.community.recommend

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.bbs.circle.view.EventDetailActive
import com.vallaren.cloud.modules.community.bbs.view.AlbumView
import com.vallaren.cloud.modules.community.bbs.view.HotTopicView
import com.vallaren.cloud.modules.community.view.ArticleView
import com.vallaren.cloud.modules.community.view.RecommendTopicView

class RecommendItemDecoration(
    private val albumSpace: Int,
    private val articleSpace: Int,
    private val topicSpace: Int,
    private val hotTopicSpace: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Each check writes to the same outRect, so a row holding several matching views keeps the
     * values of the last match. A row matching none is left with the offsets that came in.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Album rows get the full space even at position 0.
        view.findViewById<AlbumView>(R.id.item_album_view)?.let { albumView ->
            outRect.bottom = 0
            outRect.top = albumSpace
            outRect.left = 0
            outRect.right = 0
        }

        // This is -1 for a row no longer in the adapter, and such a row gets the full space.
        var position = parent.getChildAdapterPosition(view)
        view.findViewById<ArticleView>(R.id.atc_view)?.let { articleView ->
            outRect.bottom = 0
            // With 44dp of space, the first row gets a 22dp top gap and later rows get 44dp.
            outRect.top = if (position == 0) articleSpace / 2 else articleSpace
            outRect.left = 0
            outRect.right = 0
        }

        // The active item uses the article space.
        view.findViewById<EventDetailActive>(R.id.active_item)?.let { articleView ->
            outRect.bottom = 0
            outRect.top = if (position == 0) articleSpace / 2 else articleSpace
            outRect.left = 0
            outRect.right = 0
        }

        view.findViewById<RecommendTopicView>(R.id.topic_view)?.let { topicView ->
            outRect.bottom = 0
            // The topic space is halved for the first row, just like the article space.
            outRect.top = if (position == 0) topicSpace / 2 else topicSpace
            outRect.left = 0
            outRect.right = 0
        }

        view.findViewById<HotTopicView>(R.id.item_topic_album_view)?.let { topicAlbumView ->
            outRect.bottom = 0
            // The hot topic space is halved for the first row as well.
            outRect.top = if (position == 0) hotTopicSpace / 2 else hotTopicSpace
            outRect.left = 0
            outRect.right = 0
        }
    }
}
