/*
 * Compile-time build flags exposed as static constants, with DEBUG false and BUILD_TYPE set to
 * "release".
 */
package app.player;

public final class BuildConstants {

    public static final boolean DEBUG = false;

    public static final String VERSION_SUFFIX = "";

    public static final String BUILD_TYPE = "release";
}
