/*
 * Wraps the app's service-related HTTP endpoints as static calls: finding, searching, describing
 * and bookmarking repair branches; insurance and warranty dates; service orders for repair,
 * complaint and maintenance; tutorials; site error reports; and smart self-check records. Each
 * request method builds or takes a parameter map, usually adding the logged-in user's token or
 * user id from LoginShare. It joins a host and path with URLApiConstant.concat and hands both to
 * OkhttpUtil with a parser that shapes the response for the RequestDataCallback.
 * loadOtherServiceHistory fans out to TransferManager and TheftServiceManager through an
 * AsyncBarrier. The icon and category helpers are pure lookups with no network access.
 */
package com.vallaren.cloud.manager;

import android.content.Context;

import com.vallaren.cloud.R;
import com.vallaren.cloud.bean.BranchesListBean;
import com.vallaren.cloud.bean.DataServiceBean;
import com.vallaren.cloud.bean.NiuyouDataBean;
import com.vallaren.cloud.bean.OtherItemBean;
import com.vallaren.cloud.modules.maintenance.bean.RePortRepairBean;
import com.vallaren.cloud.bean.ServiceOrderBean;
import com.vallaren.cloud.bean.ServiceOrderDetailInfo;
import com.vallaren.cloud.modules.niucare.bean.ServiceOrderStatusBean;
import com.vallaren.cloud.bean.SmartExamineBean;
import com.vallaren.cloud.modules.tutorial.bean.TechingVideoDetailBean;
import com.vallaren.cloud.bean.TechingVideoListBean;
import com.vallaren.cloud.modules.transfer.bean.TransferBean;
import com.vallaren.cloud.constant.Constants;
import com.vallaren.cloud.store.LoginShare;
import com.vallaren.cloud.utils.AsyncBarrier;
import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.utils.http.OkhttpUtil;
import com.vallaren.cloud.utils.http.RequestDataCallback;
import com.vallaren.cloud.utils.http.parser.ItemsListParser;
import com.vallaren.cloud.utils.http.parser.ListParser;
import com.vallaren.cloud.utils.http.parser.ObjectParser;
import com.vallaren.cloud.utils.http.parser.ObtainValueParser;
import com.vallaren.cloud.utils.http.parser.OrigDataParser;
import com.vallaren.cloud.utils.http.result.ResultSupport;
import com.vallaren.cloud.webapi.URLApiConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务网点、保养、报修、转移、被盗、智能自检的接口服务管理
 */
public class ServiceManager {
    /**
     * Log tag used by loadOtherServiceHistory and its two barrier tasks.
     */
    private final static String logTag = ServiceManager.class.getSimpleName();

    /**
     * Private constructor: every member is static, so there is nothing to instantiate.
     */
    private ServiceManager() {
    }



    /**
     * 获取最近的服务网点
     */
    public static void loadNearestBranches(double lat, double lng, RequestDataCallback callback) {
        String url = URLApiConstant.concat("https://srv.vendor.example/", "station/domestic/nearst");
        // Builds its own map, so nothing the caller owns is changed; the token comes from the
        // current login.
        HashMap<String, Object> params = new HashMap<String, Object>();
        String token = LoginShare.getInstance().getToken();
        params.put("token", token);

        // Coordinates are sent as decimal strings, so "" + lng turns 120.5 into "120.5". The reply
        // is parsed into a single BranchesListBean, not a list.
        params.put("lng", "" + lng);
        params.put("lat", "" + lat);
        OkhttpUtil.getInstance().getWithNonce(url, params, new ObjectParser(BranchesListBean.class), callback);
    }

    /**
     * 获取附近的网点
     */
    @Deprecated
    public static void loadNearbyBranches(Map<String, Object> params, RequestDataCallback callback) {
        // Writes userid into the caller's map, so that map is modified and any userid already in
        // it is replaced.
        params.put("userid", LoginShare.getInstance().getUid());
        String url = URLApiConstant.concat("https://srv.vendor.example/", "station/domestic/nearby");
        // ItemsListParser turns the reply into a list of BranchesListBean, as in the search calls
        // below.
        OkhttpUtil.getInstance().getWithNonce(url, params, new ItemsListParser(BranchesListBean.class), callback);
    }

