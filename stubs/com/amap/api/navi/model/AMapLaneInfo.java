/*
 * Stand-in for AMap navigation's AMapLaneInfo (AMap stand-in): a navigation event's data. The stand-in engine plans no
 * route, so it makes none.
 */
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
