/*
 * Stand-in for the OPPO car-link SDK's Response (vendor SDK, not served): the answer the app sends back for a
 * request of the car-link service, written to JSON by Gson.
 */
package com.oplus.ocs.carlink.model;

public class Response<T> {
    private final int code;
    private final String message;
    private final T data;

    public Response(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
