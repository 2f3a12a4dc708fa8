/*
 * Stand-in for AMap search's GeocodeResult (AMap stand-in): the result of finding the point of an address; the
 * app does not ask for it.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
