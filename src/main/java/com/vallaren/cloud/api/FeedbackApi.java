package com.vallaren.cloud.api;

import androidx.annotation.NonNull;

import com.vallaren.cloud.bean.APPFeedBackDetailsBean;
import com.vallaren.cloud.bean.AppProblemFeedbackBean;
import com.vallaren.cloud.bean.MedalBean;
import com.vallaren.cloud.bean.MedalListBean;
import com.vallaren.cloud.bean.MyFeedbackListBean;
import com.vallaren.cloud.manager.AccountManager;
import com.vallaren.cloud.manager.UserManager;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.http.HttpCallback;
import com.vallaren.cloud.utils.http.OkhttpUtil;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.parser.FieldParser;
import com.vallaren.cloud.utils.http.parser.ObjectParser;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.webapi.UrlApiConstant;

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

    /**
     * The older medal wall's list: every medal in one list with the count the user holds (the
     * path is a guess: no file of the first commit names the flat list's path).
     */
    public static void getMedalList(HttpCallback<MedalListBean> callback) {
        OkhttpUtil.getInstance().get(UrlApiConstant.buildAppApiUrl("v3/badge/user_badge_list"), new HashMap<String, Object>(),
                new ObjectParser<>(MedalListBean.class), callback);
    }

    /** a medal's exchange state and link, from its detail's badge_info */
    public static void getMedalExchangeStatus(String typeId, HttpCallback<MedalBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("badgeid", typeId);
        OkhttpUtil.getInstance().get(UrlApiConstant.buildAppApiUrl("v5/badge/detail"), params,
                new FieldParser<>("badge_info", MedalBean.class), callback);
    }
}
