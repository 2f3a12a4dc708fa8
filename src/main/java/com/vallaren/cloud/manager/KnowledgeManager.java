/*
 * Static helpers for the knowledge base and self-test requests. Each method builds a URL from a
 * host and a path, fills a parameter map, and sends a GET or POST through the OkhttpUtil
 * singleton. A parser chosen per call turns the response into beans, and the result goes to the
 * caller's RequestDataCallback. Some requests add the stored scooter sn from CarShare or the user
 * id from LoginShare at call time. No state is kept between calls.
 */
package com.vallaren.cloud.manager;

import com.vallaren.cloud.bean.CarTagBean;
import com.vallaren.cloud.modules.tutorial.bean.KnowledgeCommonProblemBean;
import com.vallaren.cloud.modules.tutorial.bean.KnowledgeQuestionBean;
import com.vallaren.cloud.modules.tutorial.bean.TreeDirectoryBean;
import com.vallaren.cloud.store.CarShare;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.http.OkhttpUtil;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.parser.ItemsListParser;
import com.vallaren.cloud.utils.http.parser.ListParser;
import com.vallaren.cloud.utils.http.parser.ObjectParser;
import com.vallaren.cloud.utils.http.parser.OrigDataParser;
import com.vallaren.cloud.webapi.URLApiConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgeManager {


    /**
     * 获取常见问题，按浏览量(pv)排序
     *
     * @param callback
     */
    public static void getCommonProblems(RequestDataCallback<List<KnowledgeCommonProblemBean>> callback) {

        String url = URLApiConstant.concat("https://srv.scooter.example/", "support/knowledge/list");
        Map<String, Object> params = new HashMap<>();
        // The server is asked to sort by "pv", and the reply is parsed with ItemsListParser into
        // KnowledgeCommonProblemBean items.
        params.put("order", "pv");
        OkhttpUtil.getInstance().get(url, params, new ItemsListParser<>(KnowledgeCommonProblemBean.class), callback);
    }

    /**
     * 文档树级目录
     *
     * @param pid      父级分类ID
     * @param callback
     */
    public static void getCategoryTree(int pid, RequestDataCallback<List<TreeDirectoryBean>> callback) {

        String url = URLApiConstant.concat("https://srv.scooter.example/", "support/kncate/catetree");
        Map<String, Object> params = new HashMap<>();
        // pid is sent unchanged as the parent category whose subtree is requested.
        params.put("pid", pid);
        OkhttpUtil.getInstance().get(url, params, new ItemsListParser<>(TreeDirectoryBean.class), callback);

    }

    /**
     * 标签-自检解决
     *
     * @param pos      标签位置
     * @param callback
     */
    public static void getCarTags(int pos, RequestDataCallback<List<CarTagBean>> callback) {

        // The sn is read from CarShare on each call, so the tags follow whatever sn is stored at
        // that moment.
        String sn = CarShare.getInstance().getSn();
        String url = URLApiConstant.concat("https://srv.scooter.example/", "app/selftest/tags");
        Map<String, Object> params = new HashMap<>();
        params.put("pos", pos);
        params.put("sn", sn);

        OkhttpUtil.getInstance().get(url, params, new ItemsListParser<>(CarTagBean.class), callback);

    }

    /**
     * 知识库文档详情
     *
     * @param callback
     */
    public static void getKnowledgeDetail(int id, RequestDataCallback<KnowledgeQuestionBean> callback) {

        String url = URLApiConstant.concat("https://srv.scooter.example/", "support/knowledge/detail");
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // "from" is always "APP", and the user id is read from LoginShare on each call.
        // ObjectParser yields a single KnowledgeQuestionBean, not a list.
        params.put("from", "APP");
        params.put("userid", LoginShare.getInstance().getUid());
        OkhttpUtil.getInstance().get(url, params, new ObjectParser<>(KnowledgeQuestionBean.class), callback);

    }

    /**
     * APP 自检解决问题
     *
     * @param params   筛选条件，会附加sn
     * @param callback
     */
    public static void getSelfTestByTag(Map<String, Object> params, RequestDataCallback<List<TreeDirectoryBean>> callback) {

        String sn = CarShare.getInstance().getSn();
        // The caller's map is changed in place: any existing "sn" is overwritten and stays in the
        // map after the call. The map must be modifiable, or put throws
        // UnsupportedOperationException.
        params.put("sn", sn);
        String url = URLApiConstant.concat("https://srv.scooter.example/", "app/selftest/bytag");
        OkhttpUtil.getInstance().get(url, params, new ItemsListParser<>(TreeDirectoryBean.class), callback);

    }

    /**
     * APP 反馈
     *
     * @param params 反馈参数，会附加sn
     */
    public static void submitFeedback(Map<String, String> params, RequestDataCallback<String> callback) {
        String sn = CarShare.getInstance().getSn();
        // The same in-place "sn" addition applies here. The request is a POST, and OrigDataParser
        // hands the response to the callback as a String.
        params.put("sn", sn);
        String url = URLApiConstant.concat("https://srv.scooter.example/", "support/knowledge/feedback");
        OkhttpUtil.getInstance().post(url, params, OrigDataParser.INSTANCE, callback);

    }

    /**
     *
     * 知识库文档  获取热搜关键词
     *
     * @param callback
     */
    public static void getHotTags(RequestDataCallback<List<String>> callback){

        String url = URLApiConstant.concat("https://srv.scooter.example/", "support/knowledge/hotags");
        // No parameters are sent, so this uses the get overload that takes no map.
        OkhttpUtil.getInstance().get(url, new ItemsListParser<>(String.class), callback);
    }

    /**
     * 搜索知识库
     * @param params
     * @param callback
     */
    public static void searchKnowledge(Map<String, Object> params, RequestDataCallback<List<KnowledgeCommonProblemBean>> callback){
        // This request goes to a different host and versioned path and parses with ListParser
        // rather than ItemsListParser. params is sent as given, with no sn added.
        String url = URLApiConstant.concat("https://app-api.scooter.example/", "v3/service/search_knowledge");
        OkhttpUtil.getInstance().get(url, params, new ListParser<>(KnowledgeCommonProblemBean.class), callback);
    }

}
