package com.vallaren.cloud.webapi;

/**
 * URL endpoints. The hosts below are placeholders: the URLs that concat and identity build take
 * their scheme and host from the setting UrlApiConstant.BASE_URL_SETTING when it is set.
 */
@SuppressWarnings("unused")
public class URLApiConstant {

    //URLAPI 域名 begin ******************

    public static final String ACCOUNT_BASE_URL = "https://account.vendor.example/appv2/";

    /**
     * Base for the service paths in this class, which are relative and carry no leading slash, so
     * joining them with concat gives a full URL.
     */
    public static final String SRV_BASE_URL = "https://srv.vendor.example/";

    /**
     * Also a base for relative paths, so each path constant must be paired with the base its
     * server expects.
     */
    public static final String APP_API_BASE_URL = "https://app-api.vendor.example/";

    /**
     * Ends in "?" so a query-style path such as SITE_REPORT_PATH can be appended with concat and
     * form a valid query string.
     */
    public static final String CMS_URL = "https://cms.vendor.example/index.php?";

    /**
     * Ends in "?" for the same reason as CMS_URL: the appended path becomes the query string.
     */
    public static final String COMMUNITY_URL = "https://club.vendor.example/index.php?";

    /**
     * Already carries a query parameter, so extra parameters appended to it need a leading "&".
     */
    public static final String BBS_URL = "https://bbs.vendor.example/member.php?mod=appv2";

    /**
     * The %TOKEN% placeholder must be replaced with the access token before use, and the callback
     * target is already percent-encoded.
     */
    public static final String M_CALLBACK_URL = "https://m.vendor.example/api/account/callback?accesstoken=%TOKEN%&callback=https%3A%2F%2Fm.vendor.example%2Fstore%2F";

    /**
     * Ends with "accesstoken=", so the token is appended at the end rather than substituted into a
     * placeholder.
     */
    public static final String WWW_COVER_CALLBACK_URL = "https://www.vendor.example/api/account/callback?callback=https://www.vendor.example/cover&accesstoken=";

    /**
     * Holds %TOKEN% for substitution and ends with "callback=", so the callback target is appended
     * after the token has been filled in.
     */
    public static final String WWW_CALLBACK_URL = "https://www.vendor.example/api/account/callback?accesstoken=%TOKEN%&callback=";

    /**
     * Socket endpoint that is used as it stands and is not a base for the path constants below.
     */
    public static final String SOCKET_URL = "https://app-socket.vendor.example/v3/socket";

    /**
     * The DEV_ constants mirror the public ones above field by field, but they are private and
     * nothing in this class reads them.
     */
    private static final String DEV_ACCOUNT_BASE_URL = "http://account-dev.vendorcache.example/appv2/";
    private static final String DEV_SRV_BASE_URL = "http://srv-dev.vendor.example/";
    private static final String DEV_APP_API_BASE_URL = "http://app-api-dev.vendorcache.example/";
    private static final String DEV_CMS_URL = "http://cms-dev.vendorcache.example/index.php?";
    private static final String DEV_COMMUNITY_URL = "http://club-dev.vendorcache.example/index.php?";
    private static final String DEV_BBS_URL = "http://bbs-dev.vendorcache.example/member.php?mod=appv2";
    /**
     * Unlike the release value, the callback target here is not percent-encoded, so the two
     * strings are not interchangeable.
     */
    private static final String DEV_M_CALLBACK_URL = "http://m-dev.vendor.example/api/account/callback?accesstoken=%TOKEN%&callback=" +
            "https://m-dev.vendor.example/store/";
    private static final String DEV_WWW_COVER_CALLBACK_URL = "http://www-dev.vendor.example/api/account/callback?callback=http://www-dev.vendor.example/cover&accesstoken=";
    private static final String DEV_WWW_CALLBACK_URL = "http://www-dev.vendor.example/api/account/callback?accesstoken=%TOKEN%&callback=";
    private static final String DEV_SOCKET_URL = "http://app-socket-dev.vendorcache.example/v3/socket";

    /**
     * Joins a base and a path with no separator added, so exactly one side must supply the slash
     * or "?"; for example, ACCOUNT_BASE_URL plus "login" gives ".../appv2/login". The base's scheme
     * and host come from the setting UrlApiConstant.BASE_URL_SETTING when it is set. A null argument
     * throws a NullPointerException on length().
     */
    public static String concat(String prefix, String suffix) {
        prefix = UrlApiConstant.fromSetting(prefix);
        // The builder is sized to the combined length up front, so appending never makes it grow.
        StringBuilder builder = new StringBuilder(
                prefix.length() + suffix.length());
        builder.append(prefix).append(suffix);
        return builder.toString();
    }

