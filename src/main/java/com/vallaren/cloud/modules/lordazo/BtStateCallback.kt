package com.vallaren.cloud.modules.lordazo

import com.vallaren.blesdk.bt.BtConnectListener
import log.Logger2

/**
 * 经典蓝牙连接状态监听。
 */
class BtStateCallback : BtConnectListener {
    override fun onStateChanged(mac: String, state: Short, oldState: Short) {
        // State codes: 1 connecting, 2 connected, 3 disconnected.
        when (state.toInt()) {
            2 -> { // 已连接
                Logger2.info("CarLinkConnectActivity", "\u7ecf\u5178\u84dd\u7259\uff1a\u3010$mac\u3011\u8fde\u63a5\u6210\u529f")
            }
            3 -> { // 未连接
                // Going from 2 to 3 is logged as a dropped link; any other earlier state is logged
                // as simply not connected.
                if (oldState.toInt() == 2) {
                    Logger2.info("CarLinkConnectActivity", "\u7ecf\u5178\u84dd\u7259\uff1a\u3010$mac\u3011\u8fde\u63a5\u65ad\u5f00")
                } else {
                    Logger2.info("CarLinkConnectActivity", "\u7ecf\u5178\u84dd\u7259\uff1a\u3010$mac\u3011\u672a\u8fde\u63a5")
                }
            }
            1 -> { // 连接中
                Logger2.info("CarLinkConnectActivity", "\u7ecf\u5178\u84dd\u7259\uff1a\u3010$mac\u3011\u8fde\u63a5\u4e2d...")
            }
        }
    }

    /**
     * Connection errors are only logged; no reconnect happens here.
     */
    override fun onConnectError(mac: String, errorCode: Short, e: Exception?) {
        Logger2.warn("CarLinkConnectActivity", "\u7ecf\u5178\u84dd\u7259\uff1a\u3010$mac\u3011\u8fde\u63a5\u5f02\u5e38 $errorCode")
    }
}
