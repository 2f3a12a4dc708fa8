/*
 * Stand-in for Flutter's FlutterUiDisplayListener (not served): told when the Flutter view shows its first frame.
 */
package io.flutter.embedding.engine.renderer;

public interface FlutterUiDisplayListener {
    void onFlutterUiDisplayed();

    void onFlutterUiNoLongerDisplayed();
}
