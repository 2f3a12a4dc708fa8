/*
 * Keeps a deprecated scanner reset entry point whose body ignores its listener.
 */
package app.ble.scan;

public final class BleScanCompat {

    // Intentionally empty.
    @Deprecated
    public static void resetScanner(BleScanListener scanListener) {

    }
}