    /**
     * Returns its argument with only its scheme and host taken from the setting, as concat does, so
     * callers can treat a full URL the same way as a value produced by concat.
     */
    public static String identity(String str) {
        return UrlApiConstant.fromSetting(str);
    }

    //URLAPI 域名 end ******************

    //URLAPI 账户 begin ******************


    /*登录*/
    public static final String LOGIN_PATH = "login";

    /*发送验证码*/
    public static final String SEND_CODE_PATH = "sendcode";

    /*重置密码*/
    public static final String RESET_PASSWORD_PATH = "resetpassword";

    /*注册*/
    public static final String SIGN_UP_PATH = "signup";

    /*注销登录*/
    public static final String LOGOUT_PATH = "logout";

    /*记录基础信息修改*/
    public static final String BASIC_INFO_UPDATE_PATH = "basicinfo/update";

    /*记录额外信息修改*/
    public static final String EXTRA_INFO_UPSERT_PATH = "extrainfo/upsert";

    public static final String EXTRA_INFO_GET_PATH = "extrainfo/getinfo";

    /*校验验证码*/
    public static final String VERIFY_CODE_PATH = "verifycode";

    /*更新极光ID*/
    public static final String UPDATE_JPUSH_ID_PATH = "updatejpushid";

    /*账户信息更新*/
    public static final String UPDATE_ACCOUNT_PATH = "updateaccount";

    //URLAPI 账户 end ******************

    //URLAPI 车辆 begin ******************
    /*绑定SN*/
    public static final String BIND_SN_PATH = "userinfo/bindsn";

    /*解绑SN*/
    public static final String UNBIND_SN_PATH = "userinfo/unbindsn";

    /*记录车辆别名*/
    public static final String SET_SN_NAME_PATH = "motoinfo/setsnname";

    /*获取车辆列表*/
    public static final String MOTO_LIST_PATH = "motoinfo/list";

    /*绑定SN列表*/
    public static final String BIND_LIST_PATH = "userinfo/bindlist";

    /*设置默认车辆*/
    public static final String SET_DEFAULT_PATH = "userinfo/setdefault";

    public static final String BLACK_LIST_PATH = "userinfo/black_list";

    public static final String BIND_SN_SETTING_PATH = "userinfo/bindsn/setting";

    public static final String BIND_SN_APPLY_BIND_PATH = "userinfo/bindsn/apply_bind";

    /**
     * Same string as BIND_SN_APPLY_BIND_PATH, so both names reach the same endpoint.
     */
    public static final String BIND_SN_APPLY_BIND_ALT_PATH = "userinfo/bindsn/apply_bind";

    public static final String BIND_SN_UPDATE_APPLY_BIND_PATH = "userinfo/bindsn/update_apply_bind";

    public static final String RENAME_BIND_USER_PATH = "userinfo/renamebinduser";

    public static final String USERS_BIND_PERMISSION_PATH = "v3/users_bind/permission";

    public static final String DEFAULT_SN_PATH = "userinfo/defaultsn";

    public static final String UMD_LEVEL_PATH = "userinfo/umdLevel";
    //URLAPI 车辆 end ******************

    //URLAPI 车辆状态 begin ******************

    /*车辆基本信息*/
    public static final String GET_INDEX_INFO_PATH = "motoinfo/getindexinfo";

    /*车辆当前位置*/
    public static final String CURRENT_POSITION_PATH = "motoinfo/currentpos";

    /*车辆本周里程*/
    public static final String WEEK_MILEAGE_PATH = "motoinfo/weekmileage";

    /*车辆电池信息*/
    public static final String BATTERY_INFO_PATH = "v3/motor_data/battery_info";

    public static final String BATTERY_HEALTH_PATH = "v3/motor_data/battery_info/health";

    /*车辆出行统计*/
    public static final String TRAVEL_STATUS_V2_PATH = "motoinfo/travelstatus/v2";

    /*电池提示信息*/
    public static final String BATTERY_TIPS_PATH = "motoinfo/batteryinfo/tips";
    //URLAPI 车辆状态 end ******************

    //URLAPI 行程 begin ******************
    /*行程总计*/
    public static final String OVERALL_TALLY_PATH = "motoinfo/overallTally";

    /*里程排行*/
    public static final String USER_RANK_PATH = "niuyou/userRank";

    /*里程榜单*/
    public static final String BILLBOARD_PATH = "niuyou/billboard";

    /*行程详情*/
    public static final String TRACK_DETAIL_PATH = "motoinfo/track/detail";

    /*行程轨迹*/
    public static final String MOTOR_TRACK_PATH = "v3/motor_data/track";

    /*开关*/
    public static final String FEATURE_SWITCH_PATH = "v3/motor_data/feature_switch";

