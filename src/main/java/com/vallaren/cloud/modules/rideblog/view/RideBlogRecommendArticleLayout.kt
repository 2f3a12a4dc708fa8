package com.vallaren.cloud.modules.rideblog.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.alibaba.fastjson.JSON
import com.vallaren.cloud.databinding.RideBlogRecommendTextLayoutBinding
import com.vallaren.cloud.modules.rideblog.RideBlogRepository
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport

/**
 * The editor's suggested text for a ride note (v5/qiji/recommend_content): shown when it
 * becomes visible, "change" asks for another one, "use" hands the text to the listener, the
 * close icon closes the panel.
 */
class RideBlogRecommendArticleLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface RecommendActionListener {
        fun onUse(txt: String)

        fun onClose()
    }

    private val binding = RideBlogRecommendTextLayoutBinding.inflate(LayoutInflater.from(context), this)
    private var listener: RecommendActionListener? = null
    private var contentId = ""
    private var content = ""
    private var loading = false

    init {
        orientation = VERTICAL
        binding.changeTv.setOnClickListener { loadContent() }
        binding.useTv.setOnClickListener {
            if (content.isNotEmpty()) {
                listener?.onUse(content)
            }
        }
        binding.recommendCloseIv.setOnClickListener { listener?.onClose() }
    }

    fun setOnClick(listener: RecommendActionListener?) {
        this.listener = listener
    }

    fun setTheme(isDark: Boolean) {
        val textColor = if (isDark) Color.WHITE else Color.BLACK
        binding.recommendContentTv.setTextColor(textColor)
        binding.recommendStrTitleTv.setTextColor(textColor)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE && isShown && content.isEmpty()) {
            loadContent()
        }
    }

    /** Asks for the suggestion after the one shown ({"id": ..., "content": ...}). */
    private fun loadContent() {
        if (loading) {
            return
        }
        loading = true
        RideBlogRepository.fetchRecommendContent(contentId, object : RequestCallback<String>() {
            override fun onResult(result: ResultSupport<String>) {
                loading = false
                val json = JSON.parseObject(result.getData() ?: return) ?: return
                contentId = json.getString("id") ?: ""
                content = json.getString("content") ?: ""
                binding.recommendContentTv.text = content
            }

            override fun onFailure(msg: String, status: Int) {
                loading = false
            }
        })
    }
}
