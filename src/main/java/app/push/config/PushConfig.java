/*
 * Build values for the push library: a debug build with debugging and logging on, version name
 * 3.1.0 and code 3100.
 */
package app.push.config;

public final class PushConfig {
    public static final boolean DEBUG = true;
    public static final String PACKAGE_NAME = "com.pushsdk";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 3100;
    public static final String VERSION_NAME = "3.1.0";
    public static final boolean LOG_ENABLED = true;
}
