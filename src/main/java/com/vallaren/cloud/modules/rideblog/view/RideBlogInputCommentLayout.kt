/*
 * Provides a comment input panel with an edit box, a send label and a dimming mask, and reports
 * dismissal and sending through InputCommentListener. showLayout makes it visible and focuses the
 * field. A tap on the mask, or the keyboard closing, calls hideLayout, which notifies the
 * listener, hides the soft input and sets the panel GONE. A text watcher dims the send label while
 * the field is empty.
 */
package com.vallaren.cloud.modules.rideblog.view

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.DensityUtil as DensityUtils
import com.vallaren.utils.keyboard.KeyboardHelper
import ui.ChineseLengthFilter

class RideBlogInputCommentLayout : LinearLayout, View.OnClickListener {
    constructor(context: Context) : this(context, null)

    /**
     * Property initializers, including textWatcher, run after super() and before this body, so the
     * watcher already exists when it is registered below.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        densityPx = DensityUtils.dp2px(context, 1f)
        orientation = VERTICAL
        inflate(context, R.layout.ride_blog_input_comment, this)
        sendButton = findViewById(R.id.sendCommentTv)
        inputCommentEt = findViewById(R.id.inputCommentEt)
        maskView = findViewById(R.id.maskView)
        // Assigning the array replaces any input filters set in the layout.
        inputCommentEt.filters = arrayOf(
            ChineseLengthFilter(255)
        )
        maskView.setOnClickListener(this)
        sendButton.setOnClickListener(this)
        inputCommentEt.addTextChangedListener(textWatcher)
        // The keyboard listener needs an Activity; in other contexts the panel only closes through
        // the mask.
        if (context !is Activity) return
        KeyboardHelper.registerKeyboardListener(
            context,
            object : KeyboardHelper.KeyboardListener {
                override fun onKeyboardShown(height: Int) {
                }

                override fun onKeyboardHidden(height: Int) {
                    hideLayout()
                }
            })
    }

    interface InputCommentListener {
        fun onDismiss()
        fun onSend(content: String, v: View)
    }

    /**
     * Callbacks are skipped while this is null.
     */
    private var listener: InputCommentListener? = null

    private val textWatcher = InputTextWatcher(this)
    private val maskView: View

    private lateinit var inputCommentEt: EditText

    private val densityPx: Int

    private val sendButton: TextView

    /**
     * Changes only the alpha, so the label stays clickable and onClick still sends whatever text
     * is present.
     */
    private fun setSendBtnEnable(enable: Boolean) {
        if (enable) {
            sendButton.alpha = 1f
        } else {
            sendButton.alpha = 0.4f
        }
    }

    private fun hideLayout() {
        listener?.onDismiss()
        DisplayViewUtils.hideSoftInput(inputCommentEt)
        visibility = GONE
    }

    /**
     * Sets the send label's alpha from the current text each time the panel opens.
     */
    fun showLayout() {
        visibility = VISIBLE
        inputCommentEt.requestFocus()
        DisplayViewUtils.setViewFlagsDefault(inputCommentEt)
        setSendBtnEnable(inputCommentEt.getText().length > 0)
    }

    /**
     * Reaches the layout's private members through the reference it holds; only afterTextChanged
     * does anything.
     */
    private class InputTextWatcher(val layout: RideBlogInputCommentLayout) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            val text = layout.inputCommentEt
            layout.setSendBtnEnable(text.getText().length > 0)
        }

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.maskView -> {
                hideLayout()
            }
            R.id.sendCommentTv -> {
               // Passes the raw text with the send label as the view; the panel is neither hidden
               // nor cleared here.
               listener?.onSend(inputCommentEt.getText().toString(), sendButton)
            }
        }
    }

    fun setText(content: String) {
        inputCommentEt.setText(content)
        // Moves the cursor to the end so typing continues after the set text.
        inputCommentEt.setSelection(content.length)
        setSendBtnEnable(inputCommentEt.getText().length > 0)
    }

    fun getInputContent(): String = inputCommentEt.getText().toString()

    fun setHint(content: String) {
        inputCommentEt.setHint(content)
    }

    fun setInputCommentLayoutListener(listener: InputCommentListener?) {
        this.listener = listener
    }

}
