/*
 * Fixed build metadata for the Bluetooth key module: a release build with debugging off, version
 * code 1 and version name 1.0.
 */
package ble.key;

public final class BluetoothBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vallaren.blecarkey";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
 }
