/*
 * Shows one article or post with its comments, driven by the launch extras that start() writes and
 * onCreate reads back. initViews wires observers first, then builds the views, then asks
 * ArticleDetailViewModel for data. Its LiveData fills the cover, title, web body and header card,
 * and the comment list that shares the RecyclerView with the header. ArticleViewModel runs the
 * collect, follow, block, report and remove actions, and message-bus events then update the shared
 * articleDetail bean and show toasts. Visible time from each onStart/onStop pair is summed in
 * seconds and reported once in onDestroy.
 */
package com.vallaren.cloud.modules.community.detail

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.community.api.CircleApi
import com.google.android.material.appbar.AppBarLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.UMShareUtil
import com.vallaren.cloud.databinding.ActivityArticleDetailBinding
import com.vallaren.cloud.databinding.HeaderArticleDetailBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.article.ArticleEditActivity
import com.vallaren.cloud.modules.community.bbs.bean.ArticleDetailBean
import com.vallaren.cloud.modules.community.bbs.bean.CommentBean
import com.vallaren.cloud.modules.community.bean.FollowUser
import com.vallaren.cloud.modules.community.bean.PostStatus
import com.vallaren.cloud.modules.community.circle.bean.JoinCircleBean
import com.vallaren.cloud.modules.community.common.ArticleViewModel
import com.vallaren.cloud.modules.community.detail.adapter.ArticleDetailAdapter
import com.vallaren.cloud.modules.community.detail.adapter.CommentEmptyItem
import com.vallaren.cloud.modules.community.detail.model.ArticleDetailViewModel
import com.vallaren.cloud.modules.community.view.ArticleDetailBottomView
import com.vallaren.cloud.modules.community.view.CommentInputView
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.NavigationUtils as ActivityNavigator
import com.vallaren.cloud.utils.loginClick
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.keyboard.KeyboardHelper
import com.vallaren.widget.LinearTopSmoothScroller
import com.vallaren.widget.util.loadImage
import com.vallaren.widget.util.setMultiClick
import kotlinx.coroutines.launch
import log.Logger2
import eventbus.LiveBus as MessageBus
import app.toast2.ToastUtils
import java.util.HashMap
import kotlin.math.abs

/**
 * 帖子/文章 详情
 *
 */
