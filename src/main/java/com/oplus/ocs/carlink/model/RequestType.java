/*
 * Enumerates the request kinds a RequestBody can name, from AUTH through UNKNOWN.
 */
package com.oplus.ocs.carlink.model;

import androidx.annotation.Keep;

/** RequestType Enum. */
@Keep
public enum RequestType {
    AUTH,
    SUBSCRIBE,
    ACCOUNT_EXPIRED,
    CHECK_CAR_BIND,
    CHECK_CAR_BIND_WITH_CAR_ID,
    UNBIND,
    CAR_CONTROL_CONNECTED,
    CHECK_CAR_CONTROL_SUPPORT,
    UNKNOWN
}
