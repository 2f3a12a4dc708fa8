package com.oplus.ocs.carlink.inner;

/**
 * StringCallback2.
 */
public interface StringCallback2 {

    /**
     * onResult.
     *
     * @param s string
     */
    void onResult(String s);
}
