/*
 * Compile-time build values for the net library: a release build with debugging off, version name
 * 1.0 and code 100.
 */
package app.net.config;

public final class NetConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.vallaren.lib.net";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.0";
    public static final int VERSION_CODE = 100;
}
