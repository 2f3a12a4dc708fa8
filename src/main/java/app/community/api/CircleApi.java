/*
 * Static wrappers for the community circle endpoints. Each method builds its endpoint from a
 * relative path with UrlApiConstant.buildCommunityUrl, chooses an HttpManager call, and passes it
 * an ObjectParser for the expected response type together with the caller's RequestCallback. The
 * methods return void and hand the callback on to HttpManager. Queries go through getNoCacheResult
 * with the caller's map, or through getWithResult when no parameters are sent. Changes go through
 * postJsonMap, usually after toParamMap has re-encoded the map. The class has no fields, so calls
 * share no state and need no particular order.
 */
package app.community.api;

import com.alibaba.fastjson.JSON;
import com.vallaren.cloud.modules.community.bbs.bean.CircleDetailsBean;
import com.vallaren.cloud.modules.community.bbs.bean.CircleListBean;
import com.vallaren.cloud.modules.community.bean.CreateCheckListBean;
import com.vallaren.cloud.modules.community.circle.bean.CircleDetailsListBean;
import com.vallaren.cloud.modules.community.circle.bean.CircleUserListBean;
import com.vallaren.cloud.modules.community.circle.bean.JoinCircleBean;
import com.vallaren.cloud.modules.community.circle.bean.OwnerPactListBean;
import com.vallaren.cloud.utils.http.HttpManager;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.parser.ObjectParser;
import com.vallaren.cloud.webapi.UrlApiConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 圈子 api
 */
