/*
 * Stand-in for AMap's MapsInitializer (AMap stand-in): the user's privacy consent for the map. The stand-in map
 * sends nothing anywhere, so there is nothing for the consent to allow.
 */
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean shown, boolean contained) {
    }

    public static void updatePrivacyAgree(Context context, boolean agreed) {
    }
}
