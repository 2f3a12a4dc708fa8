/*
 * Stand-in for JCore's JCoreInterface (Jiguang, not served): a test setting of the push SDK; plain, no server.
 */
package cn.jiguang.api;

public class JCoreInterface {
    public static void testCountryCode(String code) {
    }
}
