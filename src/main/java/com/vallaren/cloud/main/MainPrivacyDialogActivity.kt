/*
 * Shows a privacy agreement dialog that cannot be dismissed, on a transparent, portrait-locked
 * activity, and acts on the user's choice. refresh picks the first-time or update strings
 * depending on whether savedVersion is empty. Both variants hand off to showPrivacyDialog, which
 * builds tappable text with makeLinkedText and wires the two buttons. Agreeing stores newVersion
 * and, on first launch, posts AgreePrivacyEvent. Declining closes every activity and ends the
 * process. Both version fields survive recreation through saveState and restoreState.
 */
package com.vallaren.cloud.main

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.vallaren.cloud.R
import com.vallaren.cloud.base.BaseActivityNew
import com.vallaren.cloud.dialog.SimpleCallback
import com.vallaren.cloud.dialog.VerticalTwoBtnDialog
import com.vallaren.cloud.launch.PrivacyClickSpan
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.ActivityStack
import app.common.LanguageManager
import app.config.ThemeManager
import app.event.AgreePrivacyEvent
import org.greenrobot.eventbus.EventBus

class MainPrivacyDialogActivity : BaseActivityNew() {

    private var savedVersion = ""
    private var newVersion = ""
    override fun getContentView(): Int {
        setTransparentWindow()
        return R.layout.activity_dialog_transparent
    }

    /**
     * Styles only the first occurrence of each string. tag1 gets a PrivacyClickSpan built with
     * true, tag2 one built with false, and ok is made bold. A string that does not occur is left
     * plain. Example: in "Read Terms and Policy" with tag1 "Terms", indexOf gives 5, so the span
     * covers 5 to 10.
     */
    private fun makeLinkedText(content: String, tag1: String, tag2: String, ok: String, activity: Context): SpannableString {
        val idx1 = content.indexOf(tag1)
        val idx2 = content.indexOf(tag2)
        val idx3 = content.indexOf(ok)
        val linkedText = SpannableString(content)
        if (idx1 != -1) {
            linkedText.setSpan(PrivacyClickSpan(true), idx1, idx1 + tag1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (idx2 != -1) {
            linkedText.setSpan(PrivacyClickSpan(false), idx2, idx2 + tag2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (idx3 != -1) {
            linkedText.setSpan(StyleSpan(Typeface.BOLD), idx3, idx3 + ok.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return linkedText
    }

    private fun showPrivacyDialog(activity: Context, titleStr: String, msgStr: String, linkStr1: String, linkStr2: String, okStr: String) {
        val dialog = VerticalTwoBtnDialog(activity)
        dialog.titleTv.text = titleStr
        val messageView = TextView(this)
        // The text color follows the current light or dark theme.
        val textColorResId = if (ThemeManager.instance.isLightMode()) R.color.light_text_color else R.color.dark_text_color
        messageView.setTextColor(DisplayViewUtils.getColorCompat(this, textColorResId))
        messageView.textSize = 14f
        messageView.text = makeLinkedText(msgStr, linkStr1, linkStr2, okStr, activity)
        // LinkMovementMethod makes the click spans respond to taps. The transparent highlight
        // hides the selection color that a tap would leave.
        messageView.movementMethod = LinkMovementMethod.getInstance()
        messageView.highlightColor = DisplayViewUtils.getColorCompat(activity, R.color.transparent)

        val layout = dialog.contentLayout
        //语言非 中、韩, 为避免显示问题, 放入滚动容器
        if (!LanguageManager.isChineseOrKorean()) {
            val container = LinearLayout(this)
            container.addView(messageView)
            val scrollView = ScrollView(this)
            scrollView.isVerticalScrollBarEnabled = true
            scrollView.addView(container)
            // The width is set after scrollView.addView because the container only has layout
            // params once it is attached. Setting it first would dereference null.
            container.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layout.addView(scrollView)
        } else {
            layout.addView(messageView)
        }
        dialog.setTopText(R.string.A_169_C_12)
        dialog.setBottomText(R.string.A_170_C_24)
        // Back, outside touches and onBackPressed are all disabled, so the user must press one of
        // the two buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setListener(object : SimpleCallback {
            override fun onPrimary() {
                // The agreed version is saved on every agreement. The first-launch flag is cleared
                // and AgreePrivacyEvent posted only on the first launch.
                AppSettingsStore.setAgreedSoftwareLicence(newVersion)
                finish()
                if (AppSettingsStore.isFirstLaunch()) {
                    AppSettingsStore.setFirstLaunch(false)
                    //广播通知初始化界面
                    EventBus.getDefault().post(AgreePrivacyEvent())
                }
            }

            override fun onSecondary() {
                //退出app
                ActivityStack.finishAllActivities()
                // All activities are asked to finish first. Then, 300 ms later on the main looper,
                // killProcess and System.exit(0) end the app.
                Handler(Looper.getMainLooper()).postDelayed({
                    killApp()
                }, 300)
            }

            private fun killApp() {
                android.os.Process.killProcess(android.os.Process.myPid())
                System.exit(0)
            }
        })
        dialog.show()
    }

    private fun showFirstPrivacyDialog() {
        val link1 = getString(R.string.A_166_C)
        val link2 = getString(R.string.A_167_C)
        // Both link strings are formatted into the message so that makeLinkedText can find them
        // with indexOf. The two variants differ only in message, title and button strings.
        val msg = String.format(getString(R.string.Text_1467_L), link1, link2)
        val title = getString(R.string.A_164_C)
        val button = getString(R.string.A_168_L)
        showPrivacyDialog(this, title, msg, link1, link2, button)
    }

    private fun showUpdatePrivacyDialog() {
        val link1 = getString(R.string.A_166_C)
        val link2 = getString(R.string.A_167_C)
        val msg = String.format(getString(R.string.Text_1468_L), link1, link2)
        val title = getString(R.string.A_171_C)
        val button = getString(R.string.A_198_L)
        showPrivacyDialog(this, title, msg, link1, link2, button)
    }

    override fun saveState(bundle: Bundle) {
        super.saveState(bundle)
        bundle.putString("newVersion", newVersion)
        bundle.putString("savedVersion", savedVersion)
    }

    override fun restoreState(bundle: Bundle) {
        super.restoreState(bundle)
        // A missing key restores as an empty string, and an empty savedVersion makes refresh show
        // the first-time dialog.
        newVersion = bundle.getString("newVersion", "")
        savedVersion = bundle.getString("savedVersion", "")
    }

    override fun onBackPressed() {
        //disable back
    }

    // 没有记录过版本时显示首次弹框，否则显示更新弹框
    override fun refresh() {
        super.refresh()
        if (TextUtils.isEmpty(savedVersion)) {
            showFirstPrivacyDialog()
        } else {
            showUpdatePrivacyDialog()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        setPortraitOrientation()
        super.onCreate(savedInstanceState)
    }
}
