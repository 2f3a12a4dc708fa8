package app.common.config;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.coder.vincent.series.common_lib";
  public static final String BUILD_TYPE = "release";
}
