/*
 * Renders one zone dynamic entry as a row: it inflates a shared item layout into itself and binds
 * the header, description, comment, date, identity-icon and unread views. It then hands the
 * content area to a subclass through setupContentView, which runs from the constructor right after
 * the views are bound. Callers fill the row through the setters and bind, which stores the bean
 * and the dark flag that the click handlers and the avatar placeholder read later. Content taps go
 * to the overridable onDynamicClick, avatar taps open the author's zone unless the row is a system
 * message, and long presses on the user info block, once enabled, go to the OperateCallback.
 */
package com.vallaren.cloud.modules.zone.view.dynamic

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeViewExt
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.user.bean.UserIdentity
import com.vallaren.cloud.modules.zone.bean.ZoneDynamicBean
import com.vallaren.cloud.utils.DateUtils
import com.vallaren.cloud.utils.NavigationUtils as IntentUtils
import com.vallaren.cloud.utils.ViewUtils
import com.vallaren.image.ImageLoader
import com.vallaren.utils.DensityUtil as DensityUtils
import java.util.LinkedHashMap

abstract class ZoneBaseDynamicItem : LinearLayout, View.OnLongClickListener, View.OnClickListener {

    private lateinit var idInfoLayout: LinearLayout
    private lateinit var avatarView: SimpleDraweeViewExt
    private lateinit var dateView: TextView
    private lateinit var userNameView: TextView
    private lateinit var descView: TextView
    private lateinit var commentView: TextView
    protected lateinit var contentLinkLayout: FrameLayout
    private lateinit var divider: View

    private lateinit var userInfoLayout: ConstraintLayout

    private lateinit var unreadView: View

    protected var callBack: OperateCallback? = null

    protected var dynamicBean: ZoneDynamicBean? = null

    /**
     * Read by setUserInfo at call time to pick the avatar placeholder, so bind must run before
     * setUserInfo for the placeholder to follow the theme.
     */
    private var dark: Boolean = false

    /**
     * Set only by setSystemMessage and never cleared afterwards; while true, avatar taps do
     * nothing.
     */
    private var systemMessage = false

    /**
     * Stored by updateInUserZone for subclasses; nothing in this class reads it.
     */
    protected var inUserZone = true

    /**
     * Id-to-view lookups filled by findCachedView; LinkedHashMap keeps entries in insertion order.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    constructor(context: Context?) : this(context, null)

    /**
     * Both constructors reach initLayout here, so a subclass's setupContentView runs during
     * superclass construction, before that subclass's own property initializers have run.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initLayout()
    }

    /**
     * Only recolours when dark is true; passing false changes nothing, so the light colours are
     * whatever the layout set.
     */
    private fun applyDarkTheme(dark: Boolean) {
        if (dark) {
            setBackgroundColor(ViewUtils.getColor(context, R.color.color_292929))
            val textColor = ViewUtils.getColor(context, R.color.i_white_alpha80)
            userNameView.setTextColor(textColor)
            commentView.setTextColor(textColor)
            contentLinkLayout.setBackgroundColor(Color.parseColor("#80222222"))
            divider.setBackgroundColor(ViewUtils.getColor(context, R.color.line_dark))
        }
    }

    private fun bindViews() {
        idInfoLayout = findViewById(R.id.idInfoLayout)
        avatarView = findViewById(R.id.userAvatarIv)
        dateView = findViewById(R.id.dateTv)
        userNameView = findViewById(R.id.userNameTv)
        descView = findViewById(R.id.dynamicDescTv)
        commentView = findViewById(R.id.commentContentTv)
        contentLinkLayout = findViewById(R.id.contentLinkLayout)
        divider = findViewById(R.id.diver)
        userInfoLayout = findViewById(R.id.userInfoLayout)
        unreadView = findViewById(R.id.unreadView)

        // INVISIBLE rather than GONE, so the unread marker keeps its space and the row does not
        // shift when it is shown.
        unreadView.visibility = View.INVISIBLE

        // Only these two views get click listeners here; the long-click listener is attached
        // separately by setUserInfoLongClick.
        contentLinkLayout.setOnClickListener(this)
        avatarView.setOnClickListener(this)
    }

