/*
 * Holds one inquiry as a mutable bean: a type plus two free-form strings, with toString for
 * logging.
 */
package com.oplus.ocs.carlink.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/** Car Info Inquiry Bean. */
@Keep
public class Inquiry {
    /**
     * No constructor checks the type, so whatever value the caller passes, null included, is
     * stored as given.
     */
    private InquiryType type;
    /**
     * Stays the empty string when the one-argument constructor is used, while params stays null
     * unless it is passed in.
     */
    private String message = "";
    private String params = null;

    public Inquiry(InquiryType type) {
        this.type = type;
    }

    public Inquiry(InquiryType type, String message) {
        this.type = type;
        this.message = message;
    }

    public Inquiry(InquiryType type, String message, String params) {
        this.type = type;
        this.message = message;
        this.params = params;
    }

    public String getMessage() {
        return message;
    }

    public String getParams() {
        return params;
    }

    public InquiryType getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setType(InquiryType type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        // Message and params are both wrapped in single quotes, so new
        // Inquiry(InquiryType.INQUIRY_CAR_STATUS) prints Inquiry{type=INQUIRY_CAR_STATUS,
        // message='', params='null'}.
        return "Inquiry{"
                + "type="
                + type
                + ", message='"
                + message
                + '\''
                + ", params='"
                + params
                + '\''
                + '}';
    }
}