    /*车辆状态*/
    public static final String INDEX_INFO_PATH = "v3/motor_data/index_info";

    /*ES行程列表*/
    public static final String ES_MILEAGE_PATH = "motoinfo/es_mileage";
    //URLAPI 行程 end ******************

    //URLAPI 信息 begin ******************
    /*消息列表*/
    public static final String MSG_LIST_V2_PATH = "v2/msg/listV2";

    /*安全消息列表*/
    public static final String MSG_SECURITY_LIST_PATH = "v3/msg/security_list";

    public static final String REPORT_ERR_MSG_PATH = "v3/msg/report_err_msg";

    /*消息推送设置*/
    public static final String MSG_PUSH_SETTING_PATH = "v2/msg/pushsetting";

    /*消息红点*/
    public static final String MSG_RED_POINT_PATH = "v2/msg/redpoint";

    /**
     * Same string as MSG_RED_POINT_PATH; changing one does not change the other.
     */
    public static final String MSG_RED_POINT_ALT_PATH = "v2/msg/redpoint";

    /*消息推送设置*/
    public static final String MSG_PUSH_SETTING_ALT_PATH = "v2/msg/pushsetting";

    /*服务到期时间*/
    public static final String SERVICE_DEAD_LINE_PATH = "service/serviceDeadLine";

    public static final String INTELLIGENT_DETECTION_PATH = "v3/service/intelligent_detection";
    //URLAPI 信息 end ******************

    //URLAPI 反馈 begin ******************

    /*问题类目*/
    public static final String FEEDBACK_CLASS_PATH = "app/feedback/class";

    /*提交反馈*/
    public static final String FEEDBACK_COMMIT_PATH = "app/feedback/commit";

    /*问题反馈列表*/
    public static final String FEEDBACK_LIST_PATH = "app/feedback/list";

    /*问题反馈详情*/
    public static final String FEEDBACK_DETAIL_PATH = "app/feedback/detail";
    //URLAPI 反馈 end ******************

    //URLAPI OTA升级 begin ******************
    /*获取当前固件版本*/
    public static final String GET_FIRMWARE_VERSION_PATH = "motorota/getfirmwareversion";

    /*获取版本更新信息*/
    public static final String GET_UPDATE_INFO_PATH = "motorota/getupdateinfo";

    /*发起OTA升级*/
    public static final String UPDATE_MOTOR_PATH = "motorota/updatemotor";

    /*获取OTA升级进度*/
    public static final String GET_OTA_STATUS_PATH = "motorota/getotastatus";
    //URLAPI OTA升级 end ******************

    //URLAPI 广告 begin ******************
    /*获取广告接口*/
    public static final String GET_ADVERTISEMENT_PATH = "advertisement/getadvertisement";

    /**
     * The path spelling differs from the constant name, and the server expects the string exactly
     * as written.
     */
    public static final String ADVERTISEMENT_PATH = "v3/advertisment";
    //URLAPI 广告 end ******************

    //URLAPI 隐私文档 begin *****************
    public static final String PRIVACY_DOCUMENT_PATH = "v3/documents/privacy";

    public static final String PRIVACY_DOCUMENT_DETAIL_PATH = "v3/documents/privacy/detail";
    //URLAPI 隐私文档 end ******************

    //URLAPI Android版本更新 begin ******************
    public static final String GET_VERSION_PATH = "checkversion/getversion";
    //URLAPI Android版本更新 end ******************

    //URLAPI 知识库 begin ******************

    /*知识库列表*/
    public static final String KNOWLEDGE_LIST_PATH = "support/knowledge/list";

    /*单独的知识详细页面*/
    public static final String KNOWLEDGE_DETAIL_PATH = "support/knowledge/detail";
    //URLAPI 知识库 end ******************

    //URLAPI SOS求助 begin ******************

    /*求助状态*/
    public static final String SERVE_STATUS_PATH = "app/serve/status";

    /*取消求助*/
    public static final String SERVE_CANCEL_PATH = "app/serve/cancel";

    /*提交评价*/
    public static final String SERVE_COMMENT_PATH = "app/serve/comment";

    /*确认收到求助*/
    public static final String SERVE_ACCEPT_PATH = "app/serve/accept";

    /*求助列表*/
    public static final String SERVE_LIST_MINE_PATH = "app/serve/listmine";

    /*提交求助*/
    public static final String SERVE_SUBMIT_PATH = "app/serve/submit";

    /*求助详情*/
    public static final String SERVE_DETAIL_PATH = "app/serve/detail";
    //URLAPI SOS求助 end ******************

    //URLAPI 转让 防盗 begin ******************

    /*防盗记录*/
    public static final String THEFT_RECORD_PATH = "theft/theftRecord";

