/*
 * Renders one community feed card for a CityWideBean, which is either a moment or an article. bind
 * fills the title or text, then updateMedia rebuilds the middle media area, then the hot-comment
 * row, topic tags and child views are filled, and setListener wires the clicks last. The
 * cityWideBean field is shared: bind stores it first, and every click handler reads it only when
 * tapped, so taps always act on the latest bound item. The layout is inflated once in init and
 * reused on every bind.
 */
package com.vallaren.cloud.modules.community.view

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
import androidx.core.view.isNotEmpty
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ViewArticleViewBinding
import com.vallaren.cloud.manager.ImageUtils
import com.vallaren.cloud.modules.community.bbs.circle.bean.CityWideBean
import com.vallaren.cloud.modules.community.detail.ArticleDetailActivity
import com.vallaren.cloud.modules.community.detail.MomentDetailActivity
import com.vallaren.cloud.modules.community.topic.TopicFloatAdapter
import com.vallaren.cloud.utils.NavigationUtils
import com.vallaren.cloud.view.SquaredPaperView
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.widget.util.gone
import com.vallaren.widget.util.loadImageInternal
import com.vallaren.widget.util.loadImageSized
import com.vallaren.widget.util.setMultiClick
import com.vallaren.widget.util.visible
import image.ImageSize

class CircleDetailsFeedView : ConstraintLayout {

    private lateinit var binding: ViewArticleViewBinding

    /**
     * Set by bind. Handlers do nothing until the first bind because they null-check it.
     */
    private var cityWideBean: CityWideBean? = null
    private var topicId: Int = 0

