/*
 * Build constants for the toast module: release type, DEBUG off, version 1 named "1.0".
 */
package app.toast;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class ToastBuildConfig {
  public static final String APPLICATION_ID = "com.vallaren.toast";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
