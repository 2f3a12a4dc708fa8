/*
 * Stand-in for the Weibo SDK's media object base (served as io.github.sinaweibosdk:core, but its core loads native
 * code): the kind of object a WeiboMultiMessage carries as its media.
 */
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
    public String title;
    public String description;
    public String actionUrl;
    public byte[] thumbData;
}
