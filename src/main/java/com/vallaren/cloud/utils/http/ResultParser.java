/*
 * Turns a raw JSON reply into a ResultSupport and reacts to account and notice status codes.
 * parseResponse parses the text and hands the object to handleResultJson; on any exception,
 * including an empty body, it rewrites the result from NiuException.handle. buildResult is the
 * same call under another name. handleResultJson picks a message from several fields, normalizes
 * success codes, fills data through the subclass's parseData, and for some failure codes refreshes
 * the token, sends the user to login or shows a dialog.
 */
package com.vallaren.cloud.utils.http;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.R;
import com.vallaren.cloud.dialog.OneButtonMsgDialog;
import com.vallaren.cloud.launch.LoginGuard;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.modules.community.dialog.UpdateUserNameDialog;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.utils.http.exception.NiuException;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.utils.ActivityStack;

import log.Logger2;
import app.toast2.ToastUtils;

/**
 * 接口返回源数据解析器. The parsers of both request stacks are one type: OkhttpUtil reads a reply
 * through ResultBuilder's parse, HttpManager and OkHttpUtilExt through parseResponse.
 */
public abstract class ResultParser<T> extends ResultBuilder<T> implements StatusCodes {

    /**
     * 20020, 20017 and 20021 prompt login directly; 20019 and 20016 first try a token refresh, as
     * 1130, 1131 and 1132 do.
     */
    private static final int TOKEN_REFRESH_CODE = 20020;
    private static final int SERVICE_CODE_20021 = 20021;
    private static final int SERVICE_CODE_20019 = 20019;
    private static final int SERVICE_CODE_20016 = 20016;
    private static final int SERVICE_CODE_20017 = 20017;


    @SuppressWarnings("unchecked")
    private void handleResultJson(@NonNull ResultSupport<T> result, @NonNull JSONObject jsonObject, String url) throws Exception {
        // Message fallback order: desc, then message, then trace (a string, or its message field),
        // then res.statusMessage for the image upload path, and last a fixed string resource.
        // Example: {"status":5,"trace":{"message":"m"}} yields desc m.
        String desc = jsonObject.getString("desc");
        if (TextUtils.isEmpty(desc)) {
            desc = jsonObject.getString("message");
        }
        Object trace = jsonObject.get("trace");
        if (TextUtils.isEmpty(desc)) {
            if (trace instanceof String) {
                desc = trace.toString();
            } else if (trace instanceof JSONObject) {
                desc = ((JSONObject) trace).getString("message");
            }
        }
        //图片上传接口的提示取自 res 字段
        if (TextUtils.isEmpty(desc)) {
            if (url.contains("upload/oss/img")) {
                Object reset = jsonObject.get("res");
                if (reset instanceof JSONObject) {
                    desc = ((JSONObject) reset).getString("statusMessage");
                }

                //如果服务端没有返回 statusMessage 字段则兜底提示
                if (TextUtils.isEmpty(desc)) {
                    desc = ActivityStack.getContext().getString(R.string.B44_Text_01);
                }
            } else {
                desc = ActivityStack.getContext().getString(R.string.B44_Text_01);
            }
        }
        final int status = jsonObject.getIntValue("status");
        // 200 is folded into 0 so callers test one success value; 20024 is kept as is, so code
        // that checks only 0 treats it as failure.
        if (status == 0 || status == 200 || status == SUCCESS_WITH_DATA_CODE) {
            String data = jsonObject.getString("data");
            T parsed = null;
            // An empty or missing data field leaves data null without calling parseData.
            if (!TextUtils.isEmpty(data)) {
                parsed = (T) parseData(data);
            }
            result.setDesc(desc);
            result.setTrace(trace != null ? trace.toString() : "");
            if (status == SUCCESS_WITH_DATA_CODE) {
                result.setStatus(status);
            } else {
                result.setStatus(0);
            }
            result.setData(parsed);
        } else {
            // The result is filled before any side effect below, so parseResponse still sees this
            // status if one of those steps throws.
            result.setDesc(desc);
            result.setTrace(trace != null ? trace.toString() : "");
            result.setStatus(status);
            result.setData(null);

            if (status == 1130 || status == LOGIN_REQUIRED_CODE || status == 1132 || status == SERVICE_CODE_20019 || status == SERVICE_CODE_20016) {
                // With a refresh token a refresh is started; only without one is the user sent to
                // login, and only if logged in, the url is non-empty and the path is not exempt.
                final String refreshToken = UserSessionStore.getInstance().getRefreshToken();
                if (!TextUtils.isEmpty(refreshToken)) {
                    AccountManager.refreshToken(refreshToken, false);
                } else {
                    //url 排除不提示重新登录的接口
                    if (UserSessionStore.getInstance().isLoggedIn() && url != null && url.length() > 0 && !isExemptPath(url)) {
                        ToastUtils.show(R.string.Text_2255_L);
                        LoginGuard.startLogin(ActivityStack.getContext());
                    }
                }
            } else if (status == TOKEN_REFRESH_CODE || status == SERVICE_CODE_20017 || status == SERVICE_CODE_20021) {
                //url 排除不提示重新登录的接口
                if (UserSessionStore.getInstance().isLoggedIn() && url != null && url.length() > 0 && !isExemptPath(url)) {
                    ToastUtils.show(R.string.Text_2255_L);
                    LoginGuard.startLogin(ActivityStack.getContext());
                }
            } else if (status == 9999) {
                // With no live top activity, a toast shows the message instead of the dialog.
                Activity activity = ActivityStack.INSTANCE.getTopActivity();
                if (activity == null || activity.isFinishing()) {
                    ToastUtils.show(desc);
                    return;
                }
                OneButtonMsgDialog msgDialog = new OneButtonMsgDialog(activity);
                msgDialog.setTitleVisibility(View.GONE);
                msgDialog.setMessage(desc);
                msgDialog.setConfirmText(R.string.N_40_C);
                msgDialog.show();
            } else if (status == 10007) {
                Activity activity = ActivityStack.INSTANCE.getTopActivity();
                if (activity == null || activity.isFinishing()) {
                    ToastUtils.show(desc);
                    return;
                }
                // Checked so that repeated 10007 replies do not stack rename dialogs.
                if (!UpdateUserNameDialog.Companion.isDialogShowing()) {
                    new UpdateUserNameDialog(activity).show();
                }
            }
        }
    }

