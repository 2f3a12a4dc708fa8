package app.buildinfo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class AppBuildConfig {
  /**
   * Build-time constants for this module; DEBUG is false here, so any code gated on it is skipped
   * in this build.
   */
  public static final String APPLICATION_ID = "org.videolan";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
}
