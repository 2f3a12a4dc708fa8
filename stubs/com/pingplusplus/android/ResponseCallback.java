/*
 * Stand-in for Ping++'s ResponseCallback (payment SDK, not served): gets the response of a PingppApiClient post.
 */
package com.pingplusplus.android;

public interface ResponseCallback {
    void onResponse(HttpResponse response);
}
