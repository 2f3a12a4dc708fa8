/*
 * One shared instance, created on the first getInstance call, holds a network callback through a
 * WeakReference, so the listener can still be collected. getCallback returns null until
 * setCallback runs, and its get() may later return null.
 */
package com.vallaren.cloud.common.receiver;

import java.lang.ref.WeakReference;

public class NetworkStatusmanager {
  protected WeakReference<NetworkStatusCallback> callback;
  private NetworkStatusmanager() {
  }

  public void setCallback(NetworkStatusCallback callback) {
    this.callback = new WeakReference<>(callback);
  }

  public static NetworkStatusmanager getInstance() {
    return NetworkStatusmanagerHolder.INSTANCE;
  }

  public WeakReference<NetworkStatusCallback> getCallback() {
    return callback;
  }

  private static class NetworkStatusmanagerHolder {
    private static NetworkStatusmanager INSTANCE = new NetworkStatusmanager();
  }

}
