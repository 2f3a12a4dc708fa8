package com.vallaren.cloud.common.browser;

/**
 * 功能描述：Web中暴露的接口名称,统一管理
 */
public interface WebBridgeNames {
    /**
     * 获取Token
     */
    String GET_TOKEN = "getToken";
    /**
     * 版本信息
     */
    String APP_VERSION = "appVersion";

    /**
     * 获取应用配置
     */
    String GET_APP_CONFIG = "getAppConfig";
    /**
     * 跳转网址
     */
    String NAVIGATOR_URL = "navigatorUrl";
    /**
     * 分享
     */
    String SHARE = "share";
    /**
     * 退出当前Activity
     */
    String FINISH = "finish";
    /**
     * 登陆
     */
    String LOGIN = "login";
    /**
     * 联系客服
     */
    String CONTACT_SERVICE = "contactService";
    /**
     * 跳转支付
     */
    String APP_TO_PAY = "appToPay";

    /**
     * 保存图片保存到相册
     */
    String SAVE_TO_ALBUM = "saveToAlbum";
    /**
     * 刷新设备信息
     */
    String REFRESH_DEVICE_INFO = "refreshDeviceInfo";
    /**
     * 扫码
     */
    String SCAN_QR_CODE = "scanQrCode";
    /**
     * 配置Web自定义TitleBar参数
     */
    String CUSTOM_TITLE_BAR = "customTitleBar";
    /**
     * 获取当前车辆的vid
     */
    String GET_VID = "getVid";
    /**
     * 宿主窗口名称
     */
    String HOST_WINDOW_NAME = "hostWindowName";
    /**
     * 获取当前车辆的信息
     */
    String GET_CURRENT_VEHICLE = "getCurrentVehicle";
    /**
     * 进入积分商城
     */
    String INTEGRAL_MALL = "integralMall";
    /**
     * 进入优惠券页面
     */
    String COUPON_MAIN = "couponMain";
    /**
     * 获取应用颜色主题
     */
    String GET_APP_THEME = "getAppTheme";


    // ********************以下为回调名称*****************************
    /**
     * 分享回调
     */
    String SHARE_CALLBACK = "shareCallback";
    /**
     * 扫码回调
     */
    String SCAN_QR_CODE_CALLBACK = "scanQrCodeCallback";
    /**
     * 是否拦截返回键
     */
    String IS_INTERCEPT_BACK_PRESS = "isInterceptBackPress";
}
