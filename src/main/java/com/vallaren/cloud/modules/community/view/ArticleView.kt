/*
 * Renders one community post as a card: bind copies an ArticleBean's text, media, hot comment,
 * circle info and topics into the inflated ViewArticleViewBinding, then installs click handlers.
 * The bean is kept in article, so the handlers read whichever post was bound last. bindMedia
 * rebuilds the middle FrameLayout on every bind, choosing between one cropped cover image (with a
 * play icon when there are videos) and a SquaredPaperView of images. setTopicId must be called
 * before bind, because bind uses topicId to rewrite data.topic.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ViewArticleViewBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.bean.ArticleBean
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
import log.Logger2 as Logger
import community.AdapterBinder

class ArticleView : ConstraintLayout {

    /**
     * Zero or below means no topic filtering; when positive, bind passes it to
     * AdapterBinder.excludeTopic and stores the result back into the bean's topic list.
     */
    private var topicId = 0

    /**
     * Set by initBinding in both constructors; bind, bindMedia and refresh assume it is already
     * inflated.
     */
    private lateinit var binding: ViewArticleViewBinding

    /**
     * Null until the first bind, so clicks before then do nothing.
     */
    private var article: ArticleBean? = null


    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
    }

    /**
     * Title, content and media area open the article or moment detail screen by id, and the hot
     * comment text does the same with true as the extra argument. The hot comment avatar and name
     * open the commenter's zone by userId. Each handler looks up article when clicked, not when it
     * is installed.
     */
    private fun bindListeners() {
        binding.tvArticleTitle.setMultiClick {
            article?.let {
                if (it.isArticle()) {
                    ArticleDetailActivity.start(context, it.id)
                } else {
                    MomentDetailActivity.start(context, it.id)
                }
            }
        }
        binding.tvArticleContent.setMultiClick {
            article?.let {
                if (it.isArticle()) {
                    ArticleDetailActivity.start(context, it.id)
                } else {
                    MomentDetailActivity.start(context, it.id)
                }
            }
        }
        binding.flArticleMiddle.setMultiClick {
            article?.let {
                if (it.isArticle()) {
                    ArticleDetailActivity.start(context, it.id)
                } else {
                    MomentDetailActivity.start(context, it.id)
                }
            }
        }
        binding.tvHotCommentContent.setMultiClick {
            article?.let {
                if (it.isArticle()) {
                    ArticleDetailActivity.start(context, it.id, true)
                } else {
                    MomentDetailActivity.start(context, it.id, true)
                }
            }
        }
        binding.ivHotCommentAvatar.setMultiClick {
            article?.let {
                it.getHotComment()?.let { comment ->
                    NavigationUtils.openNiutronZoneMain(context, comment.userId)
                }
            }
        }
        binding.tvHotCommentUserName.setMultiClick {
            article?.let {
                it.getHotComment()?.let { comment ->
                    NavigationUtils.openNiutronZoneMain(context, comment.userId)
                }
            }
        }
    }

    /**
     * Moments show only their content text and articles only their title, each hidden when empty;
     * the hot comment, circle row and topic chips are likewise hidden when their data is missing.
     * enableUserInfoClick is only forwarded to atvTitle.
     */
    fun bind(data: ArticleBean, enableUserInfoClick: Boolean = true) {
        article = data
        binding.atvTitle.bind(data, enableUserInfoClick)

        if (data.isMoment()) {
            binding.tvArticleTitle.visibility = View.GONE
            if (data.getContent().isNullOrEmpty()) {
                binding.tvArticleContent.visibility = View.GONE
            } else {
                binding.tvArticleContent.visibility = View.VISIBLE
                binding.tvArticleContent.text = data.getContent()
                Logger.d("ArticeView：Moment", "content：" + binding.tvArticleContent.text)
            }
        } else {
            binding.tvArticleContent.visibility = View.GONE
            if (data.title.isNullOrEmpty()) {
                binding.tvArticleTitle.visibility = View.GONE
            } else {
                binding.tvArticleTitle.visibility = View.VISIBLE
                binding.tvArticleTitle.text = data.title
                Logger.d("ArticeView：Artice", "title：" + binding.tvArticleTitle.text)
            }
        }

        bindMedia(data)

        // Null hides the whole hot comment block; otherwise the avatar falls back to
        // ic_default_avatar when its URL is empty, and that resource is also passed to
        // loadImageInternal.
        val hotComment = data.getHotComment()
        if (hotComment == null) {
            binding.cslHotComment.visibility = View.GONE
        } else {
            binding.tvBbsHotSubtitle.text = context.getString(R.string.Text_1926_L) + "："
            binding.cslHotComment.visibility = View.VISIBLE
            if (!hotComment.userAvatar.isNullOrEmpty()) {
                // The URL is sized by the avatar's layout height in pixels.
                binding.ivHotCommentAvatar.loadImageInternal(
                    ImageUtils.buildImageUrlBySize(
                        hotComment.userAvatar,
                        binding.ivHotCommentAvatar.layoutParams.height
                    ), R.mipmap.ic_default_avatar
                )
            } else {
                binding.ivHotCommentAvatar.setImageResource(R.mipmap.ic_default_avatar)
            }
            binding.tvHotCommentUserName.text = hotComment.getUserNickName(context)
            binding.tvHotCommentContent.text = hotComment.content
        }

        binding.atvBottom.bind(data, fromActivity = false)
        // Writes the filtered list back into the bean itself, so the change outlives this view;
        // atvBottom was bound above, before the filtering, and the topic chips below read the
        // filtered list.
        if (topicId > 0) {
            data.topic =
                AdapterBinder.excludeTopic(topicId, data.topic)
        }

        if (data.group_info != null) {
            binding.bottomCircle.visibility = View.VISIBLE
            binding.bottomCircle.setData(data.group_info)
        } else {
            binding.bottomCircle.visibility = View.GONE
        }

        if (!data.topic.isNullOrEmpty()) {
            binding.floatLayout.visibility = View.VISIBLE
            binding.floatLayout.adapter =
                TopicFloatAdapter(data.topic)
        } else {
            binding.floatLayout.visibility = View.GONE
        }

        // Runs after article is set; each bind installs fresh handlers on the same views.
        bindListeners()
    }

    /**
     * A single full-width image is used when there are videos or the post is an article with a
     * cover; otherwise the image grid is used. Example: a moment with only coverImage passes the
     * first check, reaches the grid branch, finds no images and ends up GONE.
     */
    private fun bindMedia(data: ArticleBean) {
        // The same view is bound again with new data, so earlier media children are dropped before
        // new ones are added.
        if (binding.flArticleMiddle.childCount != 0) {
            binding.flArticleMiddle.removeAllViews()
        }
        if (data.videos.isNullOrEmpty() && data.images.isNullOrEmpty() && data.coverImage.isNullOrEmpty()) {
            binding.flArticleMiddle.visibility = View.GONE
        } else {
            binding.flArticleMiddle.visibility = View.VISIBLE
            if (!data.videos.isNullOrEmpty() || (data.isArticle() && !data.coverImage.isNullOrEmpty())) {
                // Width is the display width minus 18dp on each side. If the display is 1080px and
                // dp2px gives 108px for 36dp, the width is 972px, an article's height is (972 ×
                // 0.5899705).toInt() = 573px, and a moment's height is 972px.
                val imageSquaredWidth =
                    DensityUtils.getDisplayWidth(context) - DensityUtils.dp2px(context, 18 * 2f)
                // articles show a wide cover, moments a square one
                val imageSquaredHeight = if (data.isArticle()) {
                    (imageSquaredWidth * 0.5899705f).toInt()
                } else {
                    imageSquaredWidth
                }
                val imageView = ImageFilterView(context).apply {
                    layoutParams =
                        FrameLayout.LayoutParams(imageSquaredWidth, imageSquaredHeight)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setRound(DensityUtils.dp2pxFloat(context, 4f))
                }
                binding.flArticleMiddle.addView(imageView)
                val size = ImageSize(
                    width = imageSquaredWidth,
                    height = imageSquaredHeight,
                )
                // Reaching here without videos means the post is an article with a non-empty
                // coverImage, by the branch condition above.
                if (data.videos.isNullOrEmpty()) {
                    imageView.loadImageSized(
                        url = ImageUtils.buildCroppedImageUrl(
                            data.coverImage,
                            75,
                            imageSquaredWidth,
                            imageSquaredHeight,
                            true,
                        ),
                        size
                    )
                } else {
                    // The 60dp play icon is added after the cover, so it draws centered on top of
                    // it; only the first video's cover is shown.
                    val videoView = ImageFilterView(context).apply {
                        setRound(DensityUtils.dp2pxFloat(context, 4f))
                    }
                    val width = DensityUtils.dp2px(context, 60f)
                    videoView.layoutParams = FrameLayout.LayoutParams(width, width).apply {
                        gravity = Gravity.CENTER
                    }
                    videoView.setImageResource(R.mipmap.ic_video_play)
                    binding.flArticleMiddle.addView(videoView)

                    imageView.loadImageSized(
                        url = ImageUtils.buildCroppedImageUrl(
                            data.videos!![0].coverImage,
                            75,
                            imageSquaredWidth,
                            imageSquaredHeight,
                            true,
                        ),
                        size
                    )
                }
            } else {
                // Checked again because the outer test also lets through moments that have only a
                // coverImage.
                if (!data.images.isNullOrEmpty()) {
                    val images = data.images!!
                    val imageView = SquaredPaperView(context).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                    }
                    binding.flArticleMiddle.addView(imageView)
                    imageView.setImageList(images)
                } else {
                    binding.flArticleMiddle.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Inflating with this as parent attaches the layout's views as children of this
     * ConstraintLayout.
     */
    private fun initBinding() {
        binding = ViewArticleViewBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Forwards only to the title header; the rest of the card keeps its last bound state.
     */
    fun refresh() {
        binding.atvTitle.refresh()
    }

    /**
     * Takes effect at the next bind, not on content already shown.
     */
    fun setTopicId(topicId: Int) {
        this.topicId = topicId
    }
}
