package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public final class l_2 {

	/**
	 * Does nothing; all three arguments are ignored.
	 */
	@Deprecated
	public static void a(@SuppressWarnings("unused") BleManagerCallbacks callbacks, @NonNull final BluetoothDevice device, @IntRange(from = 0, to = 100) final int batteryLevel) {
	}

	@SuppressWarnings("BooleanMethodIsAlwaysInverted")
	@Deprecated
	public static boolean b(@SuppressWarnings("unused") BleManagerCallbacks callbacks, @NonNull final BluetoothDevice device) {
		// Always false, whatever callbacks or device is passed.
		return false;
	}

}
