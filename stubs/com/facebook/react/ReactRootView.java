/*
 * Stand-in for React Native's ReactRootView (a host, not rebuilt): the view a React component is mounted in. This
 * plain stand-in runs no JavaScript, so it stays an empty frame.
 */
package com.facebook.react;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName) {
    }
}
