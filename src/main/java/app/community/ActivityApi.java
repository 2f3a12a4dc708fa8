/*
 * Static wrappers for the community group web API. Each method builds a URL from a relative path
 * with UrlApiConstant.buildCommunityUrl and hands it to the HttpManager singleton, along with the
 * caller's parameter map, an ObjectParser for the expected type, and the callback. Look-ups use
 * getNoCacheResult and parse into a response bean. Writes (signup review, official signup and
 * plain signup) use postJsonMap and parse a bare Integer. The class holds no state, so calls are
 * independent and may come in any order.
 */
package app.community;

import com.vallaren.cloud.modules.community.bbs.circle.bean.RecommendCircleBean;
import com.vallaren.cloud.modules.community.circle.bean.CircleDetailsListBean;
import com.vallaren.cloud.modules.community.circleactivity.enrollment.bean.CircleApplyBean;
import com.vallaren.cloud.modules.community.circleactivity.enrollment.bean.CircleSignBean;
import com.vallaren.cloud.modules.community.cityselect.bean.CityList;
import com.vallaren.cloud.modules.community.cityselect.bean.SearchCityBean;
import com.vallaren.cloud.utils.http.HttpManager;
import com.vallaren.cloud.utils.http.RequestCallback;
import com.vallaren.cloud.utils.http.parser.ObjectParser;
import com.vallaren.cloud.webapi.UrlApiConstant;

import java.util.HashMap;

public class ActivityApi {

    /**
     * 获取城市列表
     */
    public static void getCityList(HashMap<String, Object> map,
                                   RequestCallback<CityList> callback) {
        String url = UrlApiConstant.buildCommunityUrl("api/group/city_list");
        // The caller's map is passed straight through as the request parameters; the callback
        // receives a CityList parsed from the response.
        HttpManager.getInstance().getNoCacheResult(url, map, new ObjectParser<>(CityList.class),
                callback);
    }

    /**
     * 圈子申请列表
     */
    public static void getCircleApplyList(HashMap<String, Object> map,
                                          RequestCallback<CircleApplyBean> callback) {
        String url = UrlApiConstant.buildCommunityUrl("api/group/activity/signup_list");
        // Returns the signup entries of an activity as a CircleApplyBean; what the map must
        // contain is decided by the server path, not by this code.
        HttpManager.getInstance().getNoCacheResult(url, map,
                new ObjectParser<>(CircleApplyBean.class),
                callback);
    }

    /**
     * 报名审核
     */
    public static void reviewSignup(HashMap<String, Object> map,
                                    RequestCallback<Integer> callback) {
        String url = UrlApiConstant.buildCommunityUrl("api/group/activity/signup_review");
        // Review changes server state, so it goes through postJsonMap instead of the no-cache
        // read. Only an Integer comes back, so the callback gets no bean.
        HttpManager.getInstance().postJsonMap(url, map,
                new ObjectParser<>(Integer.class),
                callback);
    }

    /**
     * 获取圈子详情列表
     */
    public static void getCircleActivityList(HashMap<String, Object> map,
                                             RequestCallback<CircleDetailsListBean> callback) {
        String url = UrlApiConstant.buildCommunityUrl("api/group/activity_list");
        HttpManager.getInstance().getNoCacheResult(url, map,
                new ObjectParser<>(CircleDetailsListBean.class),
                callback);
    }

    /**
     * 获取官方活动报名信息
     */
    public static void checkOfficialSignup(HashMap<String, Object> map,
                                           RequestCallback<CircleSignBean> callback) {
        String url = UrlApiConstant.buildCommunityUrl("api/group/activity/official/signup_check");
        // Read half of the official signup pair. It returns a CircleSignBean, while
        // submitOfficialSignup below posts to the sibling official/signup_submit path.
        HttpManager.getInstance().getNoCacheResult(url, map,
                new ObjectParser<>(CircleSignBean.class),
                callback);
    }
    /**
     * 官方活动报名
     */
    public static void submitOfficialSignup(HashMap<String, Object> map,
                                            RequestCallback<Integer> callback) {
        String url = UrlApiConstant.buildCommunityUrl("api/group/activity/official/signup_submit");
        HttpManager.getInstance().postJsonMap(url, map, new ObjectParser<>(Integer.class),callback);
    }
    /**
     * 活动报名
     */
    public static void submitSignup(HashMap<String, Object> map,
                                            RequestCallback<Integer> callback) {
        String url = UrlApiConstant.buildCommunityUrl("api/group/activity/signup");
        // Posts to the non-official path api/group/activity/signup, which is separate from the
        // official/signup_submit endpoint above. Both return an Integer.
        HttpManager.getInstance().postJsonMap(url, map, new ObjectParser<>(Integer.class),callback);
    }

    /**
     * 获取当前城市推荐圈子
     */
    public static void getRecommendCircles(HashMap<String, Object> map,
                                            RequestCallback<RecommendCircleBean> callback) {
        String url = UrlApiConstant.buildCommunityUrl("api/group/city/recommend_group");
        HttpManager.getInstance().getNoCacheResult(url, map,
                new ObjectParser<>(RecommendCircleBean.class),
                callback);
    }


    public static void searchCity(HashMap<String, Object> map,
                                    RequestCallback<SearchCityBean> callback) {
        String url = UrlApiConstant.buildCommunityUrl("api/group/city_search");
        // City search uses city_search and parses a SearchCityBean, a different response type from
        // getCityList's CityList.
        HttpManager.getInstance().getNoCacheResult(url, map,
                new ObjectParser<>(SearchCityBean.class),
                callback);
    }
}
