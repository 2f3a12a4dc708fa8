package com.oplus.ocs.carlink.inner;

/**
 * StringListener.
 */
public interface StringListener {

    /**
     * onString.
     *
     * @param s string
     */
    void onString(String s);
}
