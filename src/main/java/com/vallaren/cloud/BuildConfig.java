package com.vallaren.cloud;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vallaren.cloud";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "domestic";
  public static final int VERSION_CODE = 34040;
  public static final String VERSION_NAME = "3.4.4";
  public static final String FLAVOR_NAME = "Domestic";
}
