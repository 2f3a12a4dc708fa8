/*
 * Turns a failed HTTP request into a NiuException, an unchecked exception that carries a numeric
 * status and a localized message for the user. handle() returns at once for the local codes
 * NETWORK_UNAVAILABLE and COMPRESS_IMAGE_FAIL. For any other code it logs a non-null throwable,
 * reports a one-line summary through StatisticReporter, and then picks the message by the
 * throwable's class. For socket timeouts and unknown hosts it also asks HttpManager to cancel the
 * request for that URL. The strings are read through the application Context that ActivityStack
 * holds.
 */
package com.vallaren.cloud.utils.http.exception;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import log.Logger2;

import com.vallaren.cloud.R;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.utils.http.HttpManager;
import com.vallaren.utils.ActivityStack;
import com.vallaren.utils.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

public class NiuException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * These local codes are negative, below the 300 to 600 band that isNetOrServerError reads as
     * HTTP errors; of these three, only NETWORK_UNAVAILABLE counts there.
     */
    public final static int COMPRESS_IMAGE_FAIL = -3;
    public final static int NETWORK_UNAVAILABLE =  -2;
    public final static int URL_INVALID =  -4;

    /**
     * This is -1 from the two-argument constructor, and otherwise the code given to handle(), such
     * as an HTTP status.
     */
    public final int status;
    /**
     * This is the same throwable passed as the cause, and it may be null.
     */
    public final Throwable reference;

    public NiuException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.status = -1;
        this.reference = throwable;
    }

    public static NiuException handle(int errorCode, @NonNull String requestUrl, Throwable throwable) {
        return handle(errorCode, requestUrl, "", throwable);
    }

    public static NiuException handle(int errorCode, @NonNull String requestUrl, String message, Throwable throwable) {
        Context context = ActivityStack.instance.getApplication();
        // Both local codes skip logging and reporting; a NiuException passed in keeps its own
        // status and message, and anything else is wrapped with this code.
        if (errorCode == NETWORK_UNAVAILABLE) {
            if (throwable instanceof NiuException) {
                return (NiuException) throwable;
            } else {
                return new NiuException(errorCode, context.getString(R.string.A2_1_Title_09_20), throwable);
            }
        } else if (errorCode == COMPRESS_IMAGE_FAIL) {
            if (throwable instanceof NiuException) {
                return (NiuException) throwable;
            } else {
                return new NiuException(errorCode, context.getString(R.string.Text_1982_L), throwable);
            }
        }

        // A null throwable is neither logged nor reported, and it falls through every instanceof
        // check below to the generic message.
        if (throwable != null) {
            Logger2.logException(throwable);

            String network = NetworkUtils.getNetworkType(context);
            // 提交支持平台日志
            if (message == null) {
                // The message is made empty so that message.length() below cannot fail on null.
                message = "";
            }

            StringBuilder builder = new StringBuilder(message.length() + requestUrl.length() + 20);
            // Example: network "NET", code 500, URL "/a" and message "x" give "5.1.6, NET, 500, /a
            // || x"; with an empty message the " || " part is left off.
            builder.append("5.1.6").append(", ")
                    .append(network).append(", ")
                    .append(errorCode).append(", ")
                    .append(requestUrl);
            if (!TextUtils.isEmpty(message)) {
                builder.append(" || ").append(message);
            }
            // This report copy has status -1 and is not the exception that handle() returns.
            StatisticReporter.instance.recordException2(new NiuException(builder.toString(), throwable));
        }


        // The checks run top down, and several classes are subclasses of later ones;
        // SocketTimeoutException, UnknownHostException, SSLHandshakeException and ConnectException
        // are all IOExceptions, so moving the IOException branch up would change their messages.
        if (throwable instanceof NiuException) {
            return (NiuException) throwable;
        } else if ((throwable instanceof com.alibaba.fastjson.JSONException)
                || (throwable instanceof org.json.JSONException)
                || (throwable instanceof android.net.ParseException)) {
            return new NiuException(errorCode, context.getString(R.string.Text_1464_L), throwable);
        } else if (throwable instanceof SocketTimeoutException) {
            // Only this branch and the unknown-host branch cancel the pending request for
            // requestUrl.
            HttpManager.getInstance().cancelRequest(requestUrl);
            return new NiuException(errorCode, context.getString(R.string.Text_1399_L), throwable);
        } else if (throwable instanceof ConnectTimeoutException) {
            return new NiuException(errorCode, context.getString(R.string.Text_1399_L), throwable);
        } else if (throwable instanceof SSLHandshakeException) {
            return new NiuException(errorCode, context.getString(R.string.Text_1453_L), throwable);
        } else if (throwable instanceof ConnectException) {
            // ConnectException is a SocketException, so this check must stay above the
            // SocketException check or its message would change.
            return new NiuException(errorCode, context.getString(R.string.B80_Text_02), throwable);
        } else if (throwable instanceof UnknownHostException) {
            HttpManager.getInstance().cancelRequest(requestUrl);
            return new NiuException(errorCode, context.getString(R.string.Text_1453_L), throwable);
        } else if ((throwable instanceof SocketException) || (throwable instanceof UnknownServiceException)) {
            return new NiuException(errorCode, context.getString(R.string.Text_1453_L), throwable);
        } else if (throwable instanceof IOException) {
            // This catches any IOException not matched above.
            return new NiuException(errorCode, context.getString(R.string.N_247_L), throwable);
        } else {
            // Every other throwable, and null, gets the generic message.
            return new NiuException(errorCode, context.getString(R.string.B44_Text_01), throwable);
        }
    }

    /**
     * A failure of a request that brings no HTTP status, as handle() maps it with status -1.
     */
    public static NiuException create(@NonNull String requestUrl, Throwable throwable) {
        return handle(-1, requestUrl, throwable);
    }

    /**
     * The status is kept as given, so an HTTP status passed to handle() reaches callers unchanged.
     */
    public NiuException(int status, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.status = status;
        this.reference = throwable;
    }

    /**
     * Example: -2 and 404 give true, while 200, -1 and -3 give false; both ends, 300 and 600, are
     * included.
     */
    public static boolean isNetOrServerError(int status) {
        return status == NETWORK_UNAVAILABLE || (status >= 300 && status <= 600);
    }
}
