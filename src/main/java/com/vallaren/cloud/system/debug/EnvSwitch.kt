/*
 * Debug menu entry for choosing between the release and test API. Its availability check opens a
 * two-button dialog whose radio buttons start from AppSettingsStore.isLegacyMode(), and the dialog
 * keeps the current choice in isUseTestApi. If the left button is pressed and the choice differs
 * from the stored mode, the listener has EnvSwitch log out and relaunch through LoginGuard.
 * Nothing here writes the stored mode.
 */
package com.vallaren.cloud.system.debug

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.vallaren.cloud.R
import com.vallaren.cloud.dialog.TwoButtonDialog
import com.vallaren.cloud.launch.LoginGuard
import com.vallaren.cloud.manager.AccountManager as UserApi
import com.vallaren.cloud.statistic.StatisticReporter
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.store.UserSessionStore
import com.vallaren.cloud.utils.http.RequestCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import com.vallaren.utils.ActivityStack
import kit.menu.BaseKitItem

class EnvSwitch : BaseKitItem() {
    /**
     * Only performClick sets this, and the logout callback reads it, so performClick must run
     * before a logout result arrives.
     */
    private lateinit var context: Context

    override fun getIcon(): Int = R.mipmap.app_icon

    override fun getName(): Int = R.string.debug_env_switch

    override fun performClick(context: Context?) {
        this.context = context!!
    }

    /**
     * Every call opens the dialog on the top activity and returns false, whatever is chosen.
     */
    override fun isAvailable(activity: Activity): Boolean {
        showSetApiDialog()
        return false
    }

    private fun showSetApiDialog() {
        val dialog = SetApiDialog(ActivityStack.getTopActivity())
        val listener = SetApiDialogListener(dialog, this@EnvSwitch)
        dialog.setOnButtonClickListener(listener)
        dialog.show()
    }

    /**
     * 已登录时退出登录（useTestApi 未被使用）
     */
    private fun requestEnvRestart(useTestApi: Boolean? = null) {
        // With no logged-in session there is nothing to log out, so the app is not relaunched.
        if (UserSessionStore.getInstance().isNotLoggedIn()) {
            return
        }
        UserApi.logout(
            object : RequestCallback<String>() {
                // Relaunch and the logout statistic run for any result delivered here; onFailure
                // does nothing, so the app stays as it was.
                override fun onResult(result: ResultSupport<String>) {
                    LoginGuard.relaunch(this@EnvSwitch.context, true)
                    StatisticReporter
                        .reportLogout()
                }

                override fun onFailure(
                    msg: String,
                    status: Int,
                ) {
                }
            },
        )
    }

    class SetApiDialog(
        context: Context?,
    ) : TwoButtonDialog(context),
        RadioGroup.OnCheckedChangeListener {
        var isUseTestApi: Boolean = false

        init {
            setTitle("API选择")
            val mDialogView = View.inflate(context, R.layout.dialog_api_map_change, null)
            setCustomView(
                mDialogView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ),
            )
            val mRgApiMap = mDialogView.findViewById<RadioGroup>(R.id.rg_api_map)
            val rbReleaseDebugApi = mDialogView.findViewById<RadioButton>(R.id.rb_release)
            val rbTestDebugApi = mDialogView.findViewById<RadioButton>(R.id.rb_test)
            // The starting selection follows the stored legacy mode: true checks the test button
            // and false checks the release button.
            this.isUseTestApi = AppSettingsStore.isLegacyMode()
            if (isUseTestApi) {
                rbTestDebugApi.setChecked(true)
                rbReleaseDebugApi.setChecked(false)
            } else {
                rbTestDebugApi.setChecked(false)
                rbReleaseDebugApi.setChecked(true)
            }
            mRgApiMap.setOnCheckedChangeListener(this)
        }

        override fun onCheckedChanged(
            group: RadioGroup,
            checkedId: Int,
        ) {
            // Any id other than rb_test, including -1 when the group is cleared, counts as
            // release.
            when (checkedId) {
                R.id.rb_test -> this.isUseTestApi = true
                else -> this.isUseTestApi = false
            }
        }

        /**
         * Compares against the stored mode at click time, so switching to test and then back to
         * release counts as no change.
         */
        fun isApiChanged(): Boolean = this.isUseTestApi != AppSettingsStore.isLegacyMode()
    }

    internal class SetApiDialogListener(
        private val dialog: SetApiDialog,
        private val envSwitch:EnvSwitch,
    ) : TwoButtonDialog.ButtonClickListener {
        override fun onLeftBtnClick(leftBtn: View) {
            // Only the left button acts, and only when the choice changed; the right button does
            // nothing.
            if (dialog.isApiChanged()) {
                envSwitch.requestEnvRestart(dialog.isUseTestApi)
            }
        }

        override fun onRightBtnClick(rightBtn: View) {
        }
    }


}
