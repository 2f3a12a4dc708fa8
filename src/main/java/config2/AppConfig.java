/*
 * Constant build metadata: application id, debug flag, build type, version code and version name.
 * Callers inline these values at compile time.
 */
package config2;

public final class AppConfig {

	// Fields from build type: release
	public static final String applicationId = "com.vallaren.cloud.basic";

	public static final boolean debug = false;

	public static final String buildType = "release";
	public static final int versionCode = 200;
	public static final String versionName = "2.0";


}
