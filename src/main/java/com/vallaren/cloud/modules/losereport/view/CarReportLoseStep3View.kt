/*
 * Provides the third step of the lost-car report, where the owner's name, phone (with a
 * dialing-code prefix) and email are entered, each with a clear icon, plus a submit button. Each
 * constructor inflates the layout and prefills the fields from UserSessionStore before any
 * listener exists. Listeners and text watchers are attached in onAttachedToWindow and removed in
 * onDetachedFromWindow. Every edit recomputes whether submit is enabled. The country-picker and
 * submit clicks are forwarded to a ReportFormListener set by the host, which later reads the
 * values through collectFormData and can push a picked code back with setCountryCode.
 */
package com.vallaren.cloud.modules.losereport.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.modules.losereport.ReportFormListener
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.DisplayViewUtils
import app.config.AppConfig
import app.country.CountryCodeHelper

/**
 * 失车报案 表单3 失车报案流程填写车主信息
 */
class CarReportLoseStep3View : FrameLayout,View.OnClickListener {
    private lateinit var nameEditText: EditText
    private lateinit var nameDelImg: View
    private lateinit var phoneEditText: EditText
    private lateinit var emailEditText: EditText
    private lateinit var emailDelImg: View
    private lateinit var phoneDelImg: View
    private lateinit var submitButton: View
    private lateinit var countryCodeText: TextView
    /**
     * The watchers are kept in fields so that onDetachedFromWindow can remove the same instances
     * that were added.
     */
    private lateinit var nameWatcher: TextWatcher
    private lateinit var phoneWatcher: TextWatcher
    private lateinit var emailWatcher: TextWatcher

    /** 国际电话区号 */
    private var countryCode: String? = ""
    /**
     * Receives the country-picker and submit requests; while it is null, those two clicks do
     * nothing.
     */
    private var callback: ReportFormListener? = null

