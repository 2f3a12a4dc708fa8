/*
 * Stand-in for Flutter's plugin registry of an engine (not served): no plugins run without the engine; plain.
 */
package io.flutter.embedding.engine.plugins;

public class PluginRegistry {
    public void removeAll() {
    }
}
