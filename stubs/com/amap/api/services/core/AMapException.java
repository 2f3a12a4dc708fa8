/*
 * Stand-in for AMap search's AMapException (AMap stand-in): the search services' result codes. Success is 1000;
 * the stand-in services answer CODE_AMAP_SERVICE_UNAVAILABLE, as they reach no server.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_SERVICE_UNAVAILABLE = 1804;

    public AMapException(String message) {
        super(message);
    }
}
