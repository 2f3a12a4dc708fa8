/*
 * Lists the kinds of inquiry an Inquiry carries in its type field.
 */
package com.oplus.ocs.carlink.model;

import androidx.annotation.Keep;

/** Inquiry Type. */
@Keep
public enum InquiryType {
    INQUIRY_CAR_INFO,
    INQUIRY_CAR_STATUS,
    INQUIRY_CAR_INSTRUCTION,
    ACTIVE_CAR,
    SWITCH_CAR,
    UNKNOWN
}
