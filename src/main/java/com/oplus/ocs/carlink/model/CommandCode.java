/*
 * Integer codes for four commands: show card, hide card, unbind service, binder active.
 */
package com.oplus.ocs.carlink.model;

import androidx.annotation.Keep;

@Keep
public class CommandCode {
    public static final int SHOW_CARD = 1;
    public static final int HIDE_CARD = 2;
    public static final int UNBIND_SERVICE = 3;
    public static final int BINDER_ACTIVE = 4;
}
