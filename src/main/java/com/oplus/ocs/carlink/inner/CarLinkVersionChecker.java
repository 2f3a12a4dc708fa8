/*
 * Caches two facts about the installed car link app: its version code and whether CarLinkUtils
 * reports feature 2. Both are filled eagerly in init or lazily on the first query.
 */
package com.oplus.ocs.carlink.inner;

import com.oplus.ocs.carlink.utils.CarLinkUtils;

/**
 * 车联版本检测
 */
public final class CarLinkVersionChecker {

    public static int sdkVersionCode = -1;

    /**
     * 判断车联功能是否支持缓存
     */
    private static Boolean featureSupported;

    /**
     * SDK初始化方法
     */
    public static void init(){
        sdkVersionCode =  CarLinkUtils.getVersionCode(CarLinkConstants.CAR_LINK_PACKAGE);
        featureSupported = CarLinkUtils.hasFeature(2);
    }




    public static boolean isSdkVersionSupported() {
        if (sdkVersionCode == -1) {
            sdkVersionCode = CarLinkUtils.getVersionCode(CarLinkConstants.CAR_LINK_PACKAGE);
        }
        // Example: a version code of 129999 gives false and 130000 gives true; -1 marks a value
        // not yet read, so such a result is read again on the next call.
        return sdkVersionCode >= 130000;
    }

    public static boolean isFeatureSupported() {
        if (featureSupported == null) {
            featureSupported = CarLinkUtils.hasFeature(2);
        }
        return featureSupported;
    }
}
