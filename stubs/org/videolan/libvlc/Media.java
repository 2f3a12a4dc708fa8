/*
 * Stand-in for LibVLC's Media (served but native): the stream to play; plain, nothing is opened.
 */
package org.videolan.libvlc;

import android.net.Uri;

public class Media {
    public Media(LibVLC libVLC, Uri uri) {
    }

    public void release() {
    }
}