public class CircleApi {
    /**
     * 圈子 feed 列表，最新
     */
    public static void getNewestFeed(HashMap<String, Object> params, RequestCallback<CircleDetailsListBean> callback) {
        // The caller's map goes straight to getNoCacheResult without toParamMap, so its keys and
        // values are whatever the caller put in; the reply is parsed into CircleDetailsListBean.
        String url = UrlApiConstant.buildCommunityUrl("api/group/feed/newest_list");
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(CircleDetailsListBean.class), callback);
    }

    /**
     * 圈子 feed 列表，推荐
     */
    public static void getRecommendFeed(HashMap<String, Object> params, RequestCallback<CircleDetailsListBean> callback) {
        String url = UrlApiConstant.buildCommunityUrl("api/group/feed/recommend_list");
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(CircleDetailsListBean.class), callback);
    }


    /**
     * 发现圈子
     */
    public static void getAllCircles(HashMap<String, Object> params, RequestCallback<CircleListBean> callback) {
        String url = UrlApiConstant.buildCommunityUrl("api/group/city/all_group");
        // Same query shape as the feed lists, but the reply is parsed as CircleListBean, the type
        // that getMyCircles and searchCircles also use.
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(CircleListBean.class), callback);
    }

    /**
     * 申请成为圈主
     */
    public static void applyMaster(HashMap<String, Object> params, RequestCallback<String> callback) {

        String url = UrlApiConstant.buildCommunityUrl("api/group/apply_master");
        // Write requests first pass the map through toParamMap, so the posted map is the fastjson
        // JSONObject form of the caller's values rather than the HashMap itself; the reply is kept
        // as a raw String for the caller to interpret.
        HttpManager.getInstance().postJsonMap(url, toParamMap(params), new ObjectParser<>(String.class), callback);
    }

    /**
     * 分配管理员
     */
    public static void appointManager(HashMap<String, Object> params, RequestCallback<String> callback) {

        String url = UrlApiConstant.buildCommunityUrl("api/group/appoint_manager");
        HttpManager.getInstance().postJsonMap(url, toParamMap(params), new ObjectParser<>(String.class), callback);
    }

    /**
     * 取消管理员
     */
    public static void removeManager(HashMap<String, Object> params, RequestCallback<String> callback) {
        String url = UrlApiConstant.buildCommunityUrl("api/group/remove_manager");
        HttpManager.getInstance().postJsonMap(url, toParamMap(params), new ObjectParser<>(String.class), callback);
    }

    /**
     * 圈主退出圈主身份 (the owner gives up the circle's ownership)
     */
    public static void quitOwner(int circle_id, RequestCallback<JoinCircleBean> callback) {
        // Builds its own one-entry map from the int id under group_id and posts it directly,
        // without toParamMap; the reply is parsed as JoinCircleBean, the same type that joinCircle
        // and leaveCircle use. For example, id 42 produces the map {group_id=42}.
        HashMap<String, Object> params = new HashMap<>();
        params.put("group_id", circle_id);
        String url = UrlApiConstant.buildCommunityUrl("api/group/quit_master");
        HttpManager.getInstance().postJsonMap(url, params, new ObjectParser<>(JoinCircleBean.class), callback);
    }

    /**
     * 圈子拉黑用户
     */
    public static void blackUser(HashMap<String, Object> params, RequestCallback<String> callback) {
        String url = UrlApiConstant.buildCommunityUrl("api/group/black_user");
        HttpManager.getInstance().postJsonMap(url, toParamMap(params), new ObjectParser<>(String.class), callback);
    }

    /**
     * 圈子详情
     */
    public static void getCircleDetails(HashMap<String, Object> params, RequestCallback<CircleDetailsBean> callback) {
        String url = UrlApiConstant.buildCommunityUrl("api/group/detail");
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(CircleDetailsBean.class), callback);
    }

    /**
     * 创建圈子前的检查
     */
    public static void getCreateCheck(RequestCallback<CreateCheckListBean> callback) {
        String url = UrlApiConstant.buildCommunityUrl("api/group/create_check");
        // No parameter map is built or passed here; getWithResult receives only the URL, the
        // parser and the callback.
        HttpManager.getInstance().getWithResult(url, new ObjectParser<>(CreateCheckListBean.class), callback);
    }

    /**
     * 编辑圈子
     */
    public static void editApply(HashMap<String, Object> params, RequestCallback<String> callback) {
        String url = UrlApiConstant.buildCommunityUrl("api/group/edit_apply");
        HttpManager.getInstance().postJsonMap(url, toParamMap(params), new ObjectParser<>(String.class), callback);
    }

    /**
     * 圈子用户
     */
    public static void getCircleUsers(HashMap<String, Object> params, RequestCallback<CircleUserListBean> callback) {
        String url = UrlApiConstant.buildCommunityUrl("api/group/user_list");
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(CircleUserListBean.class), callback);
    }

    /**
     * 加入圈子
     */
    public static void joinCircle(int circle_id, RequestCallback<JoinCircleBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The int is autoboxed to Integer under group_id, the same key quitOwner and leaveCircle
        // use, and the request goes through getNoCacheResult rather than postJsonMap.
        params.put("group_id", circle_id); //请求参数
        String url = UrlApiConstant.buildCommunityUrl("api/group/join_group");
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(JoinCircleBean.class), callback);
    }

    /**
     * 退出圈子
     */
    public static void leaveCircle(int circle_id, RequestCallback<JoinCircleBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("group_id", circle_id); //请求参数
        String url = UrlApiConstant.buildCommunityUrl("api/group/leave_group");
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(JoinCircleBean.class), callback);
    }

    /**
     * 管理列表
     */
    public static void getManagerList(HashMap<String, Object> params, RequestCallback<CircleUserListBean> callback) {
        String url = UrlApiConstant.buildCommunityUrl("api/group/manager_list");
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(CircleUserListBean.class), callback);
    }


    /**
     * 我的圈子
     */
    public static void getMyCircles(HashMap<String, Object> params, RequestCallback<CircleListBean> callback) {
        String url = UrlApiConstant.buildCommunityUrl("api/group/city/my_group");
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(CircleListBean.class), callback);
    }

    /**
     * 圈主公约
     */
    public static void getOwnerPact(RequestCallback<OwnerPactListBean> callback) {

        String url = UrlApiConstant.buildCommunityUrl("api/group/group_master_pact");
        // As in getCreateCheck, no parameter map is passed; the reply is parsed into
        // OwnerPactListBean.
        HttpManager.getInstance().getWithResult(url, new ObjectParser<>(OwnerPactListBean.class), callback);
    }

    /**
     * 推荐圈子 feed
     */
    public static void recommendCircles(HashMap<String, Object> params, RequestCallback<String> callback) {

        String url = UrlApiConstant.buildCommunityUrl("api/group/feed/recommend");
        // Posted through toParamMap like the other write helpers, and the reply stays an unparsed
        // String rather than a bean.
        HttpManager.getInstance().postJsonMap(url, toParamMap(params), new ObjectParser<>(String.class), callback);
    }

    /**
     * 搜索圈子
     */
    public static void searchCircles(HashMap<String, Object> params, RequestCallback<CircleListBean> callback) {

        String url = UrlApiConstant.buildCommunityUrl("api/search/group");
        // The path sits under api/search rather than api/group, but buildCommunityUrl still
        // resolves it, and the reply has the same CircleListBean shape as the circle lists.
        HttpManager.getInstance().getNoCacheResult(url, params, new ObjectParser<>(CircleListBean.class), callback);
    }

    /**
     * 创建圈子提交
     */
    public static void createCircleSubmit(HashMap<String, Object> params, RequestCallback<String> callback) {
        String url = UrlApiConstant.buildCommunityUrl("api/group/create_submit");
        HttpManager.getInstance().postJsonMap(url, toParamMap(params), new ObjectParser<>(String.class), callback);
    }

    /**
     * Serializes any object to a JSON string with fastjson and parses it straight back, yielding a
     * JSONObject, which implements Map<String, Object>. Every caller here passes a HashMap, so the
     * result is a new map whose nested values are in fastjson's JSON form; a bean value, for
     * example, becomes a nested JSONObject.
     */
    private static Map<String, Object> toParamMap(Object object) {
        return JSON.parseObject(JSON.toJSONString(object));
    }

}
