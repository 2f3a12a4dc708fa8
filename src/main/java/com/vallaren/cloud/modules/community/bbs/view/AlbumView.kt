/*
 * Shows one album: its title, a list of article entries and a read-more button, which lead to
 * ArticleDetailActivity or AlbumListActivity. setData fills the list and appends a text footer
 * when the album has more articles than it carries. While attached, every AlbumView listens to the
 * same "key_album_more_click" event. Each view reacts only when the event object is its own
 * RecyclerView, so one event key can serve several views at once.
 */
package com.vallaren.cloud.modules.community.bbs.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ViewInformationAlbumBinding
import com.vallaren.cloud.modules.community.album.AlbumListActivity
import com.vallaren.cloud.modules.community.bbs.AlbumAdapter
import com.vallaren.cloud.modules.community.bbs.bean.AlbumBean
import com.vallaren.cloud.modules.community.bbs.bean.AlbumItemBean
import com.vallaren.cloud.modules.community.detail.ArticleDetailActivity
import com.vallaren.widget.util.setMultiClick
import app.toast2.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class AlbumView : ConstraintLayout {
    private lateinit var binding: ViewInformationAlbumBinding
    private var album: AlbumBean? = null

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    private fun initViews() {
        // Inflates with this view as the parent, so the layout's views become its children.
        binding = ViewInformationAlbumBinding.inflate(LayoutInflater.from(context), this)
        binding.readMore.setOnClickListener(this::onReadMoreClick)
        binding.albumList.run {
            adapter = AlbumAdapter(ArrayList()).apply {
                setOnItemClickListener { adapter, view, position ->
                    onAlbumItemClick(this@AlbumView, adapter, view, position)
                }
            }
        }
    }

    /**
     * Kept as a single instance so that removeObserver in onDetachedFromWindow removes exactly the
     * observer that was added.
     */
    private val albumMoreObserver = Observer<Any?> { event -> onAlbumMoreEvent(this, event) }

    // Listens for the shared "more" event while the view is attached; it is removed again when
    // the view is detached.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LiveEventBus.get<Any?>("key_album_more_click").observeForever(albumMoreObserver)
    }

    override fun onDetachedFromWindow() {
        LiveEventBus.get<Any?>("key_album_more_click").removeObserver(albumMoreObserver)
        super.onDetachedFromWindow()
    }

    // "more" event opens the album list when it was sent by this view's list
    private fun onAlbumMoreEvent(albumView: AlbumView, event: Any?) {
        // The identity check against this view's list ignores events meant for other AlbumViews. A
        // null album means setData has not run, and nothing opens.
        if (event == albumView.binding.albumList) {
            albumView.album?.run {
                AlbumListActivity.start(albumView.context, albumId)
            }
        }
    }

    private fun onAlbumItemClick(
        albumView: AlbumView,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        adapter.data[position].run {
            // The tapped entry is cast to AlbumItemBean to read the article id.
            ArticleDetailActivity.start(albumView.context, (this as AlbumItemBean).id)
        }
    }

    fun setData(itemData: AlbumBean) {
        album = itemData
        binding.title.setText(itemData.albumTitle)
        val list = ArrayList<Any>()
        list.addAll(itemData.articles)
        // Example: total 8 with 5 articles gives 6 entries, the last being the footer string;
        // total 5 with 5 articles adds no footer.
        if (itemData.total > itemData.articles.size) {
            list.add(resources.getString(R.string.E1_2_Title_05_20))
        }
        (binding.albumList.adapter as AlbumAdapter).setList(list)
        // Sets another handler on readMore, after the toast handler from initViews, which opens
        // the list for this album's id.
        binding.readMore.setMultiClick {
            AlbumListActivity.start(context, itemData.albumId)
        }
    }

    private fun onReadMoreClick(view: View?) {
        ToastUtils.show("Read more ----->")
    }
}