class ArticleDetailActivity : BaseCommentActivity<ActivityArticleDetailBinding, ArticleDetailViewModel>(),
    BbsContentDetailOption, PageStatistic {
    /**
     * Set only by the scroll listener, so the "finishReading" event is reported at most once per
     * screen instance.
     */
    private var hasFinishedReading: Boolean = false
    private var statusBarHeight: Int = 0
    /**
     * Filled in initViews from the same extra as initialArticleId; refresh, reload, report and
     * like-count calls use this one, while comment paging and share counting use initialArticleId.
     */
    internal var articleId: Int = 0
    /**
     * Inflated in initPageView; webViewHelper's lazy init reads headerBinding.wvContent, so that
     * helper must not be touched before the inflate.
     */
    private lateinit var headerBinding: HeaderArticleDetailBinding//详情头部
    companion object {
        /**
         * @param context
         * @param articleId 文章/帖子id
         * @param scrollToComment 是否滚动到 comment
         */
        fun start(context: Context, articleId: Int, scrollToComment: Boolean = false, showInput:Boolean = false,goneGroupInfo: Boolean= false) {
            // The extra keys here must match the ones read in onCreate and initViews. Note that
            // goneGroupInfo is stored under "isShowGroupInfo" and read back into goneGroupInfo,
            // where true hides the circle card.
            val intent = ActivityNavigator.createIntentForClass(context, ArticleDetailActivity::class.java)
            intent.putExtra("key_article_id", articleId)
            intent.putExtra("key_scroll_to_comment", scrollToComment)
            intent.putExtra("key_detail_show_input", showInput)
            intent.putExtra("isShowGroupInfo",goneGroupInfo)
            context.startActivity(intent)
        }
    }

    private val logTag = "ArticleDetailActivity"
    private var initialArticleId: Int = 0
    private var scrollToComment: Boolean = false
    private var showInput: Boolean = false
    private var isFirstListLoad = true
    private var userLoggedOff: Boolean = false//帖子作者是否注销
    private var goneGroupInfo: Boolean = false

    //帖子浏览时长
    private var visibleStartTime: Long = 0
    /**
     * Seconds summed across every onStart/onStop pair; it is sent only once, from onDestroy.
     */
    private var browseDuration: Int = 0

    override fun initViews() {
        super.initViews()
        articleId = intent.getIntExtra("key_article_id", 0)
        observeMessage()
        initPageView()
        initPageData()
        applyStatusBarStyle(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate, so these fields already hold the launch values
        // while the base class's onCreate runs.
        initialArticleId = intent.getIntExtra("key_article_id", 0)
        scrollToComment = intent.getBooleanExtra("key_scroll_to_comment", false)
        showInput = intent.getBooleanExtra("key_detail_show_input", false)
        goneGroupInfo = intent.getBooleanExtra("isShowGroupInfo", false)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports the summed visible seconds for initialArticleId, with type 1, after the screen
        // is torn down.
        StatisticReporter.reportArticleEventWithDuration("duration", browseDuration, initialArticleId,1)

    }
    override fun onStart() {
        super.onStart()
        visibleStartTime = System.currentTimeMillis()// 记录开始时间
    }

    override fun onStop() {
        super.onStop()
        // Integer division truncates to whole seconds. For example, started at 1000 ms and stopped
        // at 4500 ms gives 3, and a stop under one second after start adds 0.
        val visibleLastTime = ((System.currentTimeMillis() - visibleStartTime) / 1000).toInt()
        browseDuration += visibleLastTime
    }

    /**
     * Holds the action-side calls (collect, block, follow, report, remove, share count). Results
     * come back through message-bus events observed in observeMessage.
     */
    private val articleViewModel: ArticleViewModel by lazy {
        ViewModelProvider(this).get(ArticleViewModel::class.java)
    }

    /**
     * Lazy because it needs headerBinding, which exists only after initPageView inflates it.
     * ArticleWebViewCallback receives this activity.
     */
    private val webViewHelper by lazy {
        DetailWebHelper(this, headerBinding.wvContent, ArticleWebViewCallback(this))
    }

    /**
     * 推荐/取消推荐
     */
    override fun recomment(state: Int) {
        StatisticReporter.reportSocialEvent("recommend", articleId, 1)
        val params = HashMap<String, Any>()
        params["post_id"] = articleDetail.id
        // The flag is inverted: state 1 (currently recommended) sends 2, and any other state sends
        // 1. The toasts in onResult follow the same split.
        params["is_recommend"] = if (state == 1) 2 else 1
        CircleApi.recommendCircles(params, object : ResultCallback<String>() {
            override fun onFailure(message: String, code: Int) {
                // Both callbacks return early once the activity is finishing, so no toast or
                // reload runs against a closing screen.
                if (isFinishing) return
                ToastUtils.show(message)
            }

            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) return
                if (state == 1) {//取消推荐
                    ToastUtils.show(getString(R.string.Text_2194_L))
                }else{//推荐
                    ToastUtils.show(getString(R.string.Text_2195_L))
                }
                // After a successful change the whole detail is reloaded, so the header reflects
                // the new recommend flag.
                viewModel.reloadData(articleId)
            }
        })
    }
    /**
     * 删除
     */
    override fun remove() {
        StatisticReporter.reportArticleEvent("delete", articleDetail.id,1)
        // The delete request is sent only from the dialog's confirm lambda. The statistic above is
        // reported even if the user cancels.
        BbsContentDialogHalper.showRemoveContentDialog(this,articleDetail.isArticle) {
            articleViewModel.removeContent(articleDetail.id)
        }
    }

    /**
     * 举报
     */
    override fun report(reason: Int) {
        StatisticReporter.reportArticle(this, articleId,1, reason)
        articleViewModel.reportContent(articleId, 1, reason)
    }
    /**
     * 分享
     */
    override fun share() {
        StatisticReporter.reportSocialEvent("share", initialArticleId, 1)
        val title = articleDetail.getShareTitle(this)
        // Missing share image or link become empty strings rather than null before reaching
        // share().
        val imageUrl = articleDetail.shareImg ?: ""
        val desc = articleDetail.getShareDesc(this)
        val url = articleDetail.sharesUrl ?: ""
        share(this, title, imageUrl, desc, url) { success, shareWay ->
            if (shareWay != SharePlatform.COPY) {
                if (success) {
                    //返回分享成功
                    ToastUtils.show(resources.getString(R.string.B2_8_Text_01))
                } else {
                    //返回分享失败
                    ToastUtils.show(resources.getString(R.string.B2_8_Text_02))
                }
            }
            articleViewModel.countShare(articleId)
            //上报
            StatisticReporter.reportArticleShareResult(articleId,1,success,UMShareUtil.getPlatformKey(shareWay));
        }
    }

    /**
     * 编辑
     */
    override fun edit() {
        // Only articles can be edited here; for other content types this does nothing.
        if (articleDetail.isArticle) {//文章编辑
            StatisticReporter.reportArticleEvent("edit", articleId,1)
            ArticleEditActivity.startWithDetail(this, articleDetail)
        }
    }

    override fun createViewBinding(): ActivityArticleDetailBinding {
        return ActivityArticleDetailBinding.inflate(layoutInflater)
    }

    override fun getBottomView(): ArticleDetailBottomView? {
        return binding.bottomView
    }

    override fun getInputView(): CommentInputView {
        return binding.bottomView.getInputView()
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.rvArticleComments
    }

    override fun getParentId(): Int {
        // Comments are attached to the id from the launch intent, not to articleId.
        return initialArticleId
    }

    override fun getParentNickName(): String {
        return articleDetail.getUserNickName(this)
    }

    override fun getRequestType(): Int {
        // Comment type the base class sends with comment requests for this screen.
        return  2001//文章评论类型
    }

    override fun isParentAuthor(): Boolean {
        return articleDetail.isAuthor
    }

    override fun block(blackStatus: Int) {
        // The block request is sent only on confirm. The toast comes later from the "BLOCK_USER"
        // bus event.
        BbsContentDialogHalper.showBlockConfirmDialog(this,articleDetail.getUserNickName(this),blackStatus) {
            articleViewModel.blockUser(articleDetail.userId)
        }
    }

    override fun follow() {
        articleViewModel.followUser(articleDetail.userId)
    }

    override fun getViewModelClass(): Class<ArticleDetailViewModel> {
        return ArticleDetailViewModel::class.java
    }


    /**
     * Initializes and configures the view components for the article detail view.
     * This method handles UI setup including scroll behavior, click listeners,
     * adapter configuration, and WebView initialization.
     */
    private fun initPageView() {
        // Stored but not read anywhere in this class.
        statusBarHeight = DensityUtils.getDisplayWidth(this)
        // A one-element array so the offset listener lambda can write to it. It holds the cover
        // height once measured; 0 means not yet captured.
        val diffHeight = intArrayOf(0)

        // UI preparation - set titleBar initial transparent state
        binding.titleBar.apply {
            // 0x00000000 is fully transparent ARGB, matching titleBarTransparent's initial true,
            // so white icons sit over the cover image.
            setBackgroundColor(0x00000000)
            leftView.setImageResource(R.mipmap.icon_back_white)
            rightImageView?.setImageResource(R.mipmap.ic_title_more_white)
            rightImageView?.apply {
                loginClick {
                    // Opens the options sheet with the current bean's flags. The createdSide
                    // argument is true for any value other than 1.
                    BbsContentDialogHalper.showOptionsDialog(
                        this@ArticleDetailActivity, this@ArticleDetailActivity,
                        articleDetail.isAuthor(),articleDetail.isOfficial(),articleDetail.isFollow(),
                        articleDetail.getIsBlack(),  articleDetail.getCreatedSide() != 1 ,articleDetail.getUserId(),articleDetail.getUsertype_in_group(),articleDetail.is_recommend_in_group )
                }
            }
            rightSecondImageView?.setImageResource(R.mipmap.ic_title_collect_def_white_xx)
            rightSecondImageView?.apply {
                loginClick{
                    articleViewModel.collectArticle(initialArticleId)
                }
            }
        }
        //封面图
        binding.ivCover.setMultiClick {
            // Previews the images gathered by the web helper, with the cover passed as the clicked
            // URL.
            val coverList = webViewHelper.imageUrls
            openImagePreview(coverList, articleDetail.coverImage)
        }
        //滚动时改变titleBar背景色和图标
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            Logger2.d("AppBarTest", "offset --> ${abs(offset)}   ---   ${diffHeight[0]}")
            // The first callback only captures the cover height and switches nothing. Later
            // callbacks compare the collapse distance against it.
            if (diffHeight[0] == 0) {
                diffHeight[0] = binding.ivCover.height
            } else {
                // Example: a cover 600 px tall and an offset of -650 give 650 ≥ 600 while
                // transparent, so the bar turns white with gray icons. Back at -300 it returns to
                // transparent. The titleBarTransparent check keeps each switch from repeating on
                // every offset tick.
                if (abs(offset) >= diffHeight[0] && titleBarTransparent) {
                    // 透明到非透明
                    binding.titleBar.apply {
                        setBackgroundColor(0xFFFFFFFF.toInt())
                        leftView.setImageResource(R.mipmap.ic_back_gary)
                        rightImageView?.setImageResource(R.mipmap.ic_title_more_gray)
                        // The collected icon is the same in both states; only the not-collected
                        // icon changes between gray and white.
                        rightSecondImageView?.setImageResource(if (articleDetail.isCollect) R.mipmap.ic_title_collected_xx else R.mipmap.ic_title_collect_def_xx)
                    }
                    titleBarTransparent = false
                } else if (abs(offset) < diffHeight[0] && !titleBarTransparent) {
                    //非透明到透明
                    binding.titleBar.apply {
                        setBackgroundColor(0x00000000)
                        leftView.setImageResource(R.mipmap.icon_back_white)
                        rightImageView?.setImageResource(R.mipmap.ic_title_more_white)
                        rightSecondImageView?.setImageResource(if (articleDetail.isCollect) R.mipmap.ic_title_collected_xx else R.mipmap.ic_title_collect_def_white_xx)
                    }
                    titleBarTransparent = true
                }
            }
        })
        //刷新 、加载更多
        binding.loadMore.setOnRefreshListener {
            // A pull-to-refresh reloads the detail by articleId. Load-more pages comments by
            // initialArticleId, and the results arrive through detailItems and moreComments.
            viewModel.refreshDetail(articleId)
        }
        binding.loadMore.setOnLoadMoreListener {
            viewModel.loadMoreComments(initialArticleId)
        }
        //详情头部与评论适配器
        headerBinding = HeaderArticleDetailBinding.inflate(layoutInflater)
        val commentAdapter = ArticleDetailAdapter()
        commentAdapter.addHeaderView(headerBinding.root)
        binding.rvArticleComments.adapter = commentAdapter
        binding.rvArticleComments.layoutManager = LinearLayoutManager(this)
        webViewHelper.setupWebView()
        setupScrollListener()
        StatisticReporter.reportArticleEvent("browse", initialArticleId, 1)

    }
    /**
     * Handles opening an image preview when a thumbnail is clicked.
     * This method determines whether to show a single image or a collection of images
     * based on the available {@code imageList}, and then configures the image preview feature.
     * It also reports the "viewPicture" event for statistics.
     *
     * @param imageList An array of String URLs representing images within the article.
     * @param clickedUrl The URL of the image that was clicked, to be displayed first.
     */
    internal fun openImagePreview(imageList: Array<String>, clickedUrl: String) {
        // An empty list opens only the clicked image at index 0. Otherwise non-network URLs are
        // dropped and the cover is put first.
        if (imageList.isEmpty()) {
            // If no additional images are in the list, just show the single clicked image.
            ActivityNavigator.showImageList(this, arrayListOf(clickedUrl),0,true)
        } else {
            // Otherwise keep only the network image URLs for the preview.
            val urlList = imageList.filter {
                // Example: images [a, local-path, b] with clicked b become [cover, a, b] and open
                // at index 2. A cover click opens at index 0.
                ImageUtils.isNetworkUrl(it)
            }.toCollection(ArrayList<String>())

            // Add the main article cover image at the beginning of the list.
            // This ensures the main article image is always included in the preview.
            urlList.add(0, articleDetail.coverImage)
            // Set the current position in the list to the index of the clicked image,
            // so it initially displays the image the user chose.
            ActivityNavigator.showImageList(this, urlList,urlList.indexOf(clickedUrl),true)
        }
        // Reported on every preview, whichever branch ran.
        StatisticReporter.reportArticleEvent("viewPicture", articleId,1)

    }

    private fun observeMessage() {
        // Any toast event also ends a pending refresh, then starts ArticleDetailDelayedFinish as a
        // coroutine block with this activity.
        viewModel.toastEvent.observe(this) { (code, msg) ->
            binding.loadMore.finishRefresh()//结束刷新
            ToastUtils.show(msg)
            launch(block = ArticleDetailDelayedFinish(this@ArticleDetailActivity))
        }
        viewModel.articleDetail.observe(this) {
            // Replaces the shared bean first, since updateCollectIcon and later bus handlers read
            // articleDetail, not the emitted value.
            articleDetail = it
            updateCollectIcon()
            // The cover URL is sized to the image view's measured width at the moment the detail
            // arrives.
            binding.ivCover.loadImage(ImageUtils.buildImageUrlByWidth(it.coverImage,binding.ivCover.measuredWidth))
            binding.tvTitle.text = it.title
            binding.atvTitle.bind(it)
            binding.bottomView.getArticleActionView().setData(it)
            binding.bottomView.getArticleActionView().setCommentClick(ArticleDetailScrollToCommentClick(this))
            //文章内容富文本
            webViewHelper.loadHtml(it.content,it.css)
            // The circle card shows only when the launch did not ask to hide it and the detail
            // carries group_info; otherwise it is hidden.
            if(!goneGroupInfo && it.group_info != null){
                headerBinding.cbvBottom.visibility=View.VISIBLE
                headerBinding.cbvBottom.setData(it.group_info!!,true)
            }else{
                headerBinding.cbvBottom.visibility=View.GONE
            }
            headerBinding.abvBottom.bind(it, fromActivity = true)
            headerBinding.abvBottom.setCommentClick(ArticleDetailCommentClickStatistic(this))
            (UserSessionStore.getInstance()).apply {
                setUsertypeInGroup(it.usertype_in_group)
            }
            //分类/标签
            var topics = articleDetail.getTopic()
            // The tag row is visible only when the topic list has at least one entry.
            if(topics != null && !topics.isNullOrEmpty()){
                binding.floatLayout.visibility = View.VISIBLE
                binding.floatLayout.setFloatData(TopicFlowAdapter(this))
            }else{
                binding.floatLayout.visibility = View.GONE
            }

        }

        // Each emission replaces the whole list, header items included, and ends the refresh
        // spinner.
        viewModel.detailItems.observe(this) { it ->
            binding.loadMore.finishRefresh()
            val adapter = binding.rvArticleComments.adapter as ArticleDetailAdapter
            adapter.setList(it)


            // 仅首次加载触发
            if (isFirstListLoad) {
                isFirstListLoad = false

                if (scrollToComment) {
                    scrollToCommentDelayed(it)
                }
                //键盘弹出
                if(showInput){
                    binding.bottomView.getInputView().postDelayed({ binding.bottomView.getInputView().showKeyboard() }, 450)
                }
            }
        }

        // Before appending, any CommentEmptyItem placeholder is removed so it does not sit among
        // real comments. The load-more spinner stops even when the page is null or empty.
        viewModel.moreComments.observe(this){
            if (!it.isNullOrEmpty()) {
                val detailAdapter = binding.rvArticleComments.adapter as ArticleDetailAdapter // 获取Adapter实体类
                val collection = detailAdapter.data
                    .filterIsInstance<CommentEmptyItem>()//移除 CommentEmptyItem
                if (!collection.isEmpty()) {
                    detailAdapter.data.removeAll(collection)
                }
                detailAdapter.data.addAll(it)
                detailAdapter.notifyDataSetChanged()
            }
            binding.loadMore.finishLoadMore()
        }


        MessageBus.get<Boolean>("POST_COMMENT").observe(this) { success ->
            if (success)viewModel.refreshDetail()//刷新评论列表
        }
        MessageBus.get<JoinCircleBean>("KEY_ADD_CIRCLE").observe(this) { op ->
            // 加入圈子成功
            if(op.current_status == 2){
                viewModel.reloadData(articleId)//刷新文章
            }

        }
        // Each emission scrolls to the comment section using the adapter's current data.
        viewModel.loading3.observe(this) {
            val detailAdapter = binding.rvArticleComments.adapter as ArticleDetailAdapter // 获取Adapter实体类
            scrollToCommentDelayed(detailAdapter.data)
        }
        // 观察文章点赞/评论/分享数变化
        viewModel.articleLiveData.observe(this) {
            articleDetail.setCommentsNum(it.getCommentsNum())
            articleDetail.setAgrees(it.getAgrees())
            articleDetail.setShares(it.getShares())
            headerBinding.abvBottom.bind(articleDetail, fromActivity = true)

        }

        MessageBus.get<Pair<Int,PostStatus>>("KEY_COLLECT_ARTICLE").observe(this) { pair ->
            if (initialArticleId == pair.first) {
                if (pair.second.currentStatus == 2){
                    StatisticReporter.reportSocialEvent("favorite", articleDetail.id,1)
                } else{
                    StatisticReporter.reportSocialEvent("unfavorite", articleDetail.id,1)
                }
                ToastUtils.show(if(pair.second.currentStatus==2)R.string.C_50_L else R.string.C_51_L)
                articleDetail.toggleCollect()
                updateCollectIcon()
            }
        }
        MessageBus.get<Boolean>("LOGOFF_USER").observe(this) {
            // Set once and never cleared; the block handler below then shows only the logged-off
            // toast.
            if(it)userLoggedOff = true
        }
        MessageBus.get<Boolean>("BLOCK_USER").observe(this) {
            Logger2.i(logTag,"block user refresh page")
            if(it){//当前用户屏蔽后修改状态
                // On a successful block change the state swaps pairwise: 1↔2 and 3↔4. Other values
                // stay as they are.
                when(articleDetail.getIsBlack()){
                    1 -> articleDetail.setIsBlack(2)
                    2 -> articleDetail.setIsBlack(1)
                    3 -> articleDetail.setIsBlack(4)
                    4 -> articleDetail.setIsBlack(3)
                }
            }
            if(userLoggedOff){
                ToastUtils.show(resources.getString(R.string.Text_1937_L))
            }else{
                // Read after the swap. For example, 1 with success becomes 2, reporting
                // "addBlackList" and showing Text_1120_L. A failed event leaves the state
                // unchanged and shows Text_1708_L. Values outside 1–4 show no toast.
                when (articleDetail.getIsBlack()) {
                    1 -> {
                        if(it) StatisticReporter.reportUserEvent("removeBlackList", articleDetail.userId)
                        ToastUtils.show(if(it) resources.getString(R.string.Text_1935_L) else resources.getString(R.string.Text_1708_L))
                    }
                    2 -> {
                        if(it) StatisticReporter.reportUserEvent("addBlackList", articleDetail.userId)
                        ToastUtils.show(if(it) resources.getString(R.string.Text_1120_L) else resources.getString(R.string.Text_1708_L))
                    }
                    3 -> {
                        if(it) StatisticReporter.reportUserEvent("removeBlackList", articleDetail.userId)
                        ToastUtils.show(if(it) resources.getString(R.string.Text_1935_L) else resources.getString(R.string.Text_1708_L))
                    }
                    4 -> {
                        if(it) StatisticReporter.reportUserEvent("addBlackList", articleDetail.userId)
                        ToastUtils.show(if(it) resources.getString(R.string.Text_1120_L) else resources.getString(R.string.Text_1708_L))
                    }
                }
            }
        }

        MessageBus.get<Pair<String,FollowUser?>>("KEY_FOLLOW_USER").observe(this) { info ->
            if(articleDetail.userId == info.first && info.second != null){
                // The toast follows the event's follow type: 2 and 3 mean now followed.
                val followType = info.second?.followType
                val isFollowSuccess= followType == 2 || followType == 3
                ToastUtils.show(resources.getString(if(isFollowSuccess) R.string.E_310_C_12 else R.string.Text_1028_L))
            }
        }

        MessageBus.get<Boolean>("REPORT_CONTENT").observe(this) {
            Logger2.i(logTag,"report-content refresh page")
            ToastUtils.show(resources.getString(if(it) R.string.E_374_L else R.string.E_375_L))
        }

        // A removal event shows its toast and closes the screen regardless of which content was
        // removed.
        MessageBus.get<Boolean>("REMOVE_CONTENT").observe(this) {
            Logger2.i(logTag,"report-content refresh page")
            ToastUtils.show(resources.getString(R.string.Text_1630_L))
            finish()
        }
        // Any comment removal reloads the detail by articleId.
        MessageBus.get<CommentBean>("REMOVE_COMMENT").observe(this) {
            viewModel.reloadData(articleId)
        }
        // Pads the bottom of the input by the reported keyboard height so it stays above the
        // keyboard, and clears the padding on hide.
        KeyboardHelper.observe(this, object : KeyboardHelper.KeyboardListener {
            override fun onKeyboardHide(heightDifference: Int) {
                Logger2.d(logTag,"键盘隐藏 $heightDifference")
                binding.bottomView.getInputView().setPadding(0,0,0,0)
            }

            override fun onKeyboardShow(heightDifference: Int) {
                Logger2.d(logTag,"键盘显示 $heightDifference")
                binding.bottomView.getInputView().setPadding(0,0,0,heightDifference)
            }
        })
    }

    /**
     * The icon follows the same rules as the offset listener, so it stays right after collect
     * toggles and after the detail loads.
     */
    private fun updateCollectIcon() {
        binding.titleBar.apply {
            val rightIcon = if (articleDetail.isCollect) {
                R.mipmap.ic_title_collected_xx
            } else {
                if (titleBarTransparent) R.mipmap.ic_title_collect_def_white_xx else R.mipmap.ic_title_collect_def_xx
            }
            rightSecondImageView?.setImageResource(rightIcon)
        }
    }

    internal fun scrollToCommentDelayed(itemList : List<Any>) {
        val appBar : AppBarLayout = binding.appBar
        // The 500 ms delay lets the list and app bar lay out before heights are compared and the
        // scroll target is found.
        appBar.postDelayed(Runnable { scrollToCommentPosition(this,appBar,itemList) }, 500)

    }

    /**
     * Starts true to match the transparent bar set up in initPageView; only the offset listener
     * changes it.
     */
    private var titleBarTransparent = true
    /**
     * An empty bean until the first detail arrives, so the handlers and clicks above that read it
     * before then see its default values.
     */
    internal var articleDetail = ArticleDetailBean() // 预初始化文章信息
    private fun scrollToCommentPosition(activity:ArticleDetailActivity,appBar: AppBarLayout,itemList:List<Any>){
        // Scrolls only when app bar, bottom bar and list together are taller than the display
        // height; otherwise the comments are assumed to be already in view.
        if(DensityUtils.getDisplayHeight(activity) < (binding.appBar.height + binding.bottomView.height + binding.rvArticleComments.height)){
            appBar.setExpanded(false, true)
            // The comment section is found by the list entry equal to the string resource
            // B_161_C_20, and the scroll targets the item right after it.
            val commentIndex= itemList.indexOf(appBar.resources.getString(R.string.B_161_C_20))
            val adapter = binding.rvArticleComments.adapter as ArticleDetailAdapter
            val smoothScroller = LinearTopSmoothScroller(activity)
            smoothScroller.targetPosition = adapter.getItemPosition(itemList[commentIndex + 1])
            binding.rvArticleComments.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Sets up a scroll listener for the RecyclerView to detect when the user has scrolled to the bottom.
     * This is used to track when a user has finished reading an article.
     */
    private fun setupScrollListener() {
        binding.rvArticleComments.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Takes the last attached child. Reaching the end means its bottom edge equals the
                // list's bottom minus padding and its adapter position is the last item.
                val bottomView =
                    recyclerView.layoutManager!!.getChildAt(recyclerView.layoutManager!!.childCount - 1)!!
                val bottomViewPosition = bottomView.bottom
                val listHeight = recyclerView.bottom - recyclerView.paddingBottom
                val bottomPosition =
                    recyclerView.layoutManager!!.getPosition(bottomView)
                if (bottomViewPosition == listHeight && bottomPosition == recyclerView.layoutManager!!.itemCount - 1) {
                    if (hasFinishedReading)return//仅第一次有效
                    Logger2.d("recyclerListener", "滑动到底了")
                    hasFinishedReading = true //标记为已滑动到底
                    StatisticReporter.reportArticleEvent("finishReading", initialArticleId,1)
                }
            }
        })
    }

    private fun initPageData(){
        // Starts the first load by articleId; the results arrive through the observers set up in
        // observeMessage, which initViews registers first.
        viewModel.initData(articleId)
    }

}
