/*
 * Stand-in for Flutter's FlutterView (not served; it renders through native libflutter). A renderer is not rebuilt:
 * this plain view draws nothing, and when attached to an engine it reports its (empty) first frame on the main
 * thread, and that the UI is gone when detached.
 */
package io.flutter.embedding.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;

import java.util.ArrayList;
import java.util.List;

public class FlutterView extends FrameLayout {
    private final List<FlutterUiDisplayListener> listeners = new ArrayList<>();
    private FlutterEngine engine;

    public FlutterView(Context context) {
        super(context);
    }

    public FlutterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnFirstFrameRenderedListener(FlutterUiDisplayListener listener) {
        listeners.add(listener);
    }

    public void attachToFlutterEngine(FlutterEngine engine) {
        this.engine = engine;
        post(() -> {
            if (this.engine != null) {
                for (FlutterUiDisplayListener l : new ArrayList<>(listeners)) {
                    l.onFlutterUiDisplayed();
                }
            }
        });
    }

    public void detachFromFlutterEngine() {
        if (engine == null) {
            return;
        }
        engine = null;
        for (FlutterUiDisplayListener l : new ArrayList<>(listeners)) {
            l.onFlutterUiNoLongerDisplayed();
        }
    }
}
