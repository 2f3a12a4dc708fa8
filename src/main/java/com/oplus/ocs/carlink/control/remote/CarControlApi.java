package com.oplus.ocs.carlink.control.remote;

import com.oplus.ocs.carlink.model.RequestType;
import com.oplus.ocs.carlink.model.Response;

/**
 * the remote endpoint.
 */
public interface CarControlApi {

    /**
     * notify that the carlink account is expired.
     */
    void accountExpired();

    /**
     * check the carlink have car binding.
     * @return true means there is car binding.
     */
    boolean checkCarBind();

    /**
     * send a request of the given type.
     * @param type request type.
     */
    void request(RequestType type);

    /**
     * send reply to remote side.
     * @param requestId the request id
     * @param response the result
     */
    <T> void sendResponse(int requestId, Response<T> response);

    /**
     *  unbind vehicle function.
     */
    void unbindCar();

    /**
     * check the carid is bound.
     * @param carId the car id.
     * @return true means there is car binding with the specify carId.
     */
    boolean checkCarBindWithCarId(String carId);
}