    /**
     * Exposed as a plain Java field; getCachedView fills it lazily and clearViewCache empties it.
     */
    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * All three constructors run the same setup. Watchers are not attached yet, so the setText
     * calls below fire none of them, and the clear-icon visibility and submit state are set by
     * hand instead.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.lose_report_car_report_step3_view, this)
        nameEditText = findViewById(R.id.carOwnerNameTv)
        nameDelImg = findViewById(R.id.carOwnerNameDelImg)
        countryCodeText = findViewById(R.id.countryCodeTv)
        phoneEditText = findViewById(R.id.carOwnerPhoneTv)
        phoneDelImg = findViewById(R.id.carOwnerPhoneDelImg)
        emailEditText = findViewById(R.id.carOwnerEmailTv)
        emailDelImg = findViewById(R.id.carOwnerEmailDelImg)
        submitButton = findViewById(R.id.submitBen)
        // The session store is read once here, so later changes to it do not reach the fields.
        val userSessionStore: UserSessionStore = UserSessionStore.getInstance()
        var name = userSessionStore.realname
        // Overseas builds append the last name after a space, e.g. realname "Anna" and lastname
        // "Berg" give "Anna Berg"; an empty or null last name leaves the name unchanged.
        if (AppConfig.isOverseas) {
            val lastname = userSessionStore.lastname
            if (!TextUtils.isEmpty(lastname)) {
                name += " $lastname"
            }
        }
        nameEditText.setText(name)
        // The name clear icon needs any text, while the phone and email icons below need at least
        // 6 characters, the same thresholds the watchers and refreshSubmitState use.
        nameDelImg.visibility = if (nameEditText.length() > 0) View.VISIBLE else View.INVISIBLE

        countryCode = userSessionStore.countrycode
        // TextUtils.isEmpty is true for both null and "", so either falls back to the dialing code
        // from CountryCodeHelper.
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = CountryCodeHelper.getDialingCode(getContext())
        }
        // The label always shows a leading "+", e.g. "86" becomes "+86"; countryCode itself is
        // stored without it.
        countryCodeText.setText("+$countryCode")
        phoneEditText.setText(userSessionStore.mobile)
        phoneDelImg.visibility = if (phoneEditText.length() >= 6) View.VISIBLE else View.INVISIBLE

        emailEditText.setText(userSessionStore.email)
        emailDelImg.visibility = if (emailEditText.length() >= 6) View.VISIBLE else View.INVISIBLE

        // Passing true makes the initial state depend only on the prefilled lengths: a session
        // with no email leaves submit disabled.
        refreshSubmitState(true)
    }

    /**
     * Same setup as the first constructor, used when the view is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.lose_report_car_report_step3_view, this)
        nameEditText = findViewById(R.id.carOwnerNameTv)
        nameDelImg = findViewById(R.id.carOwnerNameDelImg)
        countryCodeText = findViewById(R.id.countryCodeTv)
        phoneEditText = findViewById(R.id.carOwnerPhoneTv)
        phoneDelImg = findViewById(R.id.carOwnerPhoneDelImg)
        emailEditText = findViewById(R.id.carOwnerEmailTv)
        emailDelImg = findViewById(R.id.carOwnerEmailDelImg)
        submitButton = findViewById(R.id.submitBen)
        val userSessionStore: UserSessionStore = UserSessionStore.getInstance()
        var name = userSessionStore.realname
        if (AppConfig.isOverseas) {
            val lastname = userSessionStore.lastname
            if (!TextUtils.isEmpty(lastname)) {
                name += " $lastname"
            }
        }
        nameEditText.setText(name)
        nameDelImg.visibility = if (nameEditText.length() > 0) View.VISIBLE else View.INVISIBLE

        countryCode = userSessionStore.countrycode
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = CountryCodeHelper.getDialingCode(getContext())
        }
        countryCodeText.setText("+$countryCode")
        phoneEditText.setText(userSessionStore.mobile)
        phoneDelImg.visibility = if (phoneEditText.length() >= 6) View.VISIBLE else View.INVISIBLE

        emailEditText.setText(userSessionStore.email)
        emailDelImg.visibility = if (emailEditText.length() >= 6) View.VISIBLE else View.INVISIBLE

        refreshSubmitState(true)
    }

    /**
     * Same setup again, also taking a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.lose_report_car_report_step3_view, this)
        nameEditText = findViewById(R.id.carOwnerNameTv)
        nameDelImg = findViewById(R.id.carOwnerNameDelImg)
        countryCodeText = findViewById(R.id.countryCodeTv)
        phoneEditText = findViewById(R.id.carOwnerPhoneTv)
        phoneDelImg = findViewById(R.id.carOwnerPhoneDelImg)
        emailEditText = findViewById(R.id.carOwnerEmailTv)
        emailDelImg = findViewById(R.id.carOwnerEmailDelImg)
        submitButton = findViewById(R.id.submitBen)
        val userSessionStore: UserSessionStore = UserSessionStore.getInstance()
        var name = userSessionStore.realname
        if (AppConfig.isOverseas) {
            val lastname = userSessionStore.lastname
            if (!TextUtils.isEmpty(lastname)) {
                name += " $lastname"
            }
        }
        nameEditText.setText(name)
        nameDelImg.visibility = if (nameEditText.length() > 0) View.VISIBLE else View.INVISIBLE

        countryCode = userSessionStore.countrycode
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = CountryCodeHelper.getDialingCode(getContext())
        }
        countryCodeText.setText("+$countryCode")
        phoneEditText.setText(userSessionStore.mobile)
        phoneDelImg.visibility = if (phoneEditText.length() >= 6) View.VISIBLE else View.INVISIBLE

        emailEditText.setText(userSessionStore.email)
        emailDelImg.visibility = if (emailEditText.length() >= 6) View.VISIBLE else View.INVISIBLE

        refreshSubmitState(true)
    }

    /**
     * 将用户填写的表单数据传递到外部
     */
    fun collectFormData(formData: HashMap<String, String>) {
        // Existing entries under these four keys are overwritten. Values are trimmed, while the
        // length checks count raw characters, so "  1234 " enables submit (length 7) but is stored
        // as "1234".
        formData["name"] = nameEditText.editableText.toString().trim()
        formData["phone"] = phoneEditText.editableText.toString().trim()
        // A null code is written as an empty string, so the map never holds null.
        formData["countryCode"] = countryCode ?: ""
        formData["email"] = emailEditText.editableText.toString().trim()
    }

    /**
     * Each attach creates fresh watcher objects and stores them in the fields, replacing the ones
     * removed on the last detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        submitButton.setOnClickListener(this)
        nameDelImg.setOnClickListener(this)
        phoneDelImg.setOnClickListener(this)
        emailDelImg.setOnClickListener(this)
        countryCodeText.setOnClickListener(this)
        // Text watchers are added here, and they are removed again with the click listeners in
        // onDetachedFromWindow.
        nameWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The flag passed on covers only the field being edited; refreshSubmitState still
            // checks all three fields.
            override fun afterTextChanged(s: Editable?) {
                nameDelImg.visibility = if (s?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
                refreshSubmitState(s?.isNotEmpty() == true)
            }
        }
        nameEditText.addTextChangedListener(nameWatcher)
        phoneWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Example: typing the sixth digit of "123456" shows the clear icon and, if the
                // name is non-empty and the email has 6 or more characters, enables submit.
                phoneDelImg.visibility = if (s != null && s.length >= 6) View.VISIBLE else View.INVISIBLE
                refreshSubmitState(s != null && s.length >= 6)
            }
        }
        phoneEditText.addTextChangedListener(phoneWatcher)
        emailWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                emailDelImg.visibility = if (s != null && s.length >= 6) View.VISIBLE else View.INVISIBLE
                refreshSubmitState(s != null && s.length >= 6)
            }
        }
        emailEditText.addTextChangedListener(emailWatcher)
    }

    override fun onClick(v: View?) {

        // If DisplayViewUtils.checkNetworkState() returns true, every click is ignored, including
        // the clear icons, the country picker and submit.
        if (DisplayViewUtils.checkNetworkState()) {
            return
        }
        // A null view or an unlisted id falls through with no effect.
        when (v?.id) {
            R.id.carOwnerNameDelImg -> {
                // Clearing goes through setText, so the attached watcher hides the icon and
                // disables submit.
                nameEditText.setText("")
            }
            R.id.carOwnerPhoneDelImg -> {
                phoneEditText.setText("")
            }
            R.id.carOwnerEmailDelImg -> {
                emailEditText.setText("")
            }
            R.id.countryCodeTv -> {
                // The listener is expected to call setCountryCode with the chosen code.
                callback?.onPickCountryCode()
            }
            R.id.submitBen -> {
                callback?.onSubmitLoseReport()
            }
        }
    }

    /**
     * 刷新提交按钮状态
     */
    private fun refreshSubmitState(shouldReEnable: Boolean) {
        submitButton.isEnabled = shouldReEnable && nameEditText.editableText.isNotEmpty()
                && phoneEditText.editableText.length >= 6 && emailEditText.editableText.length >= 6
    }

    /**
     * Listeners are cleared in reverse of onAttachedToWindow, so a detached view does not react to
     * clicks or edits.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        submitButton.setOnClickListener(null)
        nameDelImg.setOnClickListener(null)
        phoneDelImg.setOnClickListener(null)
        emailDelImg.setOnClickListener(null)
        countryCodeText.setOnClickListener(null)
        nameEditText.removeTextChangedListener(nameWatcher)
        phoneEditText.removeTextChangedListener(phoneWatcher)
        emailEditText.removeTextChangedListener(emailWatcher)
    }

    /**
     * Only empties the cache; the views stay in the layout and are looked up again on the next
     * getCachedView.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Replaces any earlier listener; passing null turns off the picker and submit forwarding.
     */
    fun setLoseReportStepCallback(callback: ReportFormListener?) {
        this.callback = callback
    }

    /**
     * A null code is ignored, keeping the current value and label; otherwise both the stored code
     * read by collectFormData and the "+" label are updated.
     */
    fun setCountryCode(countryCode: String?) {
        if (countryCode != null) {
            this.countryCode = countryCode
            countryCodeText.text = "+$countryCode"
        }
    }

    /**
     * Lookups hit the map first; only non-null results of findViewById are stored, so an id absent
     * from the layout is searched again on each call and returns null.
     */
    fun getCachedView(id: Int): View? {
        var requireCache = viewCache[id]
        if (requireCache == null) {
            requireCache = this.findViewById(id)
            if (requireCache != null) {
                viewCache[id] = requireCache
            }
        }
        return requireCache
    }
}