    public static final String TRANSFER_APPLY_PATH = "transfer/apply";

    public static final String TRANSFER_CONFIRM_PATH = "transfer/confirm";

    public static final String TRANSFER_LISTS_PATH = "transfer/lists";

    public static final String TRANSFER_ITEM_PATH = "transfer/item";

    public static final String TRANSFER_UNDO_PATH = "transfer/undo";

    /*防盗详情*/
    public static final String THEFT_DETAIL_PATH = "theft/detail";

    /*撤销防盗上报*/
    public static final String THEFT_UNDO_REPORT_PATH = "theft/undoReport";

    public static final String THEFT_LISTS_PATH = "theft/lists";
    //URLAPI 转让 防盗 end ******************

    //URLAPI 第三方 begin ******************

    /*站点报告*/
    public static final String SITE_REPORT_PATH = "c=sapi&m=sitereport";

    public static final String CARD_LISTS_PATH = "v3/msg/card_lists";
    //URLAPI 第三方 end ******************

    //URLAPI 充电站 begin ******************

    // 国内充电站
    /*距离最近的充电站*/
    public static final String DOMESTIC_NEAREST_PATH = "station/domestic/nearst";

    /*app搜索*/
    public static final String DOMESTIC_APP_SEARCH_PATH = "station/domestic/appsearch";

    public static final String DOMESTIC_SEARCH_V3_PATH = "station/domestic/searchv3";

    /*附近充电站*/
    public static final String DOMESTIC_NEARBY_PATH = "station/domestic/nearby";

    /*充电站详情*/
    public static final String DOMESTIC_DETAIL_PATH = "station/domestic/detail";

    // 收藏
    /*添加收藏*/
    public static final String COLLECTION_COLLECT_PATH = "station/collection/collect";

    /*删除收藏*/
    public static final String COLLECTION_DELETE_PATH = "station/collection/delete";

    /*我收藏的充电站*/
    public static final String COLLECTION_COLLECTED_PATH = "station/collection/collected";

    // 国外充电站
    /*附近的充电站*/
    public static final String INTL_BY_POSITION_PATH = "station/intl/byposition";

    /*充电站详情*/
    public static final String INTL_DETAIL_PATH = "station/intl/detail";
    //URLAPI 充电站 end ******************

    //URLAPI 论坛 begin ******************
    /*上传论坛图片*/
    public static final String UPLOAD_IMAGE_PATH = "c=niu&m=uploadimg";
    //URLAPI 论坛 end ******************

    //URLAPI 知识库 begin ******************

    /*分类树*/
    public static final String KNOWLEDGE_CATEGORY_TREE_PATH = "support/kncate/catetree";

    /*知识问题反馈*/
    public static final String KNOWLEDGE_FEEDBACK_PATH = "support/knowledge/feedback";

    /*热门标签*/
    public static final String KNOWLEDGE_HOT_TAGS_PATH = "support/knowledge/hotags";

    /*自助诊断标签*/
    public static final String SELF_TEST_TAGS_PATH = "app/selftest/tags";

    /*按标签诊断*/
    public static final String SELF_TEST_BY_TAG_PATH = "app/selftest/bytag";

    public static final String SEARCH_KNOWLEDGE_PATH = "v3/service/search_knowledge";

    public static final String NEWBIE_TUTORIAL_PATH = "v3/newbie_tutorial";
    //URLAPI 知识库 end ******************

    //URLAPI 保险 begin ******************
    /*获取已有保单的有效购买日期*/
    public static final String INSURANCE_VALIDITY_DATE_PATH = "cover/insurance/insuValidityDate";
    //URLAPI 保险 end ******************

    //URLAPI NCT参数 begin ******************
    /*获取新国标参数最新信息*/
    public static final String NCT_PARAMETER_PATH = "v3/motor_data/nct_parameter";

    public static final String NCT_PARAMETER_BRANDS_PATH = "v3/motor_data/nct_parameter/brands";
    //URLAPI NCT参数 end ******************

    //URLAPI 远程开关 BEGIN ******************
    /*获取远程命令详情*/
    public static final String CMD_DETAIL_PATH = "cmd/detail";

    /*创建远程命令*/
    public static final String CMD_CREATE_PATH = "cmd/creat";
    //URLAPI 远程开关 end ******************

    //URLAPI URLPATH begin ******************

    /*说明书*/
    public static final String INSTRUCTION_URL = "https://m.vendor.example/ac/instruction";

    /*sim服务协议*/
    public static final String SIM_SERVICE_LICENSE_URL = "https://m.vendor.example/ac/simservicelicense/";
    //URLAPI URLPATH end ******************
    public static final String QRCODE_PATH = "v3/qrcode";
}
