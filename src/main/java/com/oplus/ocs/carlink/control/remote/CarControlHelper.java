/*
 * Every method here ignores its arguments. The checks always return false and the other operations
 * do nothing, so no call reaches the CarControlApi passed in.
 */
package com.oplus.ocs.carlink.control.remote;

import com.oplus.ocs.carlink.model.RequestType;
import com.oplus.ocs.carlink.model.Response;

/**
 * Empty stub implementations of the car control api operations.
 */
public final class CarControlHelper {

    /**
     * Reports no binding for any api, including null.
     */
    public static boolean checkCarBind(CarControlApi carControlApi) {
        return false;
    }

    public static void request(CarControlApi carControlApi, RequestType requestType) {
    }

    public static boolean checkCarBindWithCarId(CarControlApi carControlApi, String carId) {
        return false;
    }

    public static void onStarted(CarControlApi controlApi) {
    }


    public static void disconnect(CarControlApi controlApi) {

    }

    public static void respond(CarControlApi controlApi, int requestId, Response response) {

    }
}
