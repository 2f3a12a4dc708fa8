/*
 * Stand-in for the Weibo SDK's ImageObject (served, but native): an image to share, as bytes.
 */
package com.sina.weibo.sdk.api;

public class ImageObject {
    public byte[] imageData;
}
