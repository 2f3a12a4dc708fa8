/*
 * Shows a footer row in one of four states, or hides it: loading with a spinner, tap to load,
 * complete, or failed. The progress bar and title are looked up by ID in onFinishInflate. This
 * view must therefore be inflated from XML with those children before any show or hide call. Text
 * size and boldness are held in fields and reapplied on every state change, so setter calls take
 * effect the next time a state is shown.
 */
package com.vallaren.cloud.view.loadmore

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.vallaren.cloud.R

/**
 * 加载更多视图
 */
class LoadMoreView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val tag = "LoadMoreView"

    private lateinit var loadmore: ProgressBar
    private lateinit var loadmoreTitle: TextView
    /**
     * These are raw ARGB ints: clickTextColor marks the tap-to-load and failed states, and
     * defaultTextColor marks the loading and complete states.
     */
    private val clickTextColor = -12424206
    private val defaultTextColor = -8617332

    /**
     * Assigning TextView.textSize interprets this value in sp units.
     */
    private var loadMoreTextSize = 15f

    private var loadMoreTextBold = true

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * 显示可点击加载内容
     *
     * @param clickLoadText 用于显示的加载文本
     */
    fun showClickToLoad(clickLoadText: String) {
        loadmoreTitle.text = clickLoadText
        loadmore.visibility = GONE
        visibility = VISIBLE
        loadmoreTitle.setTextColor(clickTextColor)
        loadmoreTitle.textSize = loadMoreTextSize
        // Bold is faked through the paint rather than by using a bold typeface.
        loadmoreTitle.paint.isFakeBoldText = loadMoreTextBold
    }

    /**
     * 显示加载完成的提示信息
     *
     * @param completeText 加载完成时显示的文本
     */
    fun showComplete(completeText: String) {
        loadmoreTitle.text = completeText
        loadmore.visibility = GONE
        visibility = VISIBLE
        loadmoreTitle.setTextColor(defaultTextColor)
        loadmoreTitle.textSize = loadMoreTextSize
        loadmoreTitle.paint.isFakeBoldText = loadMoreTextBold
    }

    /**
     * 显示加载失败信息
     *
     * @param failText 加载失败时显示的文本信息
     */
    fun showFail(failText: String) {
        loadmoreTitle.text = failText
        loadmore.visibility = GONE
        visibility = VISIBLE
        loadmoreTitle.setTextColor(clickTextColor)
        loadmoreTitle.textSize = loadMoreTextSize
        loadmoreTitle.paint.isFakeBoldText = loadMoreTextBold
    }

    /**
     * 显示加载状态
     *
     * 此方法用于更新UI以显示加载状态它会设置标题文本为提供的加载文本，
     * 使进度条可见，并调整视图的可见性和文本颜色
     *
     * @param loadingText 加载过程中显示的文本
     */
    fun showLoading(loadingText: String) {
        loadmoreTitle.text = loadingText
        loadmore.visibility = VISIBLE
        visibility = VISIBLE
        loadmoreTitle.setTextColor(defaultTextColor)
        loadmoreTitle.textSize = loadMoreTextSize
        loadmoreTitle.paint.isFakeBoldText = loadMoreTextBold
    }

    /**
     * 隐藏当前视图
     * 此函数用于将当前视图的标题文本清空，隐藏进度条，并设置视图为不可见
     */
    fun hide() {
        loadmoreTitle.text = ""
        loadmore.visibility = GONE
        // Leaves the title colour as the last shown state set it.
        visibility = GONE
        loadmoreTitle.textSize = loadMoreTextSize
        loadmoreTitle.paint.isFakeBoldText = loadMoreTextBold
    }

    /**
     * 当视图加载完成后调用
     * 此方法在视图的XML布局加载完毕并初始化后被调用
     * 主要用于查找并初始化布局中的特定视图元素
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        loadmore = findViewById(R.id.loadmore)
        loadmoreTitle = findViewById(R.id.loadmoreTitle)
    }

    fun setLoadMoreTextBold(loadMoreTextBold: Boolean) {
        this.loadMoreTextBold = loadMoreTextBold
    }

    fun setLoadMoreTextSize(textSize: Float) {
        // Not applied to the title until the next show or hide call; the same holds for
        // setLoadMoreTextBold.
        loadMoreTextSize = textSize
    }
}
