package com.vivo.car.networking.sdk.cast_screen_sdk.phone;

import java.util.List;

/**
 * ListUpdateCallback
 *
 */
public interface ListUpdateCallback {

    /**
     * onListUpdated
     *
     * @param list String List
     * @param updateMode 模式
     */
    void onListUpdated(List<String> list, int updateMode);

    /**
     * The three modes are distinct ints starting at 0; callers pass one of them as updateMode.
     */
    int MODE_FIRST = 0;
    int MODE_SECOND = 1;
    int MODE_THIRD = 2;
}
