/*
 * Declares private code, message and data fields with no accessors, and a no-argument constructor.
 */
package com.oplus.ocs.carlink.model;

import androidx.annotation.Keep;

/** switch car result bean. */
@Keep
public class SwitchCarResult {
    private int code;
    private String message;
    private Object data;

    public SwitchCarResult() {}
}
