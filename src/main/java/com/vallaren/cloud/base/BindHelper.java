package com.vallaren.cloud.base;

/**
 * What the map presenters' start() hands on to. Their maps are made in initMapView and their
 * sensors and listeners follow onResume/onPause, so at start nothing is left to set up.
 */
public final class BindHelper {

    private BindHelper() {
    }

    public static void prepare(BasePresenter presenter) {
    }

    public static void bind(BasePresenter presenter) {
    }
}
