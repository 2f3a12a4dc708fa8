/*
 * Stand-in for the Tencent IM SDK's V2TIMSDKConfig (see V2TIMManager): set-up options; the in-process stand-in has
 * none to act on.
 */
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
