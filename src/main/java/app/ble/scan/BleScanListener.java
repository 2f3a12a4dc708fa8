/*
 * Extends CarConnectionListener with callbacks for scan progress, failures, connections and
 * results; each one carries a CarLinkBluetoothKey except the deprecated start notice.
 */
package app.ble.scan;

import android.bluetooth.le.ScanResult;

import com.oplus.ocs.carlink.CarConnectionListener;
import com.oplus.ocs.carlink.CarLinkBluetoothKey;
import com.oplus.ocs.carlink.utils.CarLinkAnnotations;

public interface BleScanListener extends CarConnectionListener {

    @Deprecated
    void onScanStarted();

    void onScanFailed(CarLinkBluetoothKey key, @CarLinkAnnotations.StateType int state);

    void onDeviceConnected(CarLinkBluetoothKey key);

    void onScanResultFound(ScanResult scanResult, CarLinkBluetoothKey key);

}
