/*
 * Stand-in for Umeng Share's UMImage (not served): an image to share, from a resource or an address.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
