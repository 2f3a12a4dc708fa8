/*
 * Renders one editable row per SignupFrom field and writes what the user types straight back into
 * that field's value. After each text change the adapter rescans all of data and tells the
 * SignUpStateListener whether every value is non-empty, so a screen can enable or disable
 * submitting. Each EditText keeps its current SignupTextWatcher in a view tag keyed by
 * R.id.signup_value, which convert uses to detach the old watcher before rebinding a recycled row.
 */
package com.vallaren.cloud.modules.community.circleactivity.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.community.circleactivity.enrollment.bean.SignupFrom
import app.common.LanguageManager

/**
 * Description：报名项填写
 */
class CircleSignupAdapter : BaseQuickAdapter<SignupFrom, BaseViewHolder>(
    R.layout.circle_signup_of_item_layout
) {
    interface SignUpStateListener {
        fun onSubmitStateChanged(canSubmit: Boolean)
    }

    private var callback: SignUpStateListener? = null
    override fun convert(holder: BaseViewHolder, item: SignupFrom) {
        holder.getView<TextView>(R.id.signup_name).apply {
            text = item.name
        }
        val editText = holder.getView<EditText>(R.id.signup_value)
        // The watcher from the previous bind is removed before the new item's text and watcher are set.
        (editText.getTag(R.id.signup_value) as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        // setText runs while no watcher is attached, so loading this item's value neither writes
        // into the previously bound item nor triggers onSubmitStateChanged.
        editText.setText(item.value)
        val watcher = SignupTextWatcher(item, this)
        editText.addTextChangedListener(watcher)
        editText.setTag(R.id.signup_value, watcher)
        // The hint is the PN_101 string followed by the field name, with a separating space in
        // every language except Chinese or Korean, where the two parts are joined directly.
        val isChinese = LanguageManager.isChineseOrKorean()
        val sb = StringBuilder()
        sb.append(context.getString(R.string.PN_101))
        sb.append(if (isChinese) "" else " ")
        sb.append(item.name)
        editText.hint = sb.toString()
    }

    /**
     * 查看用户是否填写完整的报名项
     */
    private fun isAllFilled(): Boolean {
        // An empty data list returns true; any entry whose value is null or empty makes the result
        // false.
        var isAllFilled = true
        data.forEach {
            if (TextUtils.isEmpty(it.value)) {
                isAllFilled = false
            }
        }
        return isAllFilled
    }

    fun getCallback(): SignUpStateListener? {
        return callback
    }

    fun setCallback(callbackA: SignUpStateListener?) {
        callback = callbackA
    }

    class SignupTextWatcher constructor(private val from: SignupFrom, private val adapter: CircleSignupAdapter) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            //保存输入的值
            from.value = s.toString()
            //检测是否可以提交
            val isAllFilled = adapter.isAllFilled()
            // The check runs on every keystroke, so the listener may receive the same true or
            // false many times in a row and must tolerate repeats.
            adapter.getCallback()?.onSubmitStateChanged(isAllFilled)
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }
}
