package com.oplus.ocs.carlink.inner;

import android.os.Bundle;

/**
 * BundleProvider.
 */
public interface BundleProvider {

    /**
     * provide.
     *
     * @param s string
     * @return bundle
     */
    Bundle provide(String s);
}
