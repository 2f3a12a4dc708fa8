/*
 * Build constants for the video cache module: release type, DEBUG off, and its version text.
 */
package app.videocache;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class VideoCacheBuildConfig {
  public static final String APPLICATION_ID = "shuyu.com.androidvideocache";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_INFO = ". Version: 8.1.2";
}
