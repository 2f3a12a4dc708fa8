/*
 * Stand-in for Flutter's LifecycleChannel (not served): app lifecycle messages to the Flutter side; plain, no Dart
 * side listens.
 */
package io.flutter.embedding.engine.systemchannels;

public class LifecycleChannel {
    public void appIsResumed() {
    }

    public void appIsInactive() {
    }

    public void appIsPaused() {
    }

    public void appIsDetached() {
    }
}
