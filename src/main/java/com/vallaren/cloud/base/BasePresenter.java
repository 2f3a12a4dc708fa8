package com.vallaren.cloud.base;

/**
 * Presenter of the MVP screens: start begins its work, and the screen hands on its lifecycle.
 */
public interface BasePresenter {
    void start();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onLowMemory();
}
