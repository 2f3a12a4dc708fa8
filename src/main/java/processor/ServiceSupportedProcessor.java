package processor;

import android.bluetooth.BluetoothGatt;

import androidx.annotation.NonNull;

import com.vallaren.blesdk.ble.BleConnection;
import com.vallaren.blesdk.ble.GattStateChecker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The GATT checkers of the functions a local BLE device supports (the flavour registers its own
 * through AppRouter.registerBleProcessors); a connection is accepted when one of them accepts it.
 */
public class ServiceSupportedProcessor implements GattStateChecker {

    private final List<GattStateChecker> checkers = new CopyOnWriteArrayList<>();

    public void register(@NonNull GattStateChecker checker) {
        if (!checkers.contains(checker)) {
            checkers.add(checker);
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean acceptGatt(@NonNull BleConnection controller, @NonNull BluetoothGatt gatt) {
        for (GattStateChecker checker : checkers) {
            if (checker.isEnabled() && checker.acceptGatt(controller, gatt)) {
                return true;
            }
        }
        return false;
    }
}
