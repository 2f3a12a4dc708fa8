/*
 * Shows a community activity post in a collapsing header over a comment list, and lets the user
 * sign up, collect, share, recommend, report or delete it, or join or leave its circle. The launch
 * intent's extras are read into fields in onCreate. initViews then registers observers, builds the
 * views and asks the view model to load the detail. Each emission of the detail, comment list and
 * counts is rendered here, and activitiesDetail holds the latest detail that the click handlers
 * and option callbacks read. LiveEventBus keys let other screens report collect, block, report,
 * remove, comment and refresh results back to this page.
 */
package com.vallaren.cloud.modules.community.detail

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.community.api.CircleApi
import com.google.android.material.appbar.AppBarLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.common.activity.CommonRequestResultActivity
import com.vallaren.cloud.common.share.SharePlatform
import com.vallaren.cloud.common.share.UMShareUtil
import com.vallaren.cloud.databinding.ActivityAcitivitiesDetailBinding
import com.vallaren.cloud.databinding.HeaderArticleDetailBinding
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.dialog.TwoButtonMsgDialog
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.bean.ActivitiesDetailsBean
import com.vallaren.cloud.modules.community.bean.PostStatus
import com.vallaren.cloud.modules.community.circle.bean.JoinCircleBean
import com.vallaren.cloud.modules.community.circleactivity.enrollment.EnrollmentActivity
import com.vallaren.cloud.modules.community.circleactivity.enrollment.HaveSignUpActivity
import com.vallaren.cloud.modules.community.circleactivity.enrollment.PublicationOfActivity
import com.vallaren.cloud.modules.community.circleactivity.enrollment.bean.CircleSignBean
import com.vallaren.cloud.modules.community.circleactivity.enrollment.dialog.CondiDialog
import com.vallaren.cloud.modules.community.common.ArticleViewModel
import com.vallaren.cloud.modules.community.detail.adapter.ActivitiesDetailAdapter
import com.vallaren.cloud.modules.community.detail.adapter.CommentEmptyItem
import com.vallaren.cloud.modules.community.detail.model.ActivitiesDetailsViewModel
import com.vallaren.cloud.modules.community.view.ArticleDetailBottomView
import com.vallaren.cloud.modules.community.view.CommentInputView
import com.vallaren.cloud.statistic.PageStatistic
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.cloud.utils.loginClick
import com.vallaren.utils.DensityUtil
import com.vallaren.utils.TimeUtils
import com.vallaren.utils.keyboard.KeyboardHelper
import com.vallaren.widget.LinearTopSmoothScroller
import com.vallaren.widget.util.loadImage
import com.vallaren.widget.util.setMultiClick
import com.vallaren.widget.util.visible
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch
import log.Logger2
import app.community.ActivityApi
import app.toast2.ToastUtils
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.abs

/**
 * Fills the hooks of BaseCommentActivity with this screen's binding, list and input views, and
 * serves as the option callback target for ActivityDetailDialogs through ActivitiesDetailsOption.
 */
