/*
 * Build-time constants for the car networking SDK: a release build with debugging off, an empty
 * flavor, and version 2.5 (code 25).
 */
package car.networking.config;

public final class CarNetworkingBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vivo.car.networking.sdk";
  @Deprecated
  public static final String DEPRECATED_APPLICATION_ID = "com.vivo.car.networking.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 25;
  public static final String VERSION_NAME = "2.5";
}
