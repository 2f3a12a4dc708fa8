/*
 * Holds fixed build values (debug switch, ids, version numbers, flavor names and keys) as
 * compile-time constants that the startup code reads.
 */
package com.vallaren.cloud;

/**
 * Build configuration values.
 */
public final class AppConfig {
  /**
   * MyApplication.initSDK passes this as the debug flag to both ImageLoader and CustomerClient.
   */
  public static final boolean IS_DEBUG = false;

  public static final String APPLICATION_ID = "com.vallaren.cloud";

  public static final String BUILD_TYPE = "release";

  /**
   * BaseApplication hands this to app.config.AppConfig in its static initializer, before any instance
   * code runs.
   */
  public static final String FLAVOR = "domestic";

  public static final int VERSION_CODE = 50051006;

  public static final String VERSION_NAME = "5.1.6";

  public static final boolean IS_FEATURE_ENABLED = true;

  public static final String API_KEY = "YOUR_API_KEY";

  public static final String API_SECRET = "YOUR_API_SECRET";

  /**
   * Stored only as a constant string here; nothing in these files reads it.
   */
  public static final String ENCRYPTED_PAYLOAD = "MMyyxiBQo0l9qMEsIQLNdFpdni1/JlyTSm/rlXVB6s7+qbLtil4HglZ2croZV0wzvmsf20VxlVXI/JT2exeQv2zyfNNwmlRNIP7EdJKxrYgmbxnHM2is/pN2oIUDBFFLGd+CD81cg7BeVf0zxuxicVY9bZgMsIA1fTxQMd8IHTsDrVRqigKq+bDT3JMGHWkBMVGjGIj1tvcG5KiQTv3xl/m3dWp4idvhJq1DQUpM+zdnMQW4v51cNf8XLdY5gwrUD1CrOapZ/yWkLmci4oBOuVWgQPDfiEorrbg3FLgO8wD3EBzGX80ozg==";

  public static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

  public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

  public static final String FLAVOR_LABEL = "Domestic";
}
