/*
 * Build values for this module: a release build with debugging off, plus its package name.
 */
package app.welsatix;

public final class WelsaTixConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.didichuxing.doraemonkit";
    public static final String BUILD_TYPE = "release";
}
