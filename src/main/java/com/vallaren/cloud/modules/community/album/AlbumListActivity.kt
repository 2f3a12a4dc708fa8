/*
 * Shows one album. It reads an album id and a source type from the launching intent, then asks
 * AlbumListViewModel for either an album or a topic album. Whichever result arrives fills the same
 * cover, title, count and list views. initViews sets the id and type before anything loads, and
 * attaches the observers before the request starts. As the app bar scrolls, the back icon switches
 * between its white and default forms, depending on whether the cover has scrolled fully out of
 * view.
 */
package com.vallaren.cloud.modules.community.album

import android.content.Context
import android.content.Intent
import com.google.android.material.appbar.AppBarLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.databinding.ActivityAlbumListBinding
import com.vallaren.cloud.modules.community.topic.TopicAlbumAdapter
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.widget.util.loadImage
import log.Logger2
import kotlin.math.abs

/**
 * 合辑列表
 */
class AlbumListActivity : BaseMVVMActivity<ActivityAlbumListBinding, AlbumListViewModel>(),
    PageStatistic {

    // 合辑id
    private var albumId = 0

    /**
     * Selects the data source: 2 loads an album and any other value loads a topic album.
     */
    private var fromType = 2

    private fun observeViewModel() {
        viewModel.albumEvent.observe(this) {
            binding.ivCover.loadImage(
                com.vallaren.cloud.manager.ImageUtils.buildCompressedImageUrl(
                    it.albumCoverImg
                )
            )
            binding.tvTitle.text = it.albumTitle
            // The count shown is the number of articles in the loaded album, inserted into the
            // localized template.
            binding.tvCount.text = String.format(getString(R.string.Text_1968_L), it.articles.size)
            binding.rvAlbum.adapter = AlbumListAdapter(it.articles)
        }
        viewModel.topicAlbumEvent.observe(this) {
            binding.ivCover.loadImage(
                com.vallaren.cloud.manager.ImageUtils.buildCompressedImageUrl(
                    it.cover_image
                )
            )
            binding.tvTitle.text = it.title
            binding.tvCount.text = String.format(getString(R.string.Text_1968_L),it.items.size)
            // Topic album items are copied into a mutable list before they go to the adapter.
            binding.rvAlbum.adapter = TopicAlbumAdapter(it.items.toMutableList())
        }
    }

    private fun initPageData() {
        if(fromType == 2) {
            viewModel.loadAlbumDetail(albumId)
        } else {
            viewModel.loadTopicAlbumDetail(albumId)
        }

    }

    private fun initPageView() {
        binding.titleBar.useWhiteBackIcon()
        var diffHeight = 0
        // 标记当前工具栏是否是暗色模式，用于降低处理消耗
        var isDarkMode = true
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset: Int ->
            Logger2.d("AppBarTest", "offset --> " + abs(verticalOffset) + "   ---   " + diffHeight)
            // The first offset callback only records the cover height as the threshold and skips
            // the icon check. While the cover still reports a height of 0, this branch runs again
            // on every callback.
            if (diffHeight == 0) {
                diffHeight = binding.ivCover.height
                return@OnOffsetChangedListener
            }
            // Switching only when the state flips avoids repeated resetLeftIcon/useWhiteBackIcon calls
            // on every scroll frame.
            if (abs(verticalOffset) >= diffHeight && isDarkMode) {
                // For example, with a cover 600 px high, an offset of -650 gives 650 >= 600, so
                // the default icon is restored once and isDarkMode becomes false.
                binding.titleBar.resetLeftIcon()
                isDarkMode = false
            } else if (abs(verticalOffset) < diffHeight && !isDarkMode) {
                binding.titleBar.useWhiteBackIcon()
                isDarkMode = true
            }
        })
    }

    override fun initViews() {
        super.initViews()
        albumId = intent.getIntExtra("key_album_id", 0)
        // A missing extra gives 0 here, not the field's initial 2, and 0 sends initPageData to the
        // topic album request.
        fromType = intent.getIntExtra("fromType",0)
        // Observers are registered before initPageData() so that the first loaded result already has a
        // receiver.
        observeViewModel()
        initPageView()
        initPageData()
    }

    override fun createViewBinding(): ActivityAlbumListBinding {
        return ActivityAlbumListBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<AlbumListViewModel> {
        return AlbumListViewModel::class.java
    }

    companion object {

        /**
         * fromType defaults to 2, so callers that omit it open a regular album.
         */
        fun start(context: Context, albumId: Int,fromType: Int = 2) {
            val intent = Intent(context, AlbumListActivity::class.java)
            intent.putExtra("key_album_id", albumId)
            intent.putExtra("fromType", fromType)
            context.startActivity(intent)
        }
    }
}
