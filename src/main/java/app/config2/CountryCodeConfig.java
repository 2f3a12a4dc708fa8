/*
 * Compile-time build values for the country code library: a release build with debugging off.
 */
package app.config2;

public final class CountryCodeConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.vallaren.lib.countrycode";
    public static final String BUILD_TYPE = "release";
}
