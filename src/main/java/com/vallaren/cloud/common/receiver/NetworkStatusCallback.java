/*
 * Receives whether the network is connected after its state changes.
 */
package com.vallaren.cloud.common.receiver;

public interface NetworkStatusCallback {
  void onNetworkChanged(boolean isConnected);
}
