/*
 * Build metadata for the social library: a release build with debugging off.
 */
package social;

public final class SocialBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vallaren.lib.social";
  public static final String BUILD_TYPE = "release";
}
