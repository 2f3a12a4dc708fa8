/*
 * Reports whether a map view base is finished; it always answers false.
 */
package com.vallaren.cloud.map;

public final class MapViewChecks {

    public static boolean isFinished(ShowMapContract.MapViewBase basePresenter) {
        return false;
    }
}