    private fun highlightPart(content: String, part: String?): SpannableString {
        val spannableString = SpannableString(content)
        // 如果没有匹配部分，直接返回原始内容
        if (TextUtils.isEmpty(part)) {
            return spannableString
        }
        // Only the first occurrence is coloured; for content "Bob liked Bob's post" and part
        // "Bob", the span covers indices 0 to 3.
        val startIndex = content.indexOf(part!!)
        if (startIndex == -1) {
            return spannableString // 未找到匹配部分，直接返回原文
        }
        val endIndex = startIndex + part.length
        // INCLUSIVE_EXCLUSIVE means text inserted at the start of the span is coloured, while text
        // inserted at its end is not.
        spannableString.setSpan(
            ForegroundColorSpan(ViewUtils.getColor(context, R.color.i_blue)),
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    private fun initLayout() {
        orientation = VERTICAL
        // Passing this as the root attaches the inflated views directly to this LinearLayout,
        // which bindViews then searches.
        inflate(context, R.layout.zone_dynamic_item, this)
        bindViews()
        // Must follow bindViews so a subclass can already use the protected contentLinkLayout.
        setupContentView()
    }



    /**
     * Null or empty text hides the comment view entirely with GONE instead of leaving a blank
     * line.
     */
    fun setCommentContent(commentContent: String?) {
        val isEmpty = TextUtils.isEmpty(commentContent)
        if (isEmpty) {
            commentView.visibility = View.GONE
        } else {
            commentView.visibility = View.VISIBLE
            commentView.text = commentContent
        }
    }

    fun setDescription(type: Int, contentType: Int, commentId: String?) {
        val isEmpty = TextUtils.isEmpty(commentId)
        // Stays empty for any type or contentType not matched below, which blanks the description.
        var desc = ""
        if (!isEmpty) {
            // With a comment id present, contentType is ignored and only type 1 versus any other
            // type decides the text.
            desc = if (type == 1) {
                context.getString(R.string.Text_1092_L)
            } else {
                context.getString(R.string.Text_1053_L)
            }
        } else {
            if (type == 1) {
                when (contentType) {
                    // Only this case appends a colon to the resource text.
                    1 -> desc = "${context.getString(R.string.E1_2_Title_02_20)}:"
                    2 -> desc = context.getString(R.string.Text_1038_L)
                    3 -> desc = context.getString(R.string.Text_1040_L)
                    4 -> desc = context.getString(R.string.Text_1037_L)
                }
            } else {
                if (type == 2) {
                    when (contentType) {
                        1 -> desc = context.getString(R.string.Text_1047_L)
                        2 -> desc = context.getString(R.string.Text_1046_L)
                        3 -> desc = context.getString(R.string.Text_1048_L)
                        4 -> desc = context.getString(R.string.Text_1045_L)
                    }
                }
            }
        }
        descView.text = desc
    }

    /**
     *
     * @param type Int 动态类型
     * @param contentType Int? 内容类型
     * @param userName String? 用户昵称，在描述中高亮显示
     * @param commentId String? 评论Id
     *
     */
    fun bindDescription(type: Int, contentType: Int?, userName: String?, commentId: String?) {
        var desc: String
        val isEmpty = TextUtils.isEmpty(commentId)
        // Any non-empty comment id selects this template, whatever type and contentType are.
        if (!isEmpty) {
            desc = String.format(context.getString(R.string.Text_1091_L), userName)
        } else {
            if (type == 1) {
                when (contentType) {
                    1 -> desc = String.format(context.getString(R.string.Text_1043_L), userName)
                    2 -> desc = String.format(context.getString(R.string.Text_1042_L), userName)
                    3 -> desc = String.format(context.getString(R.string.Text_1044_L), userName)
                    4 -> desc = String.format(context.getString(R.string.Text_1041_L), userName)
                    else -> desc = ""
                }
            } else if (type == 2) {
                when (contentType) {
                    1 -> desc = String.format(context.getString(R.string.Text_1051_L), userName)
                    2 -> desc = String.format(context.getString(R.string.Text_1050_L), userName)
                    3 -> desc = String.format(context.getString(R.string.Text_1052_L), userName)
                    4 -> desc = String.format(context.getString(R.string.Text_1049_L), userName)
                    else -> desc = ""
                }
            } else if (type == 3) {
                // Type 3 uses a single template and ignores contentType.
                desc = String.format(context.getString(R.string.Text_1054_L), userName)
            } else {
                desc = ""
            }
        }
        if (!TextUtils.isEmpty(desc)) {
            // Colours the first place userName appears in the formatted text; a null or empty
            // userName leaves the text unstyled.
            val descStr = highlightPart(desc, userName)
            descView.text = descStr
        } else {
            descView.text = ""
        }
    }

    fun setIdInfo(idInfo: List<UserIdentity?>?) {
        // Cleared on every call, so rebinding the row does not stack icons from earlier bindings.
        idInfoLayout.removeAllViews()
        if (!idInfo.isNullOrEmpty()) {
            val iconSize = DensityUtils.dp2px(context, 16.0f)
            idInfo?.forEachIndexed { index, userIdentity ->
                if (!TextUtils.isEmpty(userIdentity?.icon)) {
                    val iconIv = AppCompatImageView(context)
                    val params = LayoutParams(iconSize, iconSize)
                    // index counts every list entry, including ones skipped for having no icon;
                    // for entries [no icon, A], A is at index 1 and gets the 4dp margin.
                    if (index == 0) {
                        params.leftMargin = DensityUtils.dp2px(context, 6f)
                    } else {
                        params.leftMargin = DensityUtils.dp2px(context, 4f)
                    }
                    iconIv.layoutParams = params
                    idInfoLayout.addView(iconIv)
                    // The non-empty icon check above implies userIdentity is non-null at this
                    // point.
                    ImageLoader.getInstance().loadImage(context, userIdentity!!.icon, iconIv)
                }
            }
        }
    }

    fun setUserInfo(userHeadImg: String?, userName: String?) {
        // userHeadImg must not be null: the non-null assertion below throws before the image or
        // name is set.
        ImageLoader.getInstance().loadImageWithPlaceholder(
            avatarView,
            userHeadImg!!,
            if (dark) R.mipmap.user_head_portrait_default_image_light else R.mipmap.user_head_portrait_default_image
        )
        userNameView.text = userName
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.contentLinkLayout -> {
                dynamicBean?.run { onDynamicClick(this) }
            }
            R.id.userAvatarIv -> {
                // System-message rows show a fixed icon rather than a user, so avatar taps are
                // ignored.
                if (systemMessage) return
                dynamicBean?.let {
                    val opUserId = it.opuserid
                    if (!TextUtils.isEmpty(opUserId)) {
                        IntentUtils.openNiutronZoneMain(context, opUserId)
                    }
                }
            }
        }
    }

    override fun onLongClick(v: View?): Boolean {
        dynamicBean?.run { callBack?.onOperate(this) }
        // Always consumes the long press, even when no bean is bound or no callback is set.
        return true
    }

    fun setSystemMessage() {
        systemMessage = true
        avatarView.setImageResource(R.mipmap.mseeage_system_icon)
        userNameView.text = context.getString(R.string.Text_1027_L)
        // INVISIBLE keeps the description's space; the name is then pushed down by the top margin
        // below.
        descView.visibility = View.INVISIBLE
        val params = userNameView.layoutParams as MarginLayoutParams
        params.topMargin = DensityUtils.dp2px(context, 24.5f)
    }

    /**
     * 绑定数据
     * @param dynamicBean ZoneDynamicBean
     * @param dark Boolean 是否启用黑暗模式
     */
    open fun bind(dynamicBean: ZoneDynamicBean, dark: Boolean) {
        // The bean stored here is what the click and long-click handlers act on; until bind runs,
        // they do nothing.
        this.dynamicBean = dynamicBean
        this.dark = dark
        applyDarkTheme(dark)
    }

    fun setDividerVisible(visible: Boolean) {
        // GONE removes the divider's space, unlike the unread marker, which toggles to INVISIBLE.
        divider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A dynamic whose content is gone (status other than 0) keeps its row but its link no longer opens. */
    fun setNormalState(normal: Boolean) {
        contentLinkLayout.isEnabled = normal
        contentLinkLayout.alpha = if (normal) 1f else 0.5f
    }

    fun setUnreadVisible(show: Boolean) {
        if (show) {
            unreadView.visibility = View.VISIBLE
        } else {
            unreadView.visibility = View.INVISIBLE
        }
    }

    /**
     * 清除ViewCache中的View
     */
    open fun clearViewCache() {
        viewCache.clear()
    }

    //提供findViewCache 方法给子类使用
    open fun findCachedView(id: Int): View? {
        // Misses are not cached, so an id absent now is searched again on later calls; call
        // clearViewCache if the views are replaced.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }


    /**
     * Called once from the constructor, after the shared views are bound.
     */
    abstract fun setupContentView()

    fun setDate(date: Long) {
        // Formatting takes the current time as a second argument, so the text reflects when this
        // call ran and does not update on its own.
        dateView.text = DateUtils.formatDate(date, System.currentTimeMillis(), context)
    }

    protected fun isDark(): Boolean {
        return dark
    }

    protected fun setDark(dark: Boolean) {
        this.dark = dark
    }

    fun updateInUserZone(inUserZone: Boolean) {
        this.inUserZone = inUserZone
    }

    /**
     * Empty by default; subclasses override it to handle taps on the content area.
     */
    open fun onDynamicClick(dynamicBean: ZoneDynamicBean) {}

    fun setUserInfoLongClick() {
        // Until this is called, long presses on the user info block do not reach onLongClick.
        userInfoLayout.setOnLongClickListener(this)
    }

    fun setOperateCallBack(operateDialogCallback: OperateCallback?) {
        this.callBack = operateDialogCallback
    }

    /**
     * Receives the bound bean when the user info block is long-pressed.
     */
    interface OperateCallback {
        fun onOperate(dynamicBean: ZoneDynamicBean)
    }
}