    /**
     * With no primary constructor, this init block runs after the super call in either secondary
     * constructor, so binding is ready before any bind call.
     */
    init {
        initBinding()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    /**
     * 初始化视图绑定
     */
    private fun initBinding() {
        // Passing this as the parent inflates the layout's children directly into this
        // ConstraintLayout.
        binding = ViewArticleViewBinding.inflate(LayoutInflater.from(context), this)
    }

    private fun updateMedia(data: CityWideBean) {
        // bind may run again on the same view, so old media children must be dropped first.
        // Otherwise a second grid or cover would stack on the first.
        if (binding.flArticleMiddle.isNotEmpty()) {
            binding.flArticleMiddle.removeAllViews()
        }
        if (data.videos.isNullOrEmpty() && data.images.isNullOrEmpty() && data.coverImage.isNullOrEmpty()) {
            binding.flArticleMiddle.gone()
            return
        }
        binding.flArticleMiddle.visible()
        // Moments with no video, and articles with no video and no cover, use the image grid. For
        // example, a moment with no video, no images and only a cover passes the check above but
        // falls in here. It is then hidden because images is empty.
        if (data.videos.isNullOrEmpty() && (!data.isArticle || data.coverImage.isNullOrEmpty())) {
            //图文文章、多图动态
            if (data.images.isNullOrEmpty()) {
                binding.flArticleMiddle.visibility = View.GONE
            } else {
                SquaredPaperView(context).let {
                    it.layoutParams = FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                    binding.flArticleMiddle.addView(it)
                    it.setImageList(data.images)
                }
            }
            // The grid case ends here. The sized single-image path below is only for video covers
            // and article covers.
            return
        }

        // Card width is the display width less 36 dp. On a 1080 px screen at density 3 that is
        // 1080 - 108 = 972 px.
        val totalWidth = DensityUtils.getDisplayWidth(context) - DensityUtils.dp2px(context, 36f)
        // Moments with a video keep a square cover, so height equals width.
        var totalHeight = totalWidth
        if (data.isArticle) {
            //视频文章、封面图文章
            totalHeight = (totalWidth * 0.58997050147493f).toInt()
        }

        ImageFilterView(context).apply {
            this.layoutParams = FrameLayout.LayoutParams(totalWidth, totalHeight)
            this.scaleType = ImageView.ScaleType.CENTER_CROP
            this.setRound(DensityUtils.dp2pxFloat(context, 4f))
            binding.flArticleMiddle.addView(this)
            // The same pixel size is used for the crop URL and for the load request, so the server
            // crop and the view bounds match.
            val imageSize = ImageSize(totalWidth, totalHeight)
            if (data.videos.isNullOrEmpty()) {
                val imageUrl = ImageUtils.buildCroppedImageUrl(
                    data.coverImage,
                    75,
                    totalWidth,
                    totalHeight,
                    true
                )
                this.loadImageSized(imageUrl, imageSize)

            } else {
                // The videos branch is entered only when the list is non-empty, so index 0 exists.
                // Only the first video's cover is shown.
                this.loadImageSized(
                    ImageUtils.buildCroppedImageUrl(
                        data.videos!![0].coverImage,
                        75,
                        totalWidth,
                        totalHeight,
                        true
                    ),
                    imageSize
                )
                // Added after the cover, so the FrameLayout draws it on top. It is a fixed 60 dp
                // square centred over the cover.
                ImageFilterView(context).apply {
                    this.setRound(DensityUtils.dp2pxFloat(context, 4f))
                    binding.flArticleMiddle.addView(this)
                    val paddingSize = DensityUtils.dp2px(context, 60f)
                    this.layoutParams =
                        FrameLayout.LayoutParams(paddingSize, paddingSize).apply { gravity = Gravity.CENTER }
                    this.setImageResource(R.mipmap.ic_video_play)
                }
            }
        }
    }

    /**
     * goneGroupInfo is captured by the handlers and forwarded to both detail screens. Title,
     * content and media taps all open ArticleDetailActivity when isArticle is true, and
     * MomentDetailActivity otherwise, with the item id.
     */
    private fun setListener(goneGroupInfo: Boolean = false) {
        binding.tvArticleTitle.setMultiClick {
            cityWideBean?.apply {
                this@CircleDetailsFeedView.context.run {
                    if (this@apply.isArticle) {
                        ArticleDetailActivity.start(
                            this,
                            id,
                            goneGroupInfo = goneGroupInfo
                        )
                    } else {
                        MomentDetailActivity.start(
                            this,
                            id,
                            goneGroupInfo = goneGroupInfo
                        )
                    }
                }
            }
        }
        binding.tvArticleContent.setMultiClick {
            cityWideBean?.apply {
                this@CircleDetailsFeedView.context.run {
                    if (this@apply.isArticle) {
                        ArticleDetailActivity.start(
                            this,
                            id,
                            goneGroupInfo = goneGroupInfo
                        )
                    } else {
                        MomentDetailActivity.start(
                            this,
                            id,
                            goneGroupInfo = goneGroupInfo
                        )
                    }
                }
            }
        }
        binding.flArticleMiddle.setMultiClick {
            cityWideBean?.apply {
                this@CircleDetailsFeedView.context.run {
                    if (this@apply.isArticle) {
                        ArticleDetailActivity.start(
                            this,
                            id,
                            goneGroupInfo = goneGroupInfo
                        )
                    } else {
                        MomentDetailActivity.start(
                            this,
                            id,
                            goneGroupInfo = goneGroupInfo
                        )
                    }
                }

            }
        }
        // This handler calls start with a positional true as the third argument, not with
        // goneGroupInfo.
        binding.tvHotCommentContent.setMultiClick {
            cityWideBean?.apply {
                this@CircleDetailsFeedView.context.run {
                    if (this@apply.isArticle) {
                        ArticleDetailActivity.start(this, id, true)
                    } else {
                        MomentDetailActivity.start(this, id, true)
                    }
                }
            }
        }
        // The avatar and user-name taps open the hot-comment author's zone by userId. They do
        // nothing when there is no hot comment.
        binding.ivHotCommentAvatar.setMultiClick {
            cityWideBean?.apply {
                hotComment?.run {
                    NavigationUtils.openNiutronZoneMain(context, this.userId)
                }
            }
        }
        binding.tvHotCommentUserName.setMultiClick {
            cityWideBean?.apply {
                hotComment?.run {
                    NavigationUtils.openNiutronZoneMain(context, this.userId)
                }
            }
        }
    }


    /**
     * enableUserInfoClick only reaches the title child. goneGroupInfo only reaches the
     * detail-screen launches wired in setListener.
     */
    fun bind(
        data: CityWideBean,
        enableUserInfoClick: Boolean = true,
        goneGroupInfo: Boolean = false
    ) {
        // This is stored before setListener runs, so handlers registered on this bind see the new
        // item.
        this@CircleDetailsFeedView.cityWideBean = data
        binding.atvTitle.bind(data, enableUserInfoClick)
        // Moments hide the title and show at most 3 lines of content. Articles show only the
        // title. Empty moment content hides the text view entirely.
        if (data.isMoment) {//动态
            binding.tvArticleTitle.gone()
            if (data.content.isNullOrEmpty()) {
                binding.tvArticleContent.gone()
            } else {
                binding.tvArticleContent.visible()
                binding.tvArticleContent.maxLines = 3
                binding.tvArticleContent.text = data.content
            }

        } else {//文章
            binding.tvArticleTitle.visible()
            binding.tvArticleTitle.text = data.title
            binding.tvArticleContent.gone()

        }

        //文章或者动态中间区域处理
        updateMedia(data)

        //热评回复（如果有）
        val hotComment = data.hotComment
        if (hotComment == null) {
            binding.cslHotComment.gone()
        } else {
            // The label is the string resource followed by a full-width colon.
            binding.tvBbsHotSubtitle.text = "${context.getString(R.string.Text_1926_L)}："
            binding.cslHotComment.visible()
            if (!TextUtils.isEmpty(hotComment.userAvatar)) {
                // The avatar URL is sized to the avatar's layout height. The default avatar serves
                // as the placeholder, and it is set directly when the URL is empty.
                binding.ivHotCommentAvatar.loadImageInternal(
                    ImageUtils.buildImageUrlBySize(
                        hotComment.userAvatar,
                        binding.ivHotCommentAvatar.layoutParams.height
                    ),
                    R.mipmap.ic_default_avatar
                )
            } else {
                binding.ivHotCommentAvatar.setImageResource(R.mipmap.ic_default_avatar)
            }
            binding.tvHotCommentUserName.text = hotComment.getUserNickName(context)
            binding.tvHotCommentContent.text = hotComment.content
        }
        binding.atvBottom.bind(data)
        //话题
        if (data.topic.isNullOrEmpty()) {
            binding.floatLayout.gone()
        } else {
            binding.floatLayout.visible()
            // A new adapter is built on each bind from this item's topic list.
            val adapter = TopicFloatAdapter(data.topic)
            binding.floatLayout.adapter = adapter
        }
        // Hidden on every bind, whatever the data.
        binding.bottomCircle.visibility = View.GONE
        // Called last so handlers are wired with this bind's goneGroupInfo.
        setListener(goneGroupInfo)
    }

    fun setTopicId(topicId: Int) {
        this.topicId = topicId
    }

    /**
     * Passes release only to the title child filled in bind. The other children get no release
     * call here.
     */
    fun releaseResources() {
        binding.atvTitle.release()
    }

}
