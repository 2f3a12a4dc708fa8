/*
 * Stand-in for LibVLC's LibVLC (served, but it loads libvlc's native code and ends the JVM here). A player is a
 * device: this plain stand-in plays nothing; it is the handle the player and media are made from.
 */
package org.videolan.libvlc;

import android.content.Context;

public class LibVLC {
    public LibVLC(Context context) {
    }

    public void release() {
    }
}