class ActivititesDetailsActivity :
    BaseCommentActivity<ActivityAcitivitiesDetailBinding, ActivitiesDetailsViewModel>(),
    ActivitiesDetailsOption, PageStatistic, View.OnClickListener {

    /**
     * Starts as an empty bean and is replaced as a whole on each detailEvent emission, so any
     * handler that runs before the first load reads default values.
     */
    var activitiesDetail = ActivitiesDetailsBean()

    /**
     * Filled from the "key_activities_id" extra in onCreate, and used for collect matching, the
     * parent id, share statistics and the reading-duration report.
     */
    private var activityId = 0
    /**
     * Filled in initViews from the same "key_activities_id" extra, and passed to every detail,
     * comment and report request.
     */
    private var postId = 0
    private var scrollToComment = false
    private var showInputOnOpen = false
    private var hideGroupInfo = false
    private var loggedOff = false
    /**
     * Wall-clock mark set in onStart, and read in onStop to measure one visible stretch.
     */
    private var startTimeMillis = 0L
    /**
     * Whole seconds summed over every start/stop cycle, and sent once in onDestroy.
     */
    private var readSeconds = 0

    companion object {

        /**
         * Packs the arguments under the extra keys that onCreate reads back; the flags default to
         * false, so a plain call opens the page without scrolling, without the input and with the
         * group card shown.
         */
        fun launch(
            context: Context,
            activities_id: Int,
            scrollToComment: Boolean = false,
            showInput: Boolean = false,
            goneGroupInfo: Boolean = false
        ) {
            var intent =
                NavigationUtils.createIntentForClass(context, ActivititesDetailsActivity::class.java)
            intent.putExtra("key_activities_id", activities_id)
            intent.putExtra("key_scroll_to_comment", scrollToComment)
            intent.putExtra("key_detail_show_input", showInput)
            // When goneGroupInfo is true, the detail observer hides the circle card in the header.
            intent.putExtra("isShowGroupInfo", goneGroupInfo)
            context.startActivity(intent)
        }

    }

    /**
     * Inflated once and added as the adapter's header view, so the web content, circle card and
     * action bar scroll together with the comments.
     */
    private val headerBinding by lazy { HeaderArticleDetailBinding.inflate(layoutInflater) }
    private val articleViewModel: ArticleViewModel by lazy { ViewModelProvider(this).get(ArticleViewModel::class.java) }

    /**
     * Wraps the header's web view and collects its image URLs, which the cover tap uses to build
     * the preview list.
     */
    private val webViewHelper: DetailWebHelper by lazy {
        DetailWebHelper(
            this, headerBinding.wvContent,
            ImageClickCallback(this)
        )
    }
    /**
     * Tracks whether the title bar is in its transparent style with white icons, so the offset
     * listener restyles the bar only when the cover crosses the collapse line and not on every
     * scroll step.
     */
    private var isTitleWhite = true
    /**
     * Limits the scroll-to-comments and open-input actions to the first comment list that arrives.
     */
    private var isFirstDataLoad = true


    /**
     * Asks the user to confirm before leaving; only the right button calls CircleApi.leaveCircle,
     * and a missing group id is sent as 0.
     */
    private fun showLeaveCircleDialog(callback: RequestCallback<JoinCircleBean>) {
        val twoButtonMsgDialog = TwoButtonMsgDialog(this)
        twoButtonMsgDialog.setTitle(getString(R.string.Text_2193_L))
        twoButtonMsgDialog.setLeftButtonText(R.string.BT_02)
        twoButtonMsgDialog.setRightButtonText(R.string.A_169_C_12)
        twoButtonMsgDialog.setButtonClickListener(object : TwoButtonDialog.ButtonClickListener {
            override fun onRightBtnClick(view: View?) {
                CircleApi.leaveCircle(activitiesDetail.group_info?.id ?: 0, callback)
                twoButtonMsgDialog.dismiss()
            }

            override fun onLeftBtnClick(view: View?) {
                twoButtonMsgDialog.dismiss()
            }
        })

        twoButtonMsgDialog.show()
    }

    /**
     * Signs up for an official activity with the user's city code; on success it switches the
     * bottom button to the same grey, already-applied look that the detail observer uses for
     * signup_status 1.
     */
    private fun applyOfficialActivity(postId: Int) {
        val map = HashMap<String, Any>()
        map["post_id"] = postId
        map["city_code"] = UserSessionStore.getInstance().cityCode
        ActivityApi.submitOfficialSignup(map, object : RequestCallback<Int>() {
            override fun onResult(result: ResultSupport<Int>) {
                // The request is asynchronous, so the result can arrive after the page has started
                // finishing; it is dropped in that case.
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(getString(R.string.Text_2202_L))
                binding.bottomBtn.text = getString(R.string.Text_2203_L)
                binding.bottomBtn.setBackgroundResource(R.drawable.rect_7c828c_r10)
            }

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)
            }
        })
    }


    /**
     * The circle's city_code is a string while the session city code is not, so it is converted
     * with toString before the comparison. When they differ, a confirmation dialog runs the join
     * through JoinCircleDialogListener; when they match, the join request and its statistic are
     * sent at once.
     */
    private fun joinCircleInCity(circleId: Int, callback: RequestCallback<JoinCircleBean>) {
        if (activitiesDetail.group_info?.city_code != UserSessionStore.getInstance().cityCode.toString()) {
            var twoButtonMsgDialog = TwoButtonMsgDialog(this)
            twoButtonMsgDialog.getTitleView().text = getString(R.string.B_151_C_12)
            twoButtonMsgDialog.getMessageView().text = getString(R.string.Text_2237_L)
            twoButtonMsgDialog.applyMessageStyle()
            twoButtonMsgDialog.setButtonClickListener(JoinCircleDialogListener(circleId, callback))
            twoButtonMsgDialog.swapButtonTexts() // joining is the right button: its word too
            twoButtonMsgDialog.show()
        } else {
            CircleApi.joinCircle(circleId, callback)
            StatisticReporter.reportGroupEvent("applyJoin", circleId)
        }
    }

    /**
     * Only a true value sets the flag, and nothing clears it, so once a log-off event arrives
     * every later block result shows the log-off toast.
     */
    private fun onLogoffUserEvent(enabled: Boolean) {
        if (enabled) {
            loggedOff = true
        }
    }

    private fun onReadingFinished(enabled: Boolean) {
        if (enabled) {
            StatisticReporter.reportArticleEvent("finishReading", postId, 3)
        }
    }

    /**
     * A successful block action flips isBlack inside its pair (1 and 2, 3 and 4), and the new
     * value decides the statistic and the toast. For example, 2 becomes 1, which reports
     * "removeBlackList" with userId. A failed action (enabled false) leaves isBlack as it is and
     * shows the same failure string for all four values; any other value shows nothing.
     */
    private fun onBlockUserResult(enabled: Boolean) {
        Logger2.info("BaseCommentActivity", "block user refresh page")
        if (enabled) {
            when (activitiesDetail.isBlack) {
                1 -> {
                    activitiesDetail.isBlack = 2
                }
                2 -> {
                    activitiesDetail.isBlack = 1
                }
                3 -> {
                    activitiesDetail.isBlack = 4
                }
                4 -> {
                    activitiesDetail.isBlack = 3
                }
            }
        }
        if (loggedOff) {
            ToastUtils.show(resources.getString(R.string.Text_1937_L))
        } else {
            when (activitiesDetail.isBlack) {
                1 -> {
                    if (enabled) StatisticReporter
                        .reportUserEvent("removeBlackList", activitiesDetail.userId)
                    ToastUtils.show(
                        if (enabled)
                            resources.getString(R.string.Text_1935_L)
                        else
                            resources.getString(R.string.Text_1708_L)
                    )
                }
                2 -> {
                    if (enabled) StatisticReporter
                        .reportUserEvent("addBlackList", activitiesDetail.userId)
                    ToastUtils.show(
                        if (enabled)
                            resources.getString(R.string.Text_1120_L)
                        else
                            resources.getString(R.string.Text_1708_L)
                    )
                }
                3 -> {
                    if (enabled) StatisticReporter
                        .reportUserEvent("removeBlackList", activitiesDetail.userId)
                    ToastUtils.show(
                        if (enabled)
                            resources.getString(R.string.Text_1935_L)
                        else
                            resources.getString(R.string.Text_1708_L)
                    )
                }
                4 -> {
                    if (enabled) StatisticReporter
                        .reportUserEvent("addBlackList", activitiesDetail.userId)
                    ToastUtils.show(
                        if (enabled)
                            resources.getString(R.string.Text_1120_L)
                        else
                            resources.getString(R.string.Text_1708_L)
                    )
                }
            }
        }
    }

    /**
     * Only shows the success or failure toast for a report; the page content is left as it is.
     */
    private fun onReportResultEvent(enabled: Boolean) {
        Logger2.info("BaseCommentActivity", "report-content refresh page")
        ToastUtils.show(
            resources.getString(
                if (enabled)
                    R.string.E_374_L
                else
                    R.string.E_375_L
            )
        )
    }

    /**
     * The flag is ignored: any REMOVE_CONTENT event shows the removal toast and closes the page.
     */
    private fun onRemoveContentEvent(enabled: Boolean) {
        Logger2.info("BaseCommentActivity", "report-content refresh page")
        ToastUtils.show(resources.getString(R.string.Text_1630_L))
        finish()
    }

    private fun onPostCommentEvent(enabled: Boolean) {
        if (enabled) {
            viewModel.refreshDetail()
        }
    }

    /**
     * Acts only when the event carries a status and its first element equals activityId, so
     * collect events for other posts are ignored. currentStatus 2 is treated as now collected,
     * which sends "favorite" and the matching toast. The local flag is then toggled and not
     * re-read from the server.
     */
    private fun onCollectEvent(pair: Pair<Any, Any?>) {
        pair.second?.let {
            if (activityId == pair.first as Int) {
                if ((pair.second as PostStatus).currentStatus == 2) {
                    StatisticReporter.reportSocialEvent("favorite", postId, 3)//收藏
                } else {
                    StatisticReporter.reportSocialEvent("unfavorite", postId, 3)//取消收藏
                }
                ToastUtils.show(if ((pair.second as PostStatus).currentStatus == 2) R.string.C_50_L else R.string.C_51_L)
                activitiesDetail.toggleCollect()
                updateCollectIcon()
            }
        }
    }

    /**
     * Checks the signup conditions first. If pass is 0, the returned items go to CondiDialog.
     * Otherwise an empty or missing signup_form submits the signup directly behind a loading
     * dialog, and a non-empty one opens EnrollmentActivity to fill the form.
     */
    private fun checkSignUpAndEnroll(code: Int) {
        val callback = object : RequestCallback<CircleSignBean>() {
            override fun onResult(result: ResultSupport<CircleSignBean>) {
                if (isFinishing) return
                if (result?.getData()?.pass == 0) {
                    var items = result?.getData()?.items
                    CondiDialog(this@ActivititesDetailsActivity, items ?: arrayListOf(), 2)
                } else {
                    var sign_in_formField = result?.getData()?.signup_form
                    if (sign_in_formField.isNullOrEmpty()) {
                        this@ActivititesDetailsActivity.showLoadingDialog()
                        submit()
                    } else {
                        EnrollmentActivity.start(
                            this@ActivititesDetailsActivity,
                            activitiesDetail.activity_info.post_id,
                            activitiesDetail.id
                        )
                    }
                }
            }

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                Logger2.error("getData", "onError: " + msg + "错误码：" + status)
                ToastUtils.show(msg)
            }
        }
        // The request is keyed by the activity_info post_id, not the detail id, together with the
        // city code the caller passes in.
        val map = HashMap<String, Any>()
        map["post_id"] = activitiesDetail.activity_info.post_id
        map["city_code"] = code
        ActivityApi.checkOfficialSignup(map, callback)

    }

    /**
     * Collapses the app bar and smooth-scrolls the comment list to the item just after the marker
     * string, but only when the app bar, input view and list together are taller than the display.
     * The 500 ms delay gives the list time to lay out new data before heights and positions are
     * read.
     */
    fun scrollToSection(list: List<Any>) {
        val appBarLayout = binding.appBar
        appBarLayout.postDelayed({
            if (DensityUtil.getDisplayHeight(this) <
                (binding.appBar.height + binding.bottomView.getInputView().height + binding.rvArticleComments.height)
            ) {
                appBarLayout.setExpanded(false, true)
                // indexOf gives -1 when the marker is absent, so the target falls to index 0, the
                // first list item.
                val index =
                    list.indexOf(appBarLayout.resources.getString(R.string.B_161_C_20)) + 1
                // Adapter positions count the header view, so headerLayoutCount is added; with one
                // header and the item at data index 4, the scroller targets position 5.
                val position =
                    (binding.rvArticleComments.adapter as ActivitiesDetailAdapter).getItemPosition(list[index]) +
                        (binding.rvArticleComments.adapter as ActivitiesDetailAdapter).headerLayoutCount
                val linearSmoothScroller = LinearTopSmoothScroller(this@ActivititesDetailsActivity)
                linearSmoothScroller.targetPosition = position
                binding.rvArticleComments.layoutManager?.startSmoothScroll(linearSmoothScroller)
            }
        }, 500)
    }

    /**
     * A collected post always shows the filled icon; otherwise the icon follows the title bar
     * style. The collect button is made invisible (space kept) when usertype_in_group is 1.
     */
    private fun updateCollectIcon() {
        val collectIcon = when {
            activitiesDetail.isCollect -> {
                R.mipmap.ic_title_collected_xx
            }
            isTitleWhite -> {
                R.mipmap.ic_title_collect_def_white_xx
            }
            else -> {
                R.mipmap.ic_title_collect_def_xx
            }
        }

        binding.titleBar.rightSecondImageView?.setImageResource(collectIcon)
        binding.titleBar.rightSecondImageView?.visibility =
            if (activitiesDetail.usertype_in_group == 1) View.INVISIBLE else View.VISIBLE
    }

    /**
     * With no web images, only the tapped image is previewed. Otherwise non-network URLs are
     * filtered out and the cover is put first, so the tapped URL's index counts the cover: for
     * images [a, b] and a tap on b, the list is [cover, a, b] and the index is 2.
     */
    fun showImagePreview(imageList: Array<String>?, imageUrl: String) {
        if (imageList.isNullOrEmpty()) {
            NavigationUtils.showImageList(this, arrayListOf(imageUrl), 0, true)
        } else {
            val imagesUrls = imageList.filter { ImageUtils.isNetworkUrl(it) }
                .toCollection(ArrayList())
            imagesUrls.add(0, activitiesDetail.coverImage)
            val index = imagesUrls.indexOf(imageUrl)
            NavigationUtils.showImageList(this, imagesUrls, index, true)
        }
        StatisticReporter.reportArticleEvent("viewPicture", postId, 3)
    }

    /**
     * Starts in the transparent, white-icon title style that matches isTitleWhite = true, because
     * the cover is fully shown on open.
     */
    private fun initPageView() {
        applyStatusBarStyle(true)
        with(binding.titleBar) {
            setBackgroundColor(Color.TRANSPARENT)
            leftView.setImageResource(R.mipmap.icon_back_white)
            rightImageView?.setImageResource(R.mipmap.ic_title_more_white)
            // loginClick is used for the more, collect and signup-list buttons so they only act
            // for a logged-in user; the options dialog gets the member type, whether is_join is 2,
            // and the recommend flag.
            rightImageView?.loginClick {
                ActivityDetailDialogs.showOptionsDialog(
                    this@ActivititesDetailsActivity,
                    this@ActivititesDetailsActivity,
                    activitiesDetail.usertype_in_group,
                    activitiesDetail.group_info?.is_join == 2,
                    activitiesDetail.is_recommend_in_group
                )
            }
            rightSecondImageView?.setImageResource(R.mipmap.ic_title_collect_def_white_xx)
            rightSecondImageView?.loginClick {
                articleViewModel.collectArticle(activityId)
            }
        }
        binding.ivCover.setMultiClick {
            val imgList = webViewHelper.imageUrls
            showImagePreview(imgList, activitiesDetail.coverImage)
        }
        // Both the signup avatar strip and the link next to it open the same page:
        // HaveSignUpActivity for usertype_in_group 3 or 0, and PublicationOfActivity for any other
        // type.
        binding.activitiesMove.loginClick {
            if (activitiesDetail.usertype_in_group == 3 || activitiesDetail.usertype_in_group == 0) {
                HaveSignUpActivity.start(this, activitiesDetail.id)
            } else {
                PublicationOfActivity.start(this, activitiesDetail.id)
            }
        }
        binding.activitedTo.loginClick {
            if (activitiesDetail.usertype_in_group == 3 || activitiesDetail.usertype_in_group == 0) {
                HaveSignUpActivity.start(this, activitiesDetail.id)
            } else {
                PublicationOfActivity.start(this, activitiesDetail.id)
            }
        }
        // Kept outside the listener so that it persists between callbacks; it stays 0 until the
        // first callback reads the cover height.
        var collapsingImageHeight = 0
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            Logger2.debug("AppBarTest", "offset --> ${abs(verticalOffset)}   ---   $collapsingImageHeight")

            // The first callback only records the cover height and does no restyling, because
            // comparing offsets against a height of 0 would be meaningless.
            if (collapsingImageHeight == 0) {
                collapsingImageHeight = binding.ivCover.height
                return@OnOffsetChangedListener
            }

            when {
                // Each branch also checks the current style, so the bar is restyled once per
                // crossing. With a 600 px cover, offset -600 or beyond turns the bar white with
                // grey icons, and any offset smaller than that turns it back to transparent.
                abs(verticalOffset) >= collapsingImageHeight && isTitleWhite -> {
                    with(binding.titleBar) {
                        setBackgroundColor(Color.WHITE)
                        leftView.setImageResource(R.mipmap.ic_back_gary)
                        rightImageView?.setImageResource(R.mipmap.ic_title_more_gray)

                        val collectIcon = if (activitiesDetail.isCollect) {
                            R.mipmap.ic_title_collected_xx
                        } else {
                            R.mipmap.ic_title_collect_def_xx
                        }
                        rightSecondImageView?.setImageResource(collectIcon)
                    }
                    isTitleWhite = false
                    applyStatusBarStyle(false)
                }
                abs(verticalOffset) < collapsingImageHeight && !isTitleWhite -> {
                    with(binding.titleBar) {
                        setBackgroundColor(Color.TRANSPARENT)
                        leftView.setImageResource(R.mipmap.icon_back_white)
                        rightImageView?.setImageResource(R.mipmap.ic_title_more_white)

                        val collectIcon = if (activitiesDetail.isCollect) {
                            R.mipmap.ic_title_collected_xx
                        } else {
                            R.mipmap.ic_title_collect_def_white_xx
                        }
                        rightSecondImageView?.setImageResource(collectIcon)
                    }
                    isTitleWhite = true
                    applyStatusBarStyle(true)
                }
            }
        })
        // A pull-to-refresh reloads the whole detail, while loading more asks only for further
        // comments of postId.
        binding.loadMore.setOnRefreshListener { initPageData() }
        binding.loadMore.setOnLoadMoreListener { viewModel.loadMoreComments(postId) }

        with(binding.rvArticleComments) {
            // The header is added when the adapter is created, so every adapter position is
            // shifted by headerLayoutCount, which scrollToSection accounts for.
            adapter = ActivitiesDetailAdapter().apply {
                addHeaderView(headerBinding.root)
            }
            layoutManager = LinearLayoutManager(this@ActivititesDetailsActivity)
        }

        webViewHelper.setupWebView()
        StatisticReporter.reportArticleEvent("browse", activityId, 3)
    }

    private fun observeMessage() {
        // When the loading event emits false, the ActivititesDetailsDelayedFinish block is
        // launched with this activity.
        viewModel.loadingEvent.observe(this) {
            if (!it) {
                launch(block = ActivititesDetailsDelayedFinish(this@ActivititesDetailsActivity))
            }
        }

        // Renders each new detail: it replaces activitiesDetail, then fills the cover, title, web
        // content, circle card, status label, time, address, cities, signup list, conditions,
        // counts and signup bar from it.
        viewModel.detailEvent.observe(this) {
            activitiesDetail = it
            updateCollectIcon()
            // The image URL is built for the cover's measured width, so a width of 0 reaches
            // buildImageUrlByWidth if the view has not been measured yet.
            binding.ivCover.loadImage(
                ImageUtils.buildImageUrlByWidth(it.coverImage, binding.ivCover.measuredWidth)
            )
            binding.tvTitle.text = it.title
            webViewHelper.loadHtml(it.content, it.css)
            // The circle card is shown only when the launcher did not ask to hide it and the
            // detail has group_info; the !! is covered by the null check just before.
            if (!hideGroupInfo && it.group_info != null) {
                headerBinding.cbvBottom.visibility = View.VISIBLE
                headerBinding.cbvBottom.setData(it.group_info!!, true)
            } else {
                headerBinding.cbvBottom.visibility = View.GONE
            }
            // Statuses 1, 2 and 3 each get their own text and background; any other value,
            // including 0, falls to the last style.
            var status = it.activity_info.status
            if (status == 1) {
                binding.activityStatus.text = getString(R.string.Text_2199_L)
                binding.activityStatus.setBackgroundResource(R.drawable.rect_iblue_r3)
            } else if (status == 2) {
                binding.activityStatus.text = getString(R.string.Text_1067_L)
                binding.activityStatus.setBackgroundResource(R.drawable.rect_df001f_r3)
            } else if (status == 3) {
                binding.activityStatus.text = getString(R.string.Text_1068_L)
                binding.activityStatus.setBackgroundResource(R.drawable.rect_2c2d2e_r3)
            } else {
                binding.activityStatus.text = getString(R.string.Text_1066_L)
                binding.activityStatus.setBackgroundResource(R.drawable.rect_7c828c_r3)
            }
            headerBinding.abvBottom.bind(it, true, true)
            binding.bottomView.getArticleActionView().setData(it)
            binding.bottomView.getArticleActionView()
                .setCommentClick(ActivititesDetailsScrollToSectionClick(this))
            // The member type is stored in the session so that other screens can read the type of
            // the last opened activity.
            UserSessionStore.getInstance().setUsertypeInGroup(it.usertype_in_group)
            if (activitiesDetail.topic.isNullOrEmpty()) {
                binding.floatLayout.visibility = View.GONE
            } else {
                binding.floatLayout.visibility = View.VISIBLE
                binding.floatLayout.setFloatData(TopicFloatAdapter(this))
            }
            // startTime and end_time are in seconds and are scaled to milliseconds for the date
            // helpers. When both fall on the same day, the end shows only HH:mm, such as "start -
            // 18:30"; otherwise both ends use the full date pattern.
            var isSameDay =
                TimeUtils.isSameDay(
                    activitiesDetail.activity_info.startTime * 1000,
                    activitiesDetail.activity_info.end_time * 1000
                )
            var startTime = DateUtils.formatDate(
                activitiesDetail.activity_info.startTime * 1000,
                getString(R.string.date_pattern_yyyyMdHHmm)
            )
            var endTime = if (isSameDay) {
                DateUtils.formatDate(
                    activitiesDetail.activity_info.end_time * 1000,
                    "HH:mm"
                )
            } else {
                DateUtils.formatDate(
                    activitiesDetail.activity_info.end_time * 1000,
                    getString(R.string.date_pattern_yyyyMdHHmm)
                )
            }
            binding.tvActivititesTime.text = "$startTime - $endTime"
            if (activitiesDetail.activity_info.address.isNullOrEmpty()) {
                binding.llActivitiesAddress.visibility = View.GONE
            } else {
                binding.llActivitiesAddress.visibility = View.VISIBLE
                binding.tvActivititesAddress.text = activitiesDetail.activity_info.address
            }
            if (activitiesDetail.activity_info.city_list.isNullOrEmpty()) {
                binding.llActivitiesCity.visibility = View.GONE
            } else {
                binding.llActivitiesCity.visibility = View.VISIBLE
                // Each city name is followed by a space, so ["A", "B"] shows as "A B " with a
                // trailing space.
                var builder = StringBuilder()
                for (cityBean in activitiesDetail.activity_info.city_list) {
                    builder.append(cityBean.name)
                    builder.append(" ")
                }
                binding.llActivititesCityTv.text = builder.toString()
            }
            // An empty signup list hides the avatar strip and shows the no-signup text. A
            // non-empty one only feeds the strip and sets no visibility on it.
            if (activitiesDetail.activity_signup_list.isNullOrEmpty()) {
                binding.activitiesMove.visibility = View.GONE
                binding.tvNoSignup.visibility = View.VISIBLE
            } else {
                binding.tvNoSignup.visibility = View.GONE
                binding.activitiesMove.setData(activitiesDetail.activity_signup_list)
            }

            if (activitiesDetail.activity_info.signup_conditions.isNullOrEmpty()) {
                binding.llActivitiesLimit.visibility = View.GONE
            } else {
                // The conditions are joined with " | " only between items, so ["A", "B", "C"]
                // gives "A | B | C".
                var builder = StringBuilder()
                val itemNum = activitiesDetail.activity_info.signup_conditions.size
                for (i in activitiesDetail.activity_info.signup_conditions.withIndex()) {
                    builder.append(i.value)
                    if (i.index < itemNum - 1) {
                        builder.append(" | ")
                    }
                }
                binding.tvActivititesLimit.setMText(builder.toString())
                binding.tvActivititesLimit.setTextColor(
                    DisplayViewUtils.getColorCompat(
                        this@ActivititesDetailsActivity,
                        R.color.color_7C828C
                    )
                )
                binding.tvActivititesLimit.setLineSpacingDP(0)
            }
            // Fills the format string with the current signup count and the limit, in that order.
            binding.tvSign.text = String.format(
                getString(R.string.Text_2189_L),
                activitiesDetail.activity_info.users_num,
                activitiesDetail.activity_info.users_limit
            )

            // The signup bar is hidden when can_signup is 1, the status is 3, or the user's member
            // type is 1 or 2. Otherwise, signup_status 0 in status 1 or 2 enables the button, and
            // statuses 1 and 3 show disabled grey states. For any other combination, the button
            // keeps its previous look.
            if (activitiesDetail.activity_info.can_signup == 1 || activitiesDetail.activity_info.status == 3) {
                binding.llSignup.visibility = View.GONE
            } else {
                if (activitiesDetail.usertype_in_group == 1 || activitiesDetail.usertype_in_group == 2) {
                    binding.llSignup.visibility = View.GONE
                } else {
                    binding.llSignup.visibility = View.VISIBLE
                    if (activitiesDetail.signup_status == 0 && (activitiesDetail.activity_info.status == 1
                                || activitiesDetail.activity_info.status == 2)
                    ) {
                        binding.bottomBtn.setBackgroundResource(R.drawable.rect_2c2d2e_r10)
                        binding.bottomBtn.text = getString(R.string.Text_2190_L)
                        binding.bottomBtn.isEnabled = true
                    } else if (activitiesDetail.signup_status == 1) {
                        binding.bottomBtn.setBackgroundResource(R.drawable.rect_7c828c_r10)
                        binding.bottomBtn.text = getString(R.string.Text_2203_L)
                        binding.bottomBtn.isEnabled = false
                    } else if (activitiesDetail.signup_status == 3) {
                        binding.bottomBtn.setBackgroundResource(R.drawable.rect_7c828c_r10)
                        binding.bottomBtn.text = getString(R.string.Text_2202_L)
                        binding.bottomBtn.isEnabled = false
                    }
                }
            }
        }

        // Each list replaces the adapter data and ends the refresh spinner. The one-time scroll
        // and input opening happen only on the first list, and the input waits 450 ms so the list
        // can settle first.
        viewModel.listItems.observe(this) { list ->
            binding.loadMore.finishRefresh()
            (binding.rvArticleComments.adapter as ActivitiesDetailAdapter).setNewInstance(list.toMutableList())
            if (isFirstDataLoad) {
                isFirstDataLoad = false
                if (scrollToComment) {
                    scrollToSection(list)
                }
                if (showInputOnOpen) {
                    binding.bottomView.postDelayed({
                        binding.bottomView.visibility = View.VISIBLE
                        binding.bottomView.showInput()
                    }, 450)
                }
            }
        }

        // Merges only the counts and the recommend flag into the current detail object instead of
        // replacing it, then redraws the header action bar.
        viewModel.detailLiveData.observe(this) { counts ->
            binding.loadMore.finishRefresh()
            activitiesDetail.apply {
                commentsNum = counts.commentsNum
                agrees = counts.agrees
                shares = counts.shares
                setis_recommend_group(counts.is_recommend_in_group)
            }
            headerBinding.abvBottom.bind(activitiesDetail, true, true)
        }

        // Any CommentEmptyItem placeholder is removed before appending, so the empty-state row
        // does not stay above newly loaded comments; the load-more spinner is stopped even when
        // nothing came back.
        viewModel.moreComments.observe(this) { items ->
            if (!items.isNullOrEmpty()) {
                (binding.rvArticleComments.adapter as ActivitiesDetailAdapter).run {
                    val emptyItems = data.filterIsInstance<CommentEmptyItem>()
                    if (emptyItems.isNotEmpty()) {
                        data.removeAll(emptyItems)
                    }
                    data.addAll(items)
                    notifyDataSetChanged()
                }
            }
            binding.loadMore.finishLoadMore()
        }

        LiveEventBus.get<Any?>("key_detail_empty_btn_click").observe(this) {
            binding.bottomView.visible()
            binding.bottomView.showInput()
        }

        // The pair's first element is cast to Int in onCollectEvent, so events posted on this key
        // need an Int id there.
        LiveEventBus.get<Pair<Any, Any?>>("KEY_COLLECT_ARTICLE").observe(this) {
            onCollectEvent(it)
        }

        LiveEventBus.get<Boolean>("LOGOFF_USER").observe(this) {
            onLogoffUserEvent(it)
        }

        LiveEventBus.get<Boolean>("isFinishReading").observe(this) {
            onReadingFinished(it)
        }

        LiveEventBus.get<Boolean>("BLOCK_USER").observe(this) {
            onBlockUserResult(it)
        }

        LiveEventBus.get<Boolean>("REPORT_CONTENT").observe(this) {
            onReportResultEvent(it)
        }

        LiveEventBus.get<Boolean>("REMOVE_CONTENT").observe(this) {
            onRemoveContentEvent(it)
        }

        // After a refresh, the list currently in the adapter is scrolled to its comment section,
        // with the same height check as the first open.
        viewModel.refreshDone.observe(this) {
            val list = (binding.rvArticleComments.adapter as ActivitiesDetailAdapter).data
            scrollToSection(list)
        }

        LiveEventBus.get<Boolean>("POST_COMMENT").observe(this) {
            onPostCommentEvent(it)
        }

        // Any comment removal reloads the detail and counts for postId.
        LiveEventBus.get<Any?>("REMOVE_COMMENT").observe(this) {
            viewModel.refreshDetails(postId)
        }

        LiveEventBus.get<Any?>("key_comment_click").observe(this) {
            binding.bottomView.visibility = View.VISIBLE
        }

        // Pads the bottom of the input view by the keyboard height so the input stays above the
        // keyboard, and resets the padding to 0 when the keyboard hides.
        KeyboardHelper.observe(this, object : KeyboardHelper.KeyboardListener {
            override fun onKeyboardShown(keyboardHeight: Int) {
                Logger2.debug("BaseCommentActivity", "键盘显示 $keyboardHeight")
                binding.bottomView.getInputView().setPadding(0, 0, 0, keyboardHeight)
            }

            override fun onKeyboardHidden(keyboardHeight: Int) {
                Logger2.debug("BaseCommentActivity", "键盘隐藏 $keyboardHeight")
                binding.bottomView.getInputView().setPadding(0, 0, 0, 0)
            }

        })

    }

    override fun createViewBinding(): ActivityAcitivitiesDetailBinding {
        return ActivityAcitivitiesDetailBinding.inflate(layoutInflater)
    }

    /**
     * postId has to be set before observeMessage and initPageData use it. initPageView sets up the
     * adapter that the list observers cast to, before the first load is requested.
     */
    override fun initViews() {
        super.initViews()
        postId = intent.getIntExtra("key_activities_id", 0)
        observeMessage()
        initPageView()
        initPageData()
        applyStatusBarStyle(isTitleWhite)
        // submit posts this key after a successful signup, so the detail reloads with the new
        // signup state.
        LiveEventBus.get<Any?>("refreshactivities").observe(this) {
            viewModel.loadDetail(postId)
        }
        // The comment input starts disabled when the page opens.
        binding.bottomView.setInputEnabled(false)
    }

    private fun initPageData() {
        viewModel.loadDetail(postId)
    }

    /**
     * The intent extras are read before super.onCreate, so the fields are set before onInit and
     * the observers use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        activityId = intent.getIntExtra("key_activities_id", 0)
        scrollToComment = intent.getBooleanExtra("key_scroll_to_comment", false)
        showInputOnOpen = intent.getBooleanExtra("key_detail_show_input", false)
        hideGroupInfo = intent.getBooleanExtra("isShowGroupInfo", false)
        super.onCreate(savedInstanceState)
    }

    /**
     * Sends the signup with only the activity_info post_id. On success it opens the shared result
     * screen and broadcasts "refreshactivities" so this page reloads.
     */
    private fun submit() {
        val callback = object : RequestCallback<Int>() {
            override fun onResult(result: ResultSupport<Int>) {
                // The loading dialog was shown by checkSignUpAndEnroll, and both result paths
                // dismiss it.
                if (isFinishing) return
                dismissLoading()
                CommonRequestResultActivity.start(
                    this@ActivititesDetailsActivity,
                    getString(R.string.E_81_C_24),
                    getString(R.string.Text_2212_L),
                    1,
                    getString(R.string.BT_03)
                )
                LiveEventBus.get<Boolean>("refreshactivities").post(true)
            }

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                dismissLoading()
                ToastUtils.show(msg)

            }

        }
        val map = HashMap<String, Any>()
        map["post_id"] = activitiesDetail.activity_info.post_id
        ActivityApi.submitSignup(map, callback)
    }

    override fun getViewModelClass(): Class<ActivitiesDetailsViewModel> {
        return ActivitiesDetailsViewModel::class.java
    }

    /**
     * Comment requests made by the base class are tied to activityId, not to postId.
     */
    override fun getParentId(): Int {
        return activityId
    }

    override fun getBottomView(): ArticleDetailBottomView? {
        return binding.bottomView
    }

    override fun getParentNickName(): String {
        return activitiesDetail.getUserNickName(this)
    }

    override fun getInputView(): CommentInputView {
        return binding.bottomView.getInputView()
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.rvArticleComments
    }

    override fun getRequestType(): Int {
        return 2001
    }

    override fun onStart() {
        super.onStart()
        startTimeMillis = System.currentTimeMillis()
    }

    /**
     * Integer division drops partial seconds in each stretch: 2500 ms adds 2, and visits under one
     * second add nothing.
     */
    override fun onStop() {
        super.onStop()
        val duration = System.currentTimeMillis() - startTimeMillis
        readSeconds += (duration / 1000).toInt()
    }

    /**
     * The total is reported once, when the activity is destroyed, with activityId.
     */
    override fun onDestroy() {
        super.onDestroy()
        StatisticReporter.reportArticleEventWithDuration("duration", readSeconds, activityId, 3)
    }

    /**
     * is_join 2 is treated as already a member, so the shared callback goes to the leave dialog;
     * any other value goes to the join flow. A result with current_status 2 shows the joined
     * toast, and any other result counts as leaving and reports "exit". Both results and failures
     * reload the detail so the membership shown is current.
     */
    override fun joined(joinStatus: Boolean) {
        var callback = object : RequestCallback<JoinCircleBean>() {
            override fun onResult(result: ResultSupport<JoinCircleBean>) {
                if (isFinishing) return
                if (result?.getData()?.current_status == 2) {
                    ToastUtils.show(R.string.Text_2170_L)
                } else {
                    ToastUtils.show(R.string.Text_2176_L)
                    StatisticReporter
                        .reportGroupEvent("exit", activitiesDetail.group_info?.id ?: 0)
                }
                initPageData()
            }

            override fun onFailure(msg: String, status: Int) {
                Logger2.debug("JoinedRequest：", msg)
                if (isFinishing) return
                ToastUtils.show(msg)
                initPageData()
            }
        }
        if (activitiesDetail.group_info?.is_join == 2) {
            showLeaveCircleDialog(callback)
        } else {
            joinCircleInCity(
                activitiesDetail.group_info?.id ?: 0,
                callback
            )
        }
    }

    /**
     * The flag is inverted for the request: a current value of 1 sends is_recommend 2, and any
     * other value sends 1. The toast is chosen by the incoming value, and the detail reloads on
     * success.
     */
    override fun recomment(recommend: Int) {
        StatisticReporter.reportSocialEvent("recommend", postId, 3)
        val map = HashMap<String, Any>()
        map["post_id"] = activitiesDetail.id
        map["is_recommend"] = if (recommend == 1) 2 else 1
        CircleApi.recommendCircles(map, object : RequestCallback<String>() {
            override fun onResult(result: ResultSupport<String>) {
                if (isFinishing) return
                if (recommend == 1) {
                    ToastUtils.show(getString(R.string.Text_2194_L))
                } else {
                    ToastUtils.show(getString(R.string.Text_2195_L))
                }
                viewModel.refreshDetails(postId)
            }

            override fun onFailure(msg: String, status: Int) {
                if (isFinishing) return
                ToastUtils.show(msg)
            }
        })
    }

    /**
     * Sends the chosen category to the statistics, then files the report through the article view
     * model; the result comes back on REPORT_CONTENT.
     */
    override fun report(category: Int) {
        StatisticReporter.reportArticle(this, postId, 3, category)
        articleViewModel.reportContent(postId, 4, category)
    }

    /**
     * The delete statistic is sent before the user confirms. The removal runs only from the
     * dialog's confirm lambda, and its result arrives on REMOVE_CONTENT.
     */
    override fun remove() {
        StatisticReporter.reportArticleEvent("delete", activitiesDetail.id, 3)
        BbsContentDialogHalper
            .showRemoveContentDialog(this, activitiesDetail.isArticle()) {
                articleViewModel.removeContent(activitiesDetail.id)
            }
    }

    override fun isParentAuthor(): Boolean {
        return activitiesDetail.isAuthor()
    }

    /**
     * The share result toast is skipped for the copy platform, but the share count and the result
     * statistic are sent for every platform, whether or not the share succeeded.
     */
    override fun share() {
        StatisticReporter.reportSocialEvent("share", activityId, 3)
        this.share(
            this,
            activitiesDetail.title,
            ImageUtils.buildCompressedImageUrl(activitiesDetail.coverImage),
            activitiesDetail.getShareDesc(this),
            activitiesDetail.sharesUrl
        ) { success, platform ->
            if (platform != SharePlatform.COPY) {
                if (success) {
                    ToastUtils.show(resources.getString(R.string.B2_8_Text_01))
                } else {
                    ToastUtils.show(resources.getString(R.string.B2_8_Text_02))
                }
            }
            articleViewModel.countShare(postId)
            StatisticReporter
                .reportArticleShareResult(postId, 3, success, UMShareUtil.getPlatformKey(platform))
        }
    }

    /**
     * The bottom signup button joins the base class's action listeners, so it is cleared and bound
     * at the same times as they are.
     */
    override fun clearActionClick() {
        super.clearActionClick()
        binding.bottomBtn.setOnClickListener(null)
    }

    override fun bindActionClick() {
        super.bindActionClick()
        binding.bottomBtn.setOnClickListener(this)
    }

    /**
     * A logged-out user is sent to login first. getIsOfficial 1 signs up directly behind a loading
     * dialog, 2 runs the condition check with the session city code, and any other value does
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bottom_btn -> {
                if (!UserSessionStore.getInstance().isLoggedIn) {
                    NavigationUtils.openAppLogin(this)
                    return
                }
                if (activitiesDetail.getIsOfficial() == 1) {
                    this.showLoadingDialog()
                    applyOfficialActivity(activitiesDetail.activity_info.post_id)
                } else if (activitiesDetail.getIsOfficial() == 2) {
                    checkSignUpAndEnroll(UserSessionStore.getInstance().cityCode)
                }
            }

        }
    }
}
