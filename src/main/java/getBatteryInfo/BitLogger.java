package getBatteryInfo;

import android.util.Log;

/**
 * Checks and traces the bits that zenvarix.ValueBitWriter writes: one "name, value" line a field.
 */
public final class BitLogger {

    private static final String TAG = "BitLogger";

    private static final StringBuilder line = new StringBuilder();

    private BitLogger() {
    }

    /**
     * @throws IllegalArgumentException when b is not 0 or 1
     */
    public static void checkBit(int b) {
        if (b != 0 && b != 1) {
            throw new IllegalArgumentException("Bit must be 0 or 1: " + b);
        }
    }

    public static synchronized void beginField(String text) {
        line.setLength(0);
        line.append(text);
    }

    public static synchronized void logValue(String text) {
        line.append(text);
        Log.v(TAG, line.toString());
        line.setLength(0);
    }
}