    /**
     * 搜索
     *
     * @param params
     * @param callback
     */
    public static void searchBranches(Map<String, Object> params, RequestDataCallback<List<BranchesListBean>> callback) {
        String url = URLApiConstant.concat("https://srv.vendor.example/", "station/domestic/searchv3");
        // userid and pageLimit are written into the caller's map, overwriting any values it
        // already holds; pageLimit is always the string "30" here.
        params.put("userid", LoginShare.getInstance().getUid());
        params.put("pageLimit", "30");//一页返回的数据条数
        OkhttpUtil.getInstance().getWithNonce(url, params, new ItemsListParser(BranchesListBean.class), callback);
    }

    /**
     * 国际化版地区搜索
     *
     * @param params
     * @param callback
     */
    public static void queryBranchesByPosition(Map<String, Object> params, RequestDataCallback<List<BranchesListBean>> callback) {
        params.put("userid", LoginShare.getInstance().getUid());
        // Unlike the domestic searches, a pageLimit the caller supplied is kept. Only when it is
        // absent is the default 30 added, as an Integer rather than a string.
        if (!params.containsKey("pageLimit")) {
            params.put("pageLimit", 30);//一页返回的数据条数
        }
        String url = URLApiConstant.concat("https://srv.vendor.example/", "station/intl/byposition");
        OkhttpUtil.getInstance().getWithNonce(url, params, new ItemsListParser(BranchesListBean.class), callback);
    }

    /**
     * 根据国内或国际自适应查找附近网点
     *
     * @param params
     * @param callback
     */
    public static void searchBranchesAdaptive(Map<String, Object> params, RequestDataCallback<List<BranchesListBean>> callback) {
        // Constants.IS_DOMESTIC picks the backend. The domestic branch always asks for page 1 with
        // 30 rows, overwriting the caller's page and pageLimit. The other branch sends the same
        // request as queryBranchesByPosition.
        if (Constants.IS_DOMESTIC) {
            String url = URLApiConstant.concat("https://srv.vendor.example/", "station/domestic/appsearch");
            params.put("userid", LoginShare.getInstance().getUid());
            params.put("pageLimit", "30");//一页返回的数据条数
            params.put("page", "1"); //请求第几页的数据
            OkhttpUtil.getInstance().getWithNonce(url, params, new ItemsListParser(BranchesListBean.class), callback);
        } else {
            params.put("userid", LoginShare.getInstance().getUid());
            if (!params.containsKey("pageLimit")) {
                params.put("pageLimit", 30);//一页返回的数据条数
            }
            String url = URLApiConstant.concat("https://srv.vendor.example/", "station/intl/byposition");
            OkhttpUtil.getInstance().getWithNonce(url, params, new ItemsListParser(BranchesListBean.class), callback);
        }
    }

    /**
     * V3搜索接口
     */
    public static void searchBranchesV3(Map<String, Object> params, RequestDataCallback<List<BranchesListBean>> callback) {
        // Same path and parameters as searchBranches, so both methods send identical requests for
        // identical input.
        String url = URLApiConstant.concat("https://srv.vendor.example/", "station/domestic/searchv3");
        params.put("userid", LoginShare.getInstance().getUid());
        params.put("pageLimit", "30");//一页返回的数据条数
        OkhttpUtil.getInstance().getWithNonce(url, params, new ItemsListParser(BranchesListBean.class), callback);
    }

    /**
     * 获得一个网点的详细信息
     *
     * @param callback
     */
    public static void loadBranchDetail(int siteId, RequestDataCallback<BranchesListBean> callback) {
        // The id goes out as the int siteId, and from is fixed to APP. The detail path follows
        // Constants.IS_DOMESTIC, the same switch searchBranchesAdaptive uses.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", siteId);
        params.put("from", "APP");
        params.put("userid", LoginShare.getInstance().getUid());
        String url = URLApiConstant.concat("https://srv.vendor.example/", Constants.IS_DOMESTIC ?
                "station/domestic/detail" : "station/intl/detail");
        OkhttpUtil.getInstance().getWithNonce(url, params, new ObjectParser(BranchesListBean.class), callback);
    }

