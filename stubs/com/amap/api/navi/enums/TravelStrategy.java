/*
 * Stand-in for AMap navigation's TravelStrategy (AMap stand-in): how many routes to plan.
 */
package com.amap.api.navi.enums;

public enum TravelStrategy { SINGLE, MULTIPLE }
