/*
 * Single-method callback that reports whether a pushed message was already handled.
 */
package com.vallaren.cloud.im.push;

public interface PushCallback {    public void onReady(boolean hasTask);}