    /**
     * 获取收藏的站点
     *
     * @param params
     * @param callback
     */
    public static void loadCollectedBranches(Map<String, String> params, RequestDataCallback callback) {
        // The caller's map is posted unchanged as a form. No token or user id is added here, so
        // the form carries only what the caller put in params.
        String url = URLApiConstant.concat("https://srv.vendor.example/", "station/collection/collected");
        OkhttpUtil.getInstance().postForm(url, params, new ItemsListParser(BranchesListBean.class), callback);
    }

    /**
     * 收藏，
     *
     * @param params
     * @param callback
     */
    public static void collectBranch(Map<String, String> params, RequestDataCallback callback) {
        String url = URLApiConstant.concat("https://srv.vendor.example/", "station/collection/collect");
        // Posts the caller's map unchanged, as deleteCollectedBranch does, and uses the shared
        // OrigDataParser instance instead of a bean parser.
        OkhttpUtil.getInstance().postForm(url, params, OrigDataParser.INSTANCE, callback);
    }

    /**
     * 删除收藏
     *
     * @param params
     * @param callback
     */
    public static void deleteCollectedBranch(Map<String, String> params, RequestDataCallback callback) {
        String url = URLApiConstant.concat("https://srv.vendor.example/", "station/collection/delete");
        OkhttpUtil.getInstance().postForm(url, params, OrigDataParser.INSTANCE, callback);
    }


    /**
     * 获取保险起止时间
     */
    public static void loadInsuranceValidity(String frameNumber, RequestDataCallback<List<NiuyouDataBean>> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Identifies the user by userid rather than by token, and the vehicle by its frame number
        // under the key frame_num.
        params.put("userid", LoginShare.getInstance().getUid());
        params.put("frame_num", frameNumber);

        String url = URLApiConstant.concat("https://srv.vendor.example/", "cover/insurance/insuValidityDate");

        OkhttpUtil.getInstance().getWithNonce(url, params, new ListParser(NiuyouDataBean.class), callback);
    }


    /**
     * 设备出厂日期和保修期截止时间
     *
     * @Params : [sn, carframeId]
     */
    public static void loadServiceDeadline(String sn, String carframeId, RequestDataCallback<DataServiceBean> callback) {
        // Unlike the branch calls, this request goes to the app-api host and sends the token
        // together with sn and carframeId.
        String url = URLApiConstant.concat("https://app-api.vendor.example/", "service/serviceDeadLine");
        String token = LoginShare.getInstance().getToken();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", token);
        params.put("sn", sn);
        params.put("carframeId", carframeId);
        OkhttpUtil.getInstance().getWithNonce(url, params, new ObjectParser(DataServiceBean.class), callback);
    }

