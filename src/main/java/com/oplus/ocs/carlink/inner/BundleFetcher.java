package com.oplus.ocs.carlink.inner;

import android.os.Bundle;

/**
 * BundleFetcher.
 */
public interface BundleFetcher {

    /**
     * fetch.
     *
     * @param s string
     * @return bundle
     */
    Bundle fetch(String s);
}
