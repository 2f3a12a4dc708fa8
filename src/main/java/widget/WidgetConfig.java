/*
 * Constant build metadata for the widget library: id, debug flag, build type and version code and
 * name.
 */
package widget;

public final class WidgetConfig {

    public static final String applicationId = "com.vallaren.lib.widget";

    public static final boolean debug = false;

    public static final String buildType = "release";
    public static final int versionCode = 1;
    public static final String versionName = "1.0";
}
