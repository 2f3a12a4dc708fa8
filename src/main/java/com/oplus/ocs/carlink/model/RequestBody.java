/*
 * Request bean whose type is fixed at construction while message and params can change; toString
 * renders all three for logging.
 */
package com.oplus.ocs.carlink.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/** Bean for RequestBody. */
@Keep
public final class RequestBody {
    /**
     * Empty unless a message is passed in; params has no initializer, so the one- and two-argument
     * constructors leave it null.
     */
    private String message = "";
    private String params;
    /**
     * Final and without a setter, so the type chosen at construction is kept for the object's
     * whole life.
     */
    private final RequestType requestType;

    public RequestBody(RequestType requestType) {
        this.requestType = requestType;
    }

    public RequestBody(RequestType requestType, String message) {
        this.requestType = requestType;
        this.message = message;
    }

    public RequestBody(RequestType requestType, String message, String params) {
        this.requestType = requestType;
        this.message = message;
        this.params = params;
    }

    public final String getMessage() {
        return message;
    }

    public final String getParams() {
        return params;
    }

    @NonNull
    public final RequestType getRequestType() {
        return requestType;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setParams(String params) {
        this.params = params;
    }

    @NonNull
    @Override
    public final String toString() {
        // Unlike Inquiry, params is printed without quotes, so new RequestBody(RequestType.AUTH)
        // prints RequestBody{requestType=AUTH, message='', params=null}.
        return "RequestBody{"
                + "requestType="
                + requestType
                + ", message='"
                + message
                + '\''
                + ", params="
                + params
                + '}';
    }
}
