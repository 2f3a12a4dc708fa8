/*
 * Stand-in for the Weibo SDK's TextObject (served, but native): text to share.
 */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
