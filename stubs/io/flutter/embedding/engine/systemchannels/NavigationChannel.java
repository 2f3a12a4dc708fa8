/*
 * Stand-in for Flutter's NavigationChannel (not served): route messages to the Flutter side; plain, no Dart side
 * listens.
 */
package io.flutter.embedding.engine.systemchannels;

public class NavigationChannel {
    public void setInitialRoute(String route) {
    }

    public void popRoute() {
    }
}
