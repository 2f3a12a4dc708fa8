/*
 * Stand-in for AMap's map-side AMapException (AMap stand-in): a map or navigation call that failed.
 */
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
