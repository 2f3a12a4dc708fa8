/*
 * Compile-time constants describing a release build: application id, debug flag, build type and
 * version name.
 */
package build;

public final class HuaweiConfig {

    public static final String applicationId = "com.example.huawei";

    public static final boolean debug = false;

    public static final String buildType = "release";
    public static final String versionName = "1.3.3.3.20220414_1012";
}
