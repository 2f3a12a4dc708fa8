package com.vivo.car.networking.sdk.nearby.api;

/**
 * 车钥匙鉴权接口
 */
public interface AuthorizationApi {

    /**
     * 调用carNetworking鉴权服务
     *
     * @param carModel 汽车型号
     * @param carVin   车辆车架号
     * @param pkg      车钥匙应用包名
     * @param callback 鉴权回调
     */
    void requestAuthorization(String carModel, String carVin, String pkg, AuthorizationCallback callback);

    /**
     * Car Net 鉴权结果回调
     */
    interface AuthorizationCallback {

        /**
         * 鉴权成功，结果回传
         *
         * @param carServerSign 鉴权结果签名
         */
        void onAuthorized(String carServerSign);

        /**
         * 鉴权失败
         *
         * @param errCode  错误码
         * @param errMsg   错误信息
         * @param errExtra 错误数据
         */
        void onAuthError(int errCode, String errMsg, String errExtra);

        /**
         * 鉴权失败
         *
         * @param errCode    错误码
         * @param errMessage 错误信息
         */
        void onAuthFailure(int errCode, String errMessage);

    }
}
