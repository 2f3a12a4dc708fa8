/*
 * Carries an operation's outcome as an int code plus an optional ResultType, message and string
 * payload. Only the code is final; the other three can be set after construction. It also declares
 * a source-retention marker annotation.
 */
package com.oplus.ocs.carlink.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Bean For Result. */
@Keep
public class Result {
    /**
     * Success and failure code values; the constructors take any int, so other values are not
     * rejected.
     */
    public static final int RESULT_OK = 1;
    public static final int RESULT_ERROR = 2;
    private final int code;
    /**
     * Starts null, as does type when the one-argument constructor is used, while message starts as
     * the empty string.
     */
    private String data = null;
    private ResultType type;
    private String message = "";

    /**
     * Construct for Result.
     *
     * @param code code
     */
    public Result(int code) {
        this.code = code;
    }

    public Result(int code, ResultType type) {
        this.code = code;
        this.type = type;
    }

    public Result(int code, ResultType type, String message) {
        this.code = code;
        this.type = type;
        this.message = message;
    }

    public Result(int code, ResultType type, String message, String data) {
        this.code = code;
        this.type = type;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public ResultType getType() {
        return type;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(ResultType type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        // Message is quoted but data is not, so new Result(Result.RESULT_OK) prints Result{code=1,
        // type=null, message='', data=null}.
        return "Result{"
                + "code="
                + code
                + ", type="
                + type
                + ", message='"
                + message
                + '\''
                + ", data="
                + data
                + '}';
    }

    /** result tag interface. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultSourceTag {}
}