    /**
     * 获取与电动车有关的报修/投诉列表
     */
    public static void loadMyServiceOrders(Map<String, String> params, RequestDataCallback<RePortRepairBean> callback) {
        String url = URLApiConstant.concat("https://srv.vendor.example/", "app/serve/listmine");
        String token = LoginShare.getInstance().getToken();
        // token is written into the caller's map, replacing any token already there. The whole
        // reply is parsed into one RePortRepairBean rather than a list.
        params.put("token", token);
        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser(RePortRepairBean.class), callback);
    }

    /**
     * 保修、投诉、 保养条目详细信息
     */
    public static void loadServiceOrderDetail(RequestDataCallback<ServiceOrderBean> callback, String no) {
        String url = URLApiConstant.concat("https://srv.vendor.example/", "app/serve/detail");
        String token = LoginShare.getInstance().getToken();
        // Raw Map, so any value type compiles. no + "" turns a null order number into the text
        // "null" instead of leaving it null.
        Map params = new HashMap();
        params.put("token", token);
        params.put("no", no + "");
        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser(ServiceOrderBean.class), callback);
    }


    /**
     * 保修，投诉条目详细信息 的 状态流程
     */
    public static void loadServiceOrderStatus(RequestDataCallback<List<ServiceOrderStatusBean>> callback, String no) {
        String url = URLApiConstant.concat("https://srv.vendor.example/", "app/serve/status");

        String token = LoginShare.getInstance().getToken();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("no", no);
        // The order's status steps come back as a list parsed with ListParser, one
        // ServiceOrderStatusBean per step.
        OkhttpUtil.getInstance().postForm(url, params, new ListParser(ServiceOrderStatusBean.class), callback);
    }

    /**
     * 保养，保修，投诉的提交
     *
     * @param params
     * @param callback
     */
    public static void submitServiceOrder(Map<String, String> params, RequestDataCallback<ServiceOrderDetailInfo> callback) {
        String url = URLApiConstant.concat("https://srv.vendor.example/", "app/serve/submit");
        String token = LoginShare.getInstance().getToken();
        // Adds the token to the caller's map, overwriting any existing one.
        params.put("token", token);
        // Only the "detail" field of the response is parsed into ServiceOrderDetailInfo; the rest
        // of the payload is not parsed into the result.
        OkhttpUtil.getInstance().postForm(url, params, new ObtainValueParser("detail", ServiceOrderDetailInfo.class), callback);
    }


    /**
     * 技师师傅进行的点击接受,
     */
    public static void acceptServiceOrder(String no, RequestDataCallback<ServiceOrderBean> callback) {
        // Sends only the token and the order number; the reply is parsed as a ServiceOrderBean.
        String url = URLApiConstant.concat("https://srv.vendor.example/", "app/serve/accept");
        String token = LoginShare.getInstance().getToken();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("no", no);
        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser(ServiceOrderBean.class), callback);
    }

    /**
     * 车主取消预约某订单
     *
     * @param params
     * @param callback
     */
    public static void cancelServiceOrder(RequestDataCallback<ServiceOrderBean> callback, HashMap<String, String> params) {
        // No token is added. The caller's map is the whole form, including any order number and
        // login data.
        String url = URLApiConstant.concat("https://srv.vendor.example/", "app/serve/cancel");
        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser(ServiceOrderBean.class), callback);
    }


    /**
     * 车主提交保养，报修，投诉的评论，星级
     */
    public static void commentServiceOrder(HashMap<String, String> params, RequestDataCallback<ServiceOrderBean> callback) {
        String url = URLApiConstant.concat("https://srv.vendor.example/", "app/serve/comment");
        // Like cancelServiceOrder, this posts the caller's map as-is and parses the reply as a
        // ServiceOrderBean.
        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser(ServiceOrderBean.class), callback);
    }


    /**
     * 获取教学视频
     */
    public static void loadTutorialList(String model,RequestDataCallback<List<TechingVideoListBean>> callback) {
        String url = URLApiConstant.concat("https://app-api.vendor.example/","v3/newbie_tutorial");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token",model);
        // Parsed as a list, whereas loadTutorialDetail parses the reply from the same path as one
        // object.
        OkhttpUtil.getInstance().getWithNonce(url, params, new ListParser(TechingVideoListBean.class), callback);
    }



    /**
     * 获取教学视频详情
     */
    public static void loadTutorialDetail(HashMap<String, Object> params, RequestDataCallback<TechingVideoDetailBean> callback) {
        // Same path as loadTutorialList. Only the caller's params differ, along with the
        // ObjectParser, which yields one TechingVideoDetailBean.
        String url = URLApiConstant.concat("https://app-api.vendor.example/","v3/newbie_tutorial");
        OkhttpUtil.getInstance().getWithNonce(url, params, new ObjectParser(TechingVideoDetailBean.class), callback);
    }

    /**
     * 其他类型里面的被盗， 转移所有列表
     */
    public static void loadOtherServiceHistory(final Context context, final AsyncBarrier.TaskCompleteCallback completeCallback) {
        Log.i(logTag, "otherServiceList");
        // A fresh barrier on each call holds two tasks keyed TRANSFER_HISTORY and STOLEN_HISTORY.
        // Each task reports its outcome through updateTaskStatus under the same key it was added
        // with, so the keys must match.
        final AsyncBarrier barrier = new AsyncBarrier();

        barrier.addTask("TRANSFER_HISTORY", new AsyncBarrier.AsyncTask() {
            @Override
            public void execute(final AsyncBarrier asyncBarrier) {
                Log.i(logTag, "exec task TRANSFER_HISTORY");
                // Transfer records are converted into OtherItemBean so that both histories hand
                // back the same item type.
                TransferManager.loadTransferList(new RequestDataCallback<List<TransferBean>>() {
                    @Override
                    public void onSuccess(ResultSupport<List<TransferBean>> result) {
                        // Starts with an empty list, so a null or empty reply still reports
                        // success, with an empty list rather than null. Each record copies seven
                        // fields: type, model, no, receiver flag, sn, time and status.
                        List<OtherItemBean> s = new ArrayList<OtherItemBean>();
                        if (result.getData() != null && result.getData().size() > 0) {
                            for (TransferBean one : result.getData()) {
                                OtherItemBean item = new OtherItemBean();
                                item.setType(one.getType());
                                item.setModel(one.getModel());
                                item.setNo(one.getNo());
                                item.setReceiver(one.isReceiver());
                                item.setSn(one.getSn());
                                item.setTime(one.getTime());
                                item.setStatus(one.getStatus());

                                s.add(item);
                            }
                        }

                        // 2: 任务成功
                        asyncBarrier.updateTaskStatus("TRANSFER_HISTORY",
                                2, s);
                    }

                    @Override
                    public void onError(String error, int errorCode) {
                        // 3: 任务失败
                        asyncBarrier.updateTaskStatus("TRANSFER_HISTORY",
                                3, error);
                    }
                });
            }
        });

        barrier.addTask("STOLEN_HISTORY", new AsyncBarrier.AsyncTask() {
            @Override
            public void execute(final AsyncBarrier asyncBarrier) {
                Log.i(logTag, "exec task STOLEN_HISTORY");
                // Theft history already arrives as OtherItemBean, so result.getData() is passed on
                // without conversion, even if it is null.
                TheftServiceManager.loadTheftHistory(new RequestDataCallback<List<OtherItemBean>>() {
                    @Override
                    public void onSuccess(ResultSupport<List<OtherItemBean>> result) {
                        asyncBarrier.updateTaskStatus("STOLEN_HISTORY", 2,
                                result.getData());
                    }

                    @Override
                    public void onError(String error, int errorCode) {
                        asyncBarrier.updateTaskStatus("STOLEN_HISTORY", 3,
                                error);
                    }
                });
            }
        });

        // The completion callback is attached before runTasks, so it is already set by the time
        // any task reports back.
        barrier.setCompleteCallback(completeCallback);
        barrier.runTasks();

    }


    /**
     * 网点上报
     *
     * @return void
     */
    public static void reportSiteError(String siteId, String errorType, RequestDataCallback callback) {
        // Goes to a separate CMS host whose route is picked by query parameters rather than by a
        // path.
        String url = URLApiConstant.concat("https://cms.vendor.example/index.php?", "c=sapi&m=sitereport");

        String token = LoginShare.getInstance().getToken();
        // Besides the token, sends the logged-in user's mobile number and last name (as uname)
        // from LoginShare.
        String mobile = LoginShare.getInstance().getMobile();
        String uname = LoginShare.getInstance().getLastname();

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("site_id", siteId);
        params.put("error_type", errorType);
        params.put("uname", uname);
        params.put("mobile", mobile);
        OkhttpUtil.getInstance().postForm(url, params, OrigDataParser.INSTANCE, callback);
    }


    /**
     * 给不同种类的网点下不同的结论
     *
     * @Params : [viewType]
     * @return : java.lang.String
     */
    public static String toServiceCategory(String viewType) {
        // Only the nearby-network view type maps to OFFICIAL. Every other value maps to SERVICE,
        // because equals is called on the constants; for example, toServiceCategory(null) returns
        // "SERVICE" without throwing.
        if ("VIEW_TYPE_SERVICE_NETWORK".equals(viewType)) {
            return "SERVICE";
        } else if ("VIEW_TYPE_FIRST_SERVICE_NETWORK".equals(viewType)) {
            return "SERVICE";
        } else if ("VIEW_TYPE_NEARBY_NIU_NETWORK".equals(viewType)) {
            return "OFFICIAL";
        } else {
            return "SERVICE";
        }
    }

    /**
     * 获取电子地图上的名牌图标
     *
     * @Params : [techLevel] [flag] true 显示大图标，false 显示小图标
     * @return : int
     */
    public static int getCarLocationIcon(String techLevel, boolean flag) {
        // A null, empty or multi-character level falls back to the unprofessional icon. For
        // example, "DD" has length 2 and gets that icon, while "d" gets the experience icon. When
        // flag is true, the big variant is chosen.
        if (techLevel == null || techLevel.length() != 1) {
            return flag ? R.mipmap.car_location_unprofessional_service_big : R.mipmap.car_location_unprofessional_service;
        }

        // Case is ignored by listing both cases: D gives experience, B or C gives professional,
        // and F gives service. Any other character, such as A or a digit, gets the unprofessional
        // icon.
        char c = techLevel.charAt(0);
        if (c == 'd' || c == 'D') {
            return flag ? R.mipmap.car_location_expirence_big : R.mipmap.car_location_expirence;
        } else if (c == 'C' || c == 'c' || c == 'B' || c == 'b') {
            return flag ? R.mipmap.car_location_professional_service_big : R.mipmap.car_location_professional_service;
        } else if (c == 'f' || c == 'F') {
            return flag ? R.mipmap.car_location_service_big : R.mipmap.car_location_sesrvice_function;
        } else {
            return flag ? R.mipmap.car_location_unprofessional_service_big : R.mipmap.car_location_unprofessional_service;
        }
    }


    /**
     * 网点的水滴图标
     *
     * @Params : [type] 维修技术等级
     * @return : int
     */
    public static int getPlaceIcon(String type) {
        // Same letter rules as getCarLocationIcon, but for the place icons. The normal repair icon
        // is the result for null, wrong-length or unmatched input.
        int icon = R.mipmap.place_normal_repair_service;
        if (type == null || type.length() != 1) {
            return icon;
        }

        char c = type.charAt(0);
        if (c == 'd' || c == 'D') {
            icon = R.mipmap.place_service_experience;
        } else if (c == 'C' || c == 'c' || c == 'B' || c == 'b') {
            icon = R.mipmap.place_sale_repair_service;
        } else if (c == 'f' || c == 'F') {
            icon = R.mipmap.place_service_repair;
        }

        return icon;
    }


    /**
     * 智能自检创建
     *
     * @Params : [callback, sn]
     * @return : void
     */
    public static void createSmartExamine(RequestDataCallback<SmartExamineBean> callback, String sn) {
        // No token is sent. The vehicle sn plus type create tell the shared endpoint what to do.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sn", sn);
        params.put("type", "create");

        String url = URLApiConstant.concat("https://app-api.vendor.example/","v3/service/intelligent_detection");

        OkhttpUtil.getInstance().postForm(url, params, new ObjectParser(SmartExamineBean.class), callback);
    }


    /**
     * 智能自检取消
     *
     * @Params : [callback, sn, id]
     * @return : void
     */
    public static void cancelSmartExamine(RequestDataCallback callback, String sn, String id) {
        // Same endpoint as createSmartExamine, with type cancel and the id of the check to cancel;
        // the reply goes through OrigDataParser.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sn", sn);
        params.put("id", id);
        params.put("type", "cancel");

        String url = URLApiConstant.concat("https://app-api.vendor.example/","v3/service/intelligent_detection");

        OkhttpUtil.getInstance().postForm(url, params, OrigDataParser.INSTANCE, callback);
    }


    /**
     * 智能自检查看
     *
     * @Params : [callback, sn]
     * @return : void
     */
    public static void loadSmartExamine(RequestDataCallback<SmartExamineBean> callback, String sn) {
        // Viewing is a GET with only sn and no type field, which sets it apart from create and
        // cancel on the same path.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sn", sn);
        String url = URLApiConstant.concat("https://app-api.vendor.example/","v3/service/intelligent_detection");

        OkhttpUtil.getInstance().getWithNonce(url, params, new ObjectParser(SmartExamineBean.class), callback);
    }


}
