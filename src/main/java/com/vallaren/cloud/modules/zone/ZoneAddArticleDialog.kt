/*
 * Bottom dialog offering four options, each of which hands a fixed action string to the listener
 * and then closes the dialog. The init block inflates the layout, binds the four option views and
 * sizes the content panel to the screen width minus side margins. Click listeners are attached
 * only in show and removed in dismiss, so the options respond only while the dialog is showing.
 * Each show also replays a slide-up animation on the options.
 */
package com.vallaren.cloud.modules.zone

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.common.Consumer as Callback
import com.vallaren.cloud.dialog.BaseBottomDialog
import com.vallaren.utils.DensityUtil as DensityUtils

/**
 * 圈子添加文章弹窗
 *
 * 提供四种选项：
 * - 分享动态
 * - 写文章
 * - 写骑行日记
 * - 草稿
 *
 * @param context 上下文
 * @param addArticleDialogListener 选项选择回调
 */
class ZoneAddArticleDialog(context: Context, private val addArticleDialogListener: Callback<String>) : BaseBottomDialog(context), View.OnClickListener {

    /**
     * Values passed to the listener's accept; callers compare against these strings, so
     * changing one changes what callers receive.
     */
    companion object {
        const val shareMomentAction = "share_moment"
        const val writeArticleAction = "write_article"
        const val writeRideBlogAction = "write_ride_blog"
        const val turnToDraftAction = "turn_to_draft"
    }

    private lateinit var shareMomentTv: TextView      // 分享动态
    private lateinit var writeArticleTv: TextView     // 写文章
    private lateinit var writeRideBlogTv: TextView    // 写骑行日志
    private lateinit var draftTv: TextView            // 草稿
    private var dialogHeight = 0                      // 底部视图高度
    private var animator: ValueAnimator? = null       // 动画器

    init {
        setTitle(R.string.Text_1075_L)
        getCloseButton().visibility = View.GONE

        // 加载布局
        val contentView = LayoutInflater.from(getContext()).inflate(R.layout.zone_add_article_dialog, null)
        setContent(contentView)
        // The lateinit option fields must be bound here, because show and dismiss read them and
        // would throw if they were still unset.
        bindViews(contentView)

        // 设置对话框样式
        dialogHeight = DensityUtils.dp2px(context, 35f)
        getTitleLayout().layoutParams.height = dialogHeight
        getContentLayout().setBackgroundResource(R.drawable.rect_fff_r4)
        // 设置边距和宽度
        val marginBottom = DensityUtils.dp2px(context, 130f)
        val marginHorizontal = DensityUtils.dp2px(context, 18f)
        // The cast assumes the content layout's parent gives it margin params; any other params
        // type throws ClassCastException.
        val layoutParams = getContentLayout().layoutParams as ViewGroup.MarginLayoutParams
        // For example, on a 1080 px-wide screen at density 3, the margin is 54 px and the width is
        // 1080 - 108 = 972 px.
        layoutParams.width = DensityUtils.getScreenWidth(context) - (marginHorizontal * 2)
        layoutParams.bottomMargin = marginBottom
        layoutParams.leftMargin = marginHorizontal
        layoutParams.rightMargin = marginHorizontal
    }

    // 启动入场动画
    private fun startAnimation(start: Float, end: Float) {
        // The animator is built once, so start and end come from the first call; later shows
        // restart that same animator.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(start, end)
            animator?.duration = 250
            // This interpolator takes progress below 0 and then above 1, so the options first dip
            // down and then overshoot upward before settling.
            animator?.interpolator = AnticipateOvershootInterpolator()
            animator?.addUpdateListener {
                // 选项从下方移入
                val progress = it.animatedValue as Float
                // Offset in pixels: progress 0 gives 280, progress 0.5 gives 140 and progress 1
                // gives 0, while overshoot past 1 gives a negative offset above the rest position.
                val translationY = 280 * (1 - progress)
                shareMomentTv.translationY = translationY
                writeArticleTv.translationY = translationY
                writeRideBlogTv.translationY = translationY
                draftTv.translationY = translationY
            }
        }
        animator?.start()
    }

    // 绑定视图
    private fun bindViews(contentView: View) {
        shareMomentTv = contentView.findViewById(R.id.shareMomentTv)
        writeArticleTv = contentView.findViewById(R.id.writeArticleTv)
        writeRideBlogTv = contentView.findViewById(R.id.writeRideBlogTv)
        draftTv = contentView.findViewById(R.id.draftTv)
    }

    override fun dismiss() {
        super.dismiss()
        // The options stop reacting until show attaches the listeners again.
        shareMomentTv.setOnClickListener(null)
        writeArticleTv.setOnClickListener(null)
        writeRideBlogTv.setOnClickListener(null)
        draftTv.setOnClickListener(null)
    }

    // 处理点击事件
    override fun onClick(v: View?) {
        // Any other id, or a null view, matches no branch and does nothing.
        when(v?.id) {
            R.id.shareMomentTv -> {       // 分享动态
                addArticleDialogListener.accept(shareMomentAction)
                dismiss()
            }
            R.id.writeArticleTv -> {      // 写文章
                addArticleDialogListener.accept(writeArticleAction)
                dismiss()
            }
            R.id.writeRideBlogTv -> {     // 写骑行日记
                addArticleDialogListener.accept(writeRideBlogAction)
                dismiss()
            }
            R.id.draftTv -> {     // 草稿
                addArticleDialogListener.accept(turnToDraftAction)
                dismiss()
            }
        }
    }

    // 显示弹窗
    override fun show() {
        // Listeners are attached and the animation started only after the base dialog is shown.
        super.show()
        shareMomentTv.setOnClickListener(this)
        writeArticleTv.setOnClickListener(this)
        writeRideBlogTv.setOnClickListener(this)
        draftTv.setOnClickListener(this)
        startAnimation(0f, 1f)
    }
}
