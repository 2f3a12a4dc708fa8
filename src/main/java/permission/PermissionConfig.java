/*
 * Fixed build metadata for the permission library: release build type, debugging off, version code
 * 1, version name 1.0.
 */
package permission;

public final class PermissionConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vallaren.lib.permission";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
 }
