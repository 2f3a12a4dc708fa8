/*
 * Runs a GeeTest behaviour captcha inside an Activity and reports the outcome to a
 * VerificationListener. Construction calls attach, which builds the captcha config and keeps the
 * client. setAccount then registers the result callbacks and starts verification, so setListener
 * should come first if the listener is to hear the outcome. A passed captcha is unpacked from its
 * JSON result and sent with the account through UserApi.smbValidateGeetest, and that server reply
 * decides success or failure. onConfigurationChanged and onDestroy forward to the client, and each
 * is skipped while the client is null.
 */
package com.vallaren.cloud.common.verification

import android.app.Activity
import android.content.res.Configuration
import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config
import com.vallaren.cloud.manager.AccountManager as UserApi
import com.vallaren.cloud.store.AppSettingsStore
import com.vallaren.cloud.utils.http.RequestCallback as ResultCallback
import com.vallaren.cloud.utils.http.result.ResultSupport
import log.Logger2
import org.json.JSONException
import org.json.JSONObject
import app.config.ThemeManager
import java.util.HashMap

class ActivityBehaviorVerifier(activity: Activity) : VerificationController {
    private val logTag: String? = ActivityBehaviorVerifier::class.java.simpleName
    private var listener: VerificationListener? = null
    private val captchaId = "YOUR_GEETEST_CAPTCHA_ID"
    private var captchaClient: GTCaptcha4Client? = null

    init {
        attach(activity)
    }

    /**
     * Shared failure path for captcha interruptions: it logs only when Logger2 is enabled, then
     * forwards the message to the listener if one is set.
     */
    private fun notifyFailure(errorMsg: String) {
        if (Logger2.isEnabled()) Logger2.log(logTag, "onFail $errorMsg")
        if (listener != null) listener?.onBehaviorVerificationFail(errorMsg)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        captchaClient?.configurationChanged(newConfig)
    }

    override fun attach(activity: Activity) {
        val builder = GTCaptcha4Config.Builder()
        // Touching outside the captcha does not close it, and debug mode follows
        // AppSettingsStore.isLegacyMode().
        builder.setCanceledOnTouchOutside(false).setDebug(AppSettingsStore.isLegacyMode())
        val params = HashMap<String, Any>()
        // The light-mode flag from ThemeManager is handed to the captcha under the displayMode
        // key.
        params["displayMode"] = (ThemeManager.getInstance().isLightMode())
        builder.setParams(params)
        builder.build()

        // The client is bound to this activity, and every later call in this class goes through
        // this reference.
        captchaClient = GTCaptcha4Client.getClient(activity)
                .init(captchaId, builder.build())
    }

    override fun onDestroy() {
        captchaClient?.destroy()
    }

    override fun setListener(listener: VerificationListener?) {
        this.listener = listener
    }

    /**
     * Each call registers a new set of listeners and starts a fresh verification for the given
     * account. The success callback captures the account and uses it only in the server check.
     */
    override fun setAccount(account: String) {
        captchaClient?.let {
            it.addOnSuccessListener(GTCaptcha4Client.OnSuccessListener { status, s ->
                Logger2.log(logTag, "onSuccess $status")
                if (status) {
                    // 验证成功  获取验证结果(JSON格式, 包括lot_number、pass_token、gen_time、captcha_output、captcha_id)
                    var lot_number = ""
                    var captcha_id = ""
                    var captcha_output = ""
                    var pass_token = ""
                    var gen_time = ""

                    // optString yields an empty string for absent keys. If s is null or parsing
                    // throws, the fields not yet read stay empty and the server check below still
                    // runs.
                    try {
                        s?.let {
                            val jsonObject = JSONObject(s)
                            lot_number = jsonObject.optString("lot_number")
                            captcha_output = jsonObject.optString("captcha_output")
                            pass_token = jsonObject.optString("pass_token")
                            gen_time = jsonObject.optString("gen_time")
                            captcha_id = jsonObject.optString("captcha_id")
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    //向用户服务器发起验证，验证极验服务https二次验证结果
                    UserApi.smbValidateGeetest(account, lot_number, captcha_output, pass_token, gen_time, captcha_id, object : ResultCallback<String>() {
                        override fun onResult(response: ResultSupport<String>) {
                            if (listener != null) listener?.onBehaviorVerificationSuccess()
                        }

                        override fun onFailure(msg: String, code: Int) {
                            if (listener != null) listener?.onBehaviorVerificationFail(msg)
                        }
                    })
                }
            })
            // Interruptions pass the SDK's message through notifyFailure, which also logs it.
            it.addOnFailureListener(GTCaptcha4Client.OnFailureListener { msg -> //验证中断 返回Error Code与描述
                notifyFailure(msg)
            })
            it.addOnWebViewShowListener(GTCaptcha4Client.OnWebViewShowListener { Logger2.log(logTag, "onWebViewShow") })
            it.verifyWithCaptcha()
        }
    }
}
