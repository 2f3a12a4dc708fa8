/*
 * Stand-in for AMap navigation's MapStyle (AMap stand-in): the navigation map's look.
 */
package com.amap.api.navi.enums;

public enum MapStyle { AUTO, DAY, NIGHT, CUSTOM }
