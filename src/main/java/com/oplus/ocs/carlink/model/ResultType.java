/*
 * Enumerates the categories a Result can report in its type field.
 */
package com.oplus.ocs.carlink.model;

import androidx.annotation.Keep;

/** Result Type Enum. */
@Keep
public enum ResultType {
    COMPLETE,
    ERROR,
    AUTH,
    UNBIND,
    SUBSCRIBE,
    VERIFY,
    UNKNOWN
}
