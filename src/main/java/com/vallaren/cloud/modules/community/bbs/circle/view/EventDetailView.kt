/*
 * Renders one CityWideBean entry into an inflated layout with these sections: group count, title
 * or body text, a middle media area, a hot comment, a bottom bar and topic tags. setData is the
 * entry point. It stores the bean, fills each section, builds the media area through bindCover,
 * and then attaches click handlers with setupListeners. Every section is both shown and hidden on
 * each call, so one view can be bound again with a different bean. The handlers read the stored
 * bean at click time, so they always act on the bean set last.
 */
package com.vallaren.cloud.modules.community.bbs.circle.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.EventDetailTopViewBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.circle.bean.CityWideBean
import com.vallaren.cloud.modules.community.detail.ArticleDetailActivity
import com.vallaren.cloud.modules.community.detail.MomentDetailActivity
import com.vallaren.cloud.modules.community.topic.TopicFloatAdapter
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.view.SquaredPaperView
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.widget.util.loadImageInternal
import com.vallaren.widget.util.loadImageSized
import com.vallaren.widget.util.setMultiClick
import image.ImageSize

/**
 * 悦圈：活动详情页展示
 *
 */
class EventDetailView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    private lateinit var binding: EventDetailTopViewBinding

    /**
     * Called from both constructors, so binding is assigned before any other member can use it.
     */
    private fun initBinding() {
        val view = LayoutInflater.from(context)
        // Passing this as the parent attaches the inflated layout as this view's children.
        binding = EventDetailTopViewBinding.inflate(view, this)
    }

    /**
     * Holds the bean from the last setData call. It stays null before the first call, so clicks
     * before then do nothing.
     */
    private var cityWideData: CityWideBean? = null


    fun setData(data: CityWideBean) {
        cityWideData = data
        // When group_info is null, numberOf is hidden. It is made visible again on a later
        // call that has data.
        data.group_info?.let {
            binding.numberOf.visibility = VISIBLE
            binding.numberOf.setData(it)
        } ?: kotlin.run {
            binding.numberOf.visibility = GONE
        }
        // Moments show only the body text, capped at three lines, and never the title. Other
        // entries show only the title and hide the body.
        if (data.isMoment) {
            binding.tvArticleTitle.visibility = GONE
            if (data.content.isNullOrEmpty()) {
                binding.tvArticleContent.visibility = GONE
            } else {
                binding.tvArticleContent.visibility = VISIBLE
                binding.tvArticleContent.maxLines = 3
                binding.tvArticleContent.text = data.content
            }
        } else {
            if (!data.title.isNullOrEmpty()) {
                binding.tvArticleTitle.visibility = VISIBLE
                binding.tvArticleTitle.text = data.title
            } else {
                binding.tvArticleTitle.visibility = GONE
            }
            binding.tvArticleContent.visibility = GONE
        }
        //加中间的内容
        bindCover(data)

        if (data.hotComment == null) {
            //热门评论不存在
            binding.cslHotComment.visibility = GONE
        } else {
            // The subtitle is the string resource followed by a full-width colon.
            binding.tvBbsHotSubtitle.text =
                context.getString(R.string.Text_1926_L) + "："
            binding.cslHotComment.visibility = VISIBLE
            // The avatar URL is sized to the avatar's layout height. An empty URL shows the
            // default avatar, which is also used as the loading placeholder.
            if (!TextUtils.isEmpty(data.hotComment!!.userAvatar)) {
                binding.ivHotCommentAvatar.loadImageInternal(
                    ImageUtils.buildImageUrlBySize(
                        data.hotComment!!.userAvatar,
                        binding.ivHotCommentAvatar.layoutParams.height
                    ),
                    R.mipmap.ic_default_avatar
                )
            } else {
                binding.ivHotCommentAvatar.setImageResource(R.mipmap.ic_default_avatar)
            }
            binding.tvHotCommentUserName.text = data.hotComment!!.getUserNickName(context)
            binding.tvHotCommentContent.text = data.hotComment!!.content
        }


        binding.atvBottom.bind(data)
        // A null or empty topic list hides the tag layout. Otherwise a new adapter is built on
        // every call.
        if (!data.topic.isNullOrEmpty()) {
            binding.floatLayout.visibility = VISIBLE
            binding.floatLayout.adapter = TopicFloatAdapter(data.topic)
        } else {
            binding.floatLayout.visibility = GONE
        }
        // Runs on every setData call, after the bean has been stored.
        setupListeners()
    }

    /**
     * 加载封面
     */
    fun bindCover(data: CityWideBean) {

        // Clears children from an earlier bind so covers and grids do not pile up.
        if (binding.flArticleMiddle.childCount != 0) {
            binding.flArticleMiddle.removeAllViews()
        }
        if (data.videos.isNullOrEmpty() && data.images.isNullOrEmpty() && data.coverImage.isNullOrEmpty()) {
            binding.flArticleMiddle.visibility = GONE
        } else {
            binding.flArticleMiddle.visibility = VISIBLE
            //如果是视频或者文章
            if (data.videos.isNullOrEmpty().not() || (data.type == 1 && data.coverImage.isNullOrEmpty().not())) {
                //屏幕宽度减去 36dp 边距
                val width = DensityUtils.getDisplayWidth(context) - DensityUtils.dp2px(context, 36f)
                // Articles use a reduced height. For example, a width of 1044 px gives (1044 *
                // 0.5899705).toInt() = 615 px. Every other entry is square.
                val height: Int = if (data.isArticle) ((width * 0.5899705f).toInt()) else width

                // The ImageSize passed to the loader below matches these layout params, so the
                // image is requested at the size it is drawn.
                val videoView = ImageFilterView(context)
                videoView.layoutParams = FrameLayout.LayoutParams(width, height)
                videoView.scaleType = ImageView.ScaleType.CENTER_CROP
                videoView.round = DensityUtils.dp2pxFloat(context, 4f)
                binding.flArticleMiddle.addView(videoView)
                val size = ImageSize(width, height) //当前布局的宽高

                //没有视频时加载封面图
                if (data.videos.isNullOrEmpty()) {
                    // Used only for a type 1 entry that has a cover image and no videos.
                    videoView.loadImageSized(
                        ImageUtils.buildCroppedImageUrl(
                            data.coverImage,
                            75,
                            width,
                            height,
                            true
                        ), size
                    )
                } else {
                    //视频加了一个遮罩处理
                    val playIcon = ImageFilterView(context)
                    playIcon.round = DensityUtils.dp2pxFloat(context, 4f)
                    // The play icon is added after the cover, so the FrameLayout draws it on top.
                    // It is a 60dp square centred over the cover.
                    val playViewWidth = DensityUtils.dp2px(context, 60f)
                    val params = FrameLayout.LayoutParams(playViewWidth, playViewWidth)
                    params.gravity = Gravity.CENTER
                    playIcon.layoutParams = params
                    playIcon.setImageResource(R.mipmap.ic_video_play)
                    binding.flArticleMiddle.addView(playIcon)

                    // Only the first video's cover image is shown.
                    videoView.loadImageSized(
                        ImageUtils.buildCroppedImageUrl(
                            data.videos!![0].coverImage,
                            75,
                            width,
                            height,
                            true
                        ), size
                    )
                }

            } else {
                //有图片
                if (data.images.isNullOrEmpty().not()) {
                    val squaredPaperView = SquaredPaperView(context)
                    // WRAP_CONTENT height, so the grid sets its own height.
                    val param = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                    squaredPaperView.layoutParams = param
                    binding.flArticleMiddle.addView(squaredPaperView)
                    // images is known to be non-empty from the check above.
                    squaredPaperView.setImageList(data.images!!)
                } else {
                    // Reached when there is a cover image but no video, the type is not 1 and
                    // there are no images. The area was just made visible, so it is hidden again
                    // here.
                    binding.flArticleMiddle.visibility = GONE
                }
            }

        }
    }

    /**
     * Clicking the title, body or middle area opens the detail screen. Clicking the hot comment
     * text opens the same screen with an extra true argument. Clicking the hot comment's avatar or
     * name opens that commenter's user page.
     */
    private fun setupListeners() {

        //跳转详情页
        val msgClickListener: (View) -> Unit = {
            cityWideData?.let {
                // isArticle picks the article screen. Anything else opens the moment screen, using
                // the same id.
                if (it.isArticle) {
                    ArticleDetailActivity.start(context, it.id)
                } else {
                    MomentDetailActivity.start(context, it.id)
                }
            }
        }

        //标题
        binding.tvArticleTitle.setMultiClick { msgClickListener(it) }
        //文章内容，没有不显示
        binding.tvArticleContent.setMultiClick { msgClickListener(it) }
        //中间区域跳转
        binding.flArticleMiddle.setMultiClick { msgClickListener(it) }

        //热门评论
        binding.tvHotCommentContent.setMultiClick {
            cityWideData?.let {
                if (it.isArticle) {
                    ArticleDetailActivity.start(context, it.id, true)
                } else {
                    MomentDetailActivity.start(context, it.id, true)
                }
            }
        }
        //用户首页
        val onUserPageListener: (View) -> Unit = {
            cityWideData?.let { bean ->
                bean.hotComment?.let { com ->
                    NavigationUtils.openNiutronZoneMain(context, com.userId)
                }
            }
        }
        // If there is no hot comment, these clicks do nothing.
        binding.ivHotCommentAvatar.setMultiClick { onUserPageListener(it) }
        binding.tvHotCommentUserName.setMultiClick { onUserPageListener(it) }
    }

}
