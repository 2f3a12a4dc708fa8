package com.vallaren.cloud.api;

import androidx.annotation.NonNull;

import com.vallaren.cloud.bean.APPFeedBackDetailsBean;
import com.vallaren.cloud.bean.AppProblemFeedbackBean;
import com.vallaren.cloud.bean.MyFeedbackListBean;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.manager.UserManager;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.result.ResultSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The requests that the feedback, profile and message screens make with an HttpCallback: the
 * feedback ones go to the service host's app/feedback endpoints (UserManager), the extra profile
 * info to the account host, a follow toggle to the community API (AccountManager).
 */
public class FeedbackApi {

    /** the feedback categories with their concrete problems */
    public static void getProblemTypes(HttpCallback<List<AppProblemFeedbackBean>> callback) {
        UserManager.getFeedbackClasses(callback);
    }

    /** one page of the user's feedback; params carry uid, maxid and the page size */
    public static void getMyFeedbackList(Map<String, String> params, HttpCallback<MyFeedbackListBean> callback) {
        UserManager.getFeedbackList(new HashMap<String, Object>(params), callback);
    }

    /** one feedback of the user, with the service's reply */
    public static void getFeedbackDetail(String id, HttpCallback<APPFeedBackDetailsBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", LoginShare.getInstance().getUid());
        params.put("id", id);
        UserManager.getFeedbackDetail(params, callback);
    }

    public static void submitFeedback(Map<String, String> params, HttpCallback callback) {
        UserManager.commitFeedback(params, callback);
    }

    /** the survey answers of the profile (profession, income, has a car, car purpose) */
    public static void postExtraUserInfo(Map<String, Object> params, HttpCallback callback) {
        Map<String, String> form = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            form.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        UserManager.upsertExtraInfo(form, callback);
    }

    /** follows or unfollows a user; the answer is the new follow state */
    public static void toggleFollow(String userId, final HttpCallback<Integer> callback) {
        AccountManager.changeFollowStatus(userId, new RequestCallback<Integer>() {
            @Override
            public void onResult(@NonNull ResultSupport<Integer> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(@NonNull String msg, int status) {
                callback.onError(msg, status);
            }
        });
    }
}
