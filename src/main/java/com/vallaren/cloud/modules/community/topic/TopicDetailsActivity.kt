/*
 * Shows one topic's detail screen. It reads the topic id and title from the launching intent, then
 * wires up the collapsing header, pull-to-refresh, share and join actions. It asks TopicViewModel
 * to load data and fills the header and feed list from that model's LiveData. onInitView fixes the
 * order: initPageView sets topicId before initPageData uses it, and observeMessage subscribes
 * afterwards. The title bar switches between a transparent and a white style as the app bar
 * scrolls past the cover image height, and titleBarCollapsed records which style is showing.
 */
package com.vallaren.cloud.modules.community.topic

import app.toast2.ToastUtils
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import community.AdapterBinder
import com.google.android.material.appbar.AppBarLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.base.mvvm.BaseMVVMActivity
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.ShareContent
import com.vallaren.cloud.common.share.ShareController
import com.vallaren.cloud.common.share.UMShareUtil
import com.vallaren.cloud.databinding.TopicDetailsActivityBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bean.TopicBean
import com.vallaren.cloud.modules.community.dialog.ParticipationTopicDialog
import com.vallaren.cloud.modules.community.topic.model.TopicViewModel
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.loginClick
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.StringUtils
import com.vallaren.widget.util.gone
import com.vallaren.widget.util.loadImage
import com.vallaren.widget.util.setMultiClick
import com.vallaren.widget.util.visible
import kotlin.math.abs
import log.Logger2

/**
 * 话题详情
 */
