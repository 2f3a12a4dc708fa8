package com.vallaren.cloud.dialog;

/**
 * Clicks of a vertical two-button dialog's primary (top) and secondary (bottom) buttons; implement
 * the ones you need.
 */
public interface SimpleCallback {
    default void onPrimary() {
    }

    default void onSecondary() {
    }
}
