/*
 * Stand-in for JPush's JPushMessage (not served): the result of an alias/tag/mobile-number operation.
 */
package cn.jpush.android.api;

public class JPushMessage {
}