    /**
     * 不触发重新登录提示的接口
     */
    private static boolean isExemptPath(String url) {
        // Substring match, so any url containing one of these paths, with any host or query, is
        // exempt.
        if (url.contains("v5/advertisement/get_advertisement_cards")
                || url.contains("v5/advertisement/get_advertisements")
                || url.contains("v5/version/get_version")
                || url.contains("v5/service_appconfig")
                || url.contains("v5/privacy/user_privacy_collect")
        ) {
            return true;
        }
        return false;
    }

    /**
     * Called only with non-empty data text under a success status; its exceptions reach
     * parseResponse's catch.
     */
    @Nullable
    protected abstract T parseData(String data) throws Exception;

    /**
     * 接口返回源数据解析函数<p>
     * 解析接口返回源文本数据: 从文本中解析出 JSONObject 对象；将JSONObject 对象解析成 ResultSupport 对象<p>
     */
    @NonNull
    public ResultSupport<T> buildResult(String response, String path) {
        return parseResponse(response, path);
    }

    @NonNull
    public ResultSupport<T> parseResponse(String response, String path) {
        // A fresh result on each call; nothing is shared between replies.
        ResultSupport<T> resultSupport = new ResultSupport<T>();
        Exception exception = null;
        try {
            JSONObject jsonObject = null;
            // Null or empty text leaves jsonObject null, which is then reported as an empty body
            // instead of being parsed.
            if (response != null && response.length() != 0) {
                jsonObject = JSON.parseObject(response);
            }
            if (jsonObject == null) {
                exception = new IllegalArgumentException("response body is empty");
            } else {
                handleResultJson(resultSupport, jsonObject, path);
            }
        } catch (Exception e) {
            exception = e;
            Logger2.error(e);
        }

        //表示result往外抛错
        if (exception != null) {
            // The status passed in is whatever the result held when the failure happened: the
            // server status if handleResultJson had already set it, otherwise the default.
            NiuException niuException = NiuException.handle(resultSupport.getStatus(), path, response, exception);

            resultSupport.setDesc(niuException.getMessage());
            // The trace is overwritten only when the exception carries a cause; otherwise any
            // trace set earlier stays.
            Throwable reference = niuException.reference;
            if (reference != null) {
                resultSupport.setTrace(reference.getMessage());
            }
            resultSupport.setStatus(niuException.status);
            resultSupport.setData(null);
        }
        return resultSupport;
    }
}
