/*
 * Wraps a comment EditText and send button, capping input at 255 characters and enabling the send
 * button by content. Both constructors call initViews, which inflates the layout and exposes the
 * field and send area before any other method is used. Callers set hints, read the trimmed
 * comment, clear it, move focus and the keyboard, and attach a send handler through loginClick.
 */
package com.vallaren.cloud.modules.community.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import app.toast2.ToastUtils
import com.vallaren.cloud.R
import com.vallaren.cloud.databinding.ViewCommentInputBinding
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.cloud.utils.loginClick
import java.text.MessageFormat

class CommentInputView : RelativeLayout {
    private lateinit var binding: ViewCommentInputBinding
    lateinit var editText: EditText
    lateinit var sendComment: RelativeLayout

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    private fun initViews() {
        binding = ViewCommentInputBinding.inflate(LayoutInflater.from(context), this)
        editText = binding.etComment
        sendComment = binding.rlSendComment
        binding.etComment.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text counts as blank here, which matches the trim in getComment.
                binding.btnSendComment.isEnabled = !s.isNullOrBlank()
                if(s != null && s.length > 255){
                    val format = java.lang.String.format(resources.getString(R.string.Text_1947_L), 255)
                    ToastUtils.show(format)
                    // Pasting 300 characters shows the toast, keeps the first 255 and puts the
                    // cursor at the end. The setText call fires this watcher again, but at length
                    // 255 the check fails, so it stops after one pass.
                    binding.etComment.setText(s.subSequence(0, 255))
                    binding.etComment.setSelection(255)
                }
            }
        })

    }


    fun setInputHint(userName:String){
        // userName is passed as the first MessageFormat argument of the resource pattern.
        binding.etComment.hint = MessageFormat.format(resources.getString(R.string.B_165_C_24),userName)
    }
    fun clearComment() {
        binding.etComment.setText("")
    }
    /**
     * Leading and trailing whitespace is dropped from the result; the text in the field is left
     * unchanged.
     */
    fun getComment():String = binding.etComment.text.toString().trim()
    fun hideKeyboard() {
        DisplayViewUtils.clearFocusAndHideKeyboard(binding.etComment)
    }
    fun showKeyboard() {
        DisplayViewUtils.requestFocusAndShowKeyboard(binding.etComment)
    }
    /**
     * Same effect as setDefaultHint; it undoes a hint set by setInputHint.
     */
    fun restoreDefaultHint() {
        setDefaultHint()
    }
    fun setDefaultHint() {
        binding.etComment.hint = resources.getString(R.string.Text_2510_L)
    }
    fun setCommentVisible(visible:Boolean){
        DisplayViewUtils.setVisibilityIfChanged(binding.viewLine, if(visible) View.VISIBLE else View.GONE)
    }
    /**
     * The click goes through loginClick, so onClick is tied to the login check it
     * applies.
     */
    fun setSendClickListener(onClick:((View)->Unit)){
        binding.rlSendComment.loginClick(onClick = onClick)
    }
}
