/*
 * Hosts a post's bottom action bar and a comment input in one frame and shows only one of them at
 * a time. Tapping the bar's input area calls showInput, which swaps to the input and opens the
 * keyboard. When the activity's keyboard hides, the bar comes back and the input is hidden again.
 * Callers reach both children through the getters and toggle their inner bottom sections together
 * with setBottomVisible.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.vallaren.cloud.databinding.ViewArticleDetailBottomBinding
import com.vallaren.utils.keyboard.KeyboardHelper
import com.vallaren.widget.util.getActivity
import com.vallaren.widget.util.layoutInflater
import com.vallaren.widget.util.gone
import com.vallaren.widget.util.visible

class ArticleDetailBottomView : FrameLayout {
    private var binding: ViewArticleDetailBottomBinding

    private lateinit var articleActionView: ArticleBottomActionView

    private lateinit var inputView: CommentInputView

    fun getArticleActionView(): ArticleBottomActionView = articleActionView

    fun getInputView(): CommentInputView = inputView

    /** Whether the comment input takes text. */
    fun setInputEnabled(enabled: Boolean) {
        // Only flips the input view's enabled flag; it does not hide the input or change its swap
        // with the action bar.
        inputView.isEnabled = enabled
    }

    val viewCache = mutableMapOf<Int, View>()

    constructor(context: Context) : super(context) {
        binding = ViewArticleDetailBottomBinding.inflate(layoutInflater, this)
        initView(binding)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewArticleDetailBottomBinding.inflate(layoutInflater, this)
        initView(binding)
    }

    private fun initView(binding: ViewArticleDetailBottomBinding) {
        this.articleActionView = binding.articleAction
        this.inputView = binding.commentInput

        articleActionView.setInputClick {
            // 点击输入框
            showInput()
        }

        getActivity()?.let {
            // Registered only if the view has an activity at construction; without one, hiding the
            // keyboard never restores the action bar.
            KeyboardHelper.observe(it, object : KeyboardHelper.KeyboardListener {
                override fun onKeyboardShown(height: Int) {

                }

                // Hiding the keyboard puts the action bar back and hides the input again, undoing
                // showInput's visibility swap.
                override fun onKeyboardHidden(height: Int) {
                    binding.articleAction.visible()
                    binding.commentInput.gone()
                }
            })
        }
    }

    fun showInput() {
        binding.commentInput.visible()
        binding.articleAction.gone()
        binding.commentInput.showKeyboard()
    }

    fun setBottomVisible(show: Boolean) {
        binding.articleAction.setBottomBarVisible(show)
        binding.commentInput.setCommentVisible(show)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun getCachedView(resId: Int): View? {
        return viewCache.getOrPut(resId) {
            // As in the like bar, an id that is not found returns null from getCachedView without
            // being cached.
            findViewById(resId) ?: return null
        }
    }
}