class TopicDetailsActivity :
    BaseMVVMActivity<TopicDetailsActivityBinding, TopicViewModel>(),
    PageStatistic {

    companion object {

        /**
         * Stores the values under the "id" and "title" extra keys, which initPageView reads back.
         * If the title passed here is empty, the screen takes the title from the loaded details
         * instead.
         */
        fun start(context: Context, id: Int, title: String) {
            val openIntent = NavigationUtils.createIntentForClass(
                context,
                TopicDetailsActivity::class.java
            )
            val bundle = Bundle()
            bundle.putInt("id", id)
            bundle.putString("title", title)
            openIntent.putExtras(bundle)
            context.startActivity(openIntent)
        }
    }

    private var tabTitles: Array<String> = arrayOf()

    // 标题栏是否为透明样式
    private var titleBarCollapsed = true
    private var recommendFragment: TopicRecommendFragment? = null
    private var newestFragment: TopicNewestFragment? = null

    /**
     * Because this is lazy, the fragments get whatever topicId holds when the list is first
     * accessed. That access must therefore come after initPageView has read the id from the
     * intent.
     */
    private val fragmentList by lazy {
        createFragments()
    }

    private fun createFragments(): MutableList<Fragment> {
        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(TopicRecommendFragment.newInstance(2, topicId))
        fragments.add(TopicNewestFragment.newInstance(1, topicId))
        return fragments
    }

    private val shareUtil: ShareController by lazy {
        ShareController()
    }

    private var topicId: Int = 0
    private var pageNo = 2
    private var extraParam: String = ""
    /**
     * Set from each details update and read when the share button is tapped.
     */
    private var coverImageUrl: String = ""
    private var title: String = ""
    private var shareLink: String = ""


    /**
     * The bar starts transparent with a white back icon. The listener then restyles it only when
     * the scroll offset crosses the cover image height.
     */
    private fun setupTopicTitleBar() {
        binding.apply {
            titleBar.apply {
                setBackgroundColor(Color.TRANSPARENT)
                useWhiteBackIcon()
                rightImageView?.setImageResource(R.mipmap.bbs_reply_share_update)
            }
            // 首次回调时记录话题图片高度
            var diffHeight = 0
            // The first offset callback only records the cover image height and returns. Example:
            // with an image 600 px tall, an offset of -600 gives abs 600 >= 600, so the bar turns
            // white and shows the bold title; scrolling back to -599 restores the transparent
            // style and clears the title.
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
                Logger2.d("AppBarTest", "offset --> ${abs(offset)}   ---   $diffHeight")
                // While the image still measures 0, every callback keeps re-reading the height and
                // no style change happens.
                if (diffHeight == 0) {
                    diffHeight = binding.topicImg.height
                    return@OnOffsetChangedListener
                }
                // Checking the flag means each transition is applied once, not on every offset
                // callback in the same range.
                if (abs(offset) >= diffHeight && titleBarCollapsed) {
                    titleBar.apply {
                        setBackgroundColor(Color.WHITE)
                        setTitleBarLeftBackIcon()
                        rightImageView?.setImageResource(R.mipmap.bbs_reply_share_update)
                    }
                    binding.titleBar.titleText = title
                    binding.titleBar.titleTextView?.typeface = Typeface.DEFAULT_BOLD
                    titleBarCollapsed = false
                } else if (abs(offset) < diffHeight && !titleBarCollapsed) {
                    titleBar.apply {
                        setBackgroundColor(Color.TRANSPARENT)
                        useWhiteBackIcon()
                        rightImageView?.setImageResource(R.mipmap.bbs_reply_share_update)
                    }
                    binding.titleBar.titleText = ""
                    titleBarCollapsed = true
                }
            })
        }
    }

    private fun initPageView() {
        // A missing id gives 0, and that 0 is then used for requests, the feed adapter and
        // statistics.
        topicId = intent.getIntExtra("id", 0)
        title = intent.getStringExtra("title") ?: ""
        // When the intent has no title, the details observer reports this event once the loaded
        // title arrives.
        if (title.isNotEmpty()) {
            StatisticReporter.reportTopicEvent("click", topicId, title)
        }
        setupTopicTitleBar()

        recommendFragment = TopicRecommendFragment()
        newestFragment = TopicNewestFragment()

        binding.tvTopicTitle.text = title
        // The refresh indicator is closed straight away, without waiting for the reload it
        // triggers.
        binding.pullToRefreshLayout.setOnRefreshListener {
            binding.pullToRefreshLayout.finishRefresh()
            initPageData()
        }
        binding.pullToRefreshLayout.setOnLoadMoreListener {
            // Load-more completion comes back through the event bus observed in observeMessage,
            // not from this call.
            viewModel.loadMoreData(pageNo, topicId, extraParam)
        }
        // Deferred with post so it runs after layout, when the CoordinatorLayout behavior may
        // exist. The callback always returns true, so the app bar can be dragged directly; if the
        // behavior is still null, nothing is set.
        binding.appBarLayout.post {
            val params = binding.appBarLayout.getLayoutParams() as CoordinatorLayout.LayoutParams
            val behavior = params.behavior as AppBarLayout.Behavior?
            behavior?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return true
                }
            })
        }
        // The observers later cast rvTopicFeedBase.adapter back to TopicFeedAdapter, so this
        // adapter type must stay in place.
        val adapter = TopicFeedAdapter(topicId)
        binding.rvTopicFeedBase.layoutManager = LinearLayoutManager(this)
        binding.rvTopicFeedBase.adapter = adapter
        // Turns 41 dp into pixels for the item decoration, using the RecyclerView's own context.
        binding.rvTopicFeedBase.addItemDecoration(TopicReItemDecoration(DensityUtils.dp2px(binding.rvTopicFeedBase.context, 41f)))
        AdapterBinder.observeFollowUpdatesQuick(adapter, this)
        adapter.setEmptyView(R.layout.empty_search_result)

        binding.titleBar.rightImageView?.setMultiClick {
            StatisticReporter.reportTopicEvent(
                "clickShare",
                topicId,
                title
            )

            // Uses the current title, the cover URL with quality 75 appended, the visible
            // description text and shareLink. Sharing before the details load therefore sends
            // whatever these fields hold at that moment.
            val shareContent = ShareContent(
                title,
                ImageUtils.appendQuality(coverImageUrl, 75),
                binding.topicDesc.text.toString(),
                shareLink
            )
            shareUtil.showShareDialog(
                this,
                "ArticleBottom",
                shareContent
            ) { platform, result, _ ->
                if (platform == SharePlatform.COPY) {
                    // For the copy option, the link is copied and a toast is shown here.
                    StringUtils.copyToClipboard(this.shareLink, this)
                    ToastUtils.showToast(R.string.E2_1_Text_01)
                }
                // The copy option counts as a success whatever result the share callback reports.
                val success = result || platform == SharePlatform.COPY
                StatisticReporter.reportTopicShareResult(
                    topicId,
                    title,
                    success,
                    UMShareUtil.getPlatformKey(platform)
                )
            }
        }

        // Builds a TopicBean from the current id and title, then opens the participation dialog
        // with it.
        binding.btnSuccessMine.loginClick {
            val topicBean = TopicBean(topicId, title)
            ParticipationTopicDialog(this, topicBean).show()
        }
    }

    /**
     * 消息监听
     */
    private fun observeMessage() {
        // Each details update refreshes the header, the share state and the whole feed list.
        viewModel.detailsLiveData.observe(this) {
            // 描述
            if (it.desc.isNullOrEmpty()) {
                binding.topicDesc.gone()
            } else {
                binding.topicDesc.visible()
                binding.topicDesc.text = it.desc
            }
            if (it.button_text.isNullOrEmpty()) {
                // When the server gives no button text, a string resource is used instead.
                binding.btnSuccessMine.text = getString(R.string.Text_1949_L)
            } else {
                binding.btnSuccessMine.text = it.button_text
            }
            binding.topicContent.text = getString(R.string.Text_1934_L) + " " + DisplayViewUtils.formatCount(it.posts_count, applicationContext)
            binding.readContent.text = getString(R.string.Text_1063_L) + " " + DisplayViewUtils.formatCount(it.page_views, applicationContext)
            coverImageUrl = it.cover_image
            // The image request is sized to the view's current measured width and height.
            binding.topicImg.apply {
                loadImage(
                    ImageUtils.buildImageUrlWithSize(coverImageUrl, measuredWidth, measuredHeight)
                )
            }
            shareLink = it.share_link
            // The share icon is shown only when the details carry a non-empty share_link.
            binding.titleBar.rightImageView?.isVisible = it.share_link.isNullOrEmpty().not()
            // Fills the title from the details only if the intent gave none, and reports the click
            // event at that point.
            if (title.isEmpty()) {
                title = it.title
                binding.tvTopicTitle.text = title
                StatisticReporter.reportTopicEvent("click", topicId, title)
            }

            val adapter = binding.rvTopicFeedBase.adapter as TopicFeedAdapter
            // setList replaces the feed contents, while the pinned observer below appends with
            // addData. Whether pinned items come first therefore depends on which LiveData emits
            // first.
            adapter.setList(it.items)
        }

        viewModel.pinnedLiveData.observe(this) {
            val adapter = binding.rvTopicFeedBase.adapter as TopicFeedAdapter
            adapter.addData(it)
        }

        // Events on the view model's cacheKey end the load-more indicator only when the value
        // equals loadMoreId; any other value is ignored.
        com.jeremyliao.liveeventbus.LiveEventBus.get<Int?>(viewModel.cacheKey).observe(this) {
            if (it == viewModel.loadMoreId) {
                binding.pullToRefreshLayout.finishLoadMore()
            }
        }
    }

    override fun getViewModelClass(): Class<TopicViewModel> = TopicViewModel::class.java

    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        // Filled from two string resources before initPageView runs.
        tabTitles = arrayOf(
            resources.getString(R.string.C_171_C_12),
            resources.getString(R.string.Text_1951_L)
        )
        // initPageView must run before initPageData so that topicId holds the intent value when
        // the first load is requested.
        initPageView()
        initPageData()
        observeMessage()
        setTitleBarVisible(false)
    }

    private fun initPageData() {
        viewModel.loadData(pageNo, topicId, extraParam)
    }

    override fun createViewBinding() = TopicDetailsActivityBinding.inflate(
        layoutInflater
    )
}
