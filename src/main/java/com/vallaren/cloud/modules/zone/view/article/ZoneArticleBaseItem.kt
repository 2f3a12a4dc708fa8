/*
 * Builds the shared frame of an article list row: the constructor inflates a common layout, looks
 * up its views and wires click handling, then asks the subclass to inflate its own picture area
 * into picLayout. Callers then call bindData, which fills the title, author, place, relative date,
 * counts and like icon. bindData also remembers the article, so later clicks on the more icon, the
 * like count or the row itself reach the registered ItemActionListener with it. Topic clicks in
 * the title open a topic page instead.
 */
package com.vallaren.cloud.modules.zone.view.article

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeViewExt
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.zone.bean.ZoneArticleBean
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.StringUtils
import com.vallaren.view.TopicTextView
import session.Dimens

/**
 * init runs from the constructor, so inflatePicLayout executes while the base class is still being
 * built, before any subclass property initializers have run; subclass overrides must not read
 * their own initialized properties there.
 */
abstract class ZoneArticleBaseItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), View.OnClickListener, TopicTextView.OnTopicClickListener {

    private lateinit var articleTitleTv: TopicTextView
    private lateinit var userAvatarIv: SimpleDraweeViewExt
    private lateinit var userNameTv: TextView
    private lateinit var moreActionIv: ImageView
    protected lateinit var picLayout: FrameLayout
    private var avatarSize: Int = 0
    private lateinit var positionTv: TextView
    private lateinit var dateTv: TextView
    private lateinit var likeTv: TextView
    private lateinit var commentTv: TextView
    private lateinit var diver: View
    /**
     * Holds the last article passed to bindData; it stays null until then, so clicks before
     * binding do nothing.
     */
    private var currentArticle: ZoneArticleBean? = null
    private var itemCallBack: ItemActionListener? = null
    /**
     * Filled by findCachedViewById; only lookups that found a view are stored.
     */
    val viewCache: MutableMap<Int, View?> = mutableMapOf()

    init {
        init()
    }


    private fun init() {
        avatarSize = DensityUtils.dipToPx(context, 30f)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The layout must be inflated before bindViews, because every lateinit view comes from
        // findViewById on it. picLayout must also be bound before inflatePicLayout adds children
        // to it.
        inflate(context, R.layout.zone_article_base_item, this)
        bindViews()

        inflatePicLayout()

    }

    private fun bindViews() {
        articleTitleTv = findViewById(R.id.articleTitleTv)
        userAvatarIv = findViewById(R.id.userAvatarIv)
        userNameTv = findViewById(R.id.userNameTv)
        moreActionIv = findViewById(R.id.moreActionIv)
        picLayout = findViewById(R.id.picLayout)
        positionTv = findViewById(R.id.positionTv)
        dateTv = findViewById(R.id.dateTv)
        likeTv = findViewById(R.id.likeTv)
        commentTv = findViewById(R.id.commentTv)
        diver = findViewById(R.id.diver)

        moreActionIv.setOnClickListener(this)
        likeTv.setOnClickListener(this)
        articleTitleTv.setOnTopicClickListener(this)
        articleTitleTv.setLightTextColor(ViewUtils.getColor(context, R.color.i_blue))
        // Registering the row itself sends taps outside the more icon and the like count into the
        // else branch of onClick.
        setOnClickListener(this)

    }

    abstract fun inflatePicLayout()

    open fun bindData(articleData: ZoneArticleBean, isDark: Boolean, isMoment: Boolean) {
        currentArticle = articleData
        applyDarkTheme(isDark)
        // Moments show their body text in the title slot; other articles show the title.
        val title:String? = if (isMoment) articleData.content else articleData.title

        if (TextUtils.isEmpty(title)) {
            articleTitleTv.visibility = View.GONE
        } else {
            // Moment text is drawn with the default typeface; the check skips the assignment when
            // the typeface is already the default.
            if (isMoment && articleTitleTv.paint.typeface != Typeface.DEFAULT) {
                articleTitleTv.paint.typeface = Typeface.DEFAULT
            }
            articleTitleTv.visibility = View.VISIBLE
            articleTitleTv.setFormatText(title)
        }

        ImageLoader.getInstance().loadAvatar(userAvatarIv, articleData.userImg, avatarSize, avatarSize)
        userNameTv.text = articleData.username

        val poi = articleData.poi
        if (TextUtils.isEmpty(poi)) {
            positionTv.visibility = View.GONE
        } else {
            positionTv.visibility = View.VISIBLE
            positionTv.text = poi
        }
        // The date is formatted relative to the current time, so the same article can read
        // differently on each bind.
        dateTv.text = DateUtils.formatRelativeTime(articleData.date, System.currentTimeMillis(), context)

        likeTv.text = formatCount(articleData.likeCount)
        commentTv.text = formatCount(articleData.commentCount)

        // Any isLike value other than "0" counts as liked.
        updateLikeState(articleData.isLike != "0")
    }

    /**
     * Abbreviates large counts. In English, 1500 becomes 1500/1000 = 1.5, formatted with one
     * decimal and followed by k. Otherwise the divisor is 10000, so 25000 gives 2.5 followed by a
     * string resource suffix. Values below the threshold are shown unchanged.
     */
    private fun formatCount(number: Int): String? {
        return if (Dimens.isEnglish) {
            if (number < 1000) number.toString() else StringUtils.formatFloatOneDecimal(number / 1000f) + "k"
        } else {
            if (number < 10000) number.toString() else StringUtils.formatFloatOneDecimal(number / 10000f) + context.getString(R.string.E_385_C)
        }
    }

    private fun updateLikeState(isLike: Boolean) {
        if (isLike) {
            likeTv.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getDrawable(context, R.mipmap.icon_like), null, null, null)
        } else {
            likeTv.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getDrawable(context, R.mipmap.icon_unlike), null, null, null)
        }
    }

    /**
     * With isDark true, the title and author text and the divider take dark-mode colors; with
     * false, this method changes nothing.
     */
    private fun applyDarkTheme(isDark: Boolean) {
        if (isDark) {
            val whiteAlpha80 = ViewUtils.getColor(context, R.color.i_white_alpha80)
            articleTitleTv.setTextColor(whiteAlpha80)
            userNameTv.setTextColor(whiteAlpha80)
            diver.setBackgroundColor(ViewUtils.getColor(context, R.color.line_dark))
        }
    }

    override fun onClick(view: View?) {
        // Every branch needs both a bound article and a listener; without either, the click is
        // dropped.
        when (view?.id) {
            R.id.moreActionIv -> {
                currentArticle?.let {
                    itemCallBack?.onMoreClick(it)
                }
            }
            R.id.likeTv -> {
                currentArticle?.let {
                    itemCallBack?.onLikeClick(it)
                }
            }
            else -> {
                currentArticle?.let {
                    itemCallBack?.onItemClick(it)
                }
            }
        }
    }

    override fun onTopicClick(clickTopic: String) {
        // Strip the first and last delimiter characters from the topic text
        val topic = clickTopic.substring(1, clickTopic.length - 1)
        IntentUtils.openTopicDetails(context, topic)
    }

    fun setItemCallBack(itemCallBack: ItemActionListener?) {
        this.itemCallBack = itemCallBack
    }

    interface ItemActionListener {

        fun onMoreClick(articleData: ZoneArticleBean)
        fun onLikeClick(articleData: ZoneArticleBean)
        fun onItemClick(articleData: ZoneArticleBean)
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view when present. Otherwise it searches this layout and caches a
     * non-null result, so ids that are not found are searched again on every call.
     */
    open fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

}
