/*
 * Stand-in for the OPPO car-link SDK's CarLinkStatus (vendor SDK, not served): the link's state and the car
 * control callbacks the app registered with CarLink.init.
 */
package carcontrol;

import java.util.ArrayList;
import java.util.List;

public final class CarLinkStatus {
    private static final List<CarControlCallback> CALLBACKS = new ArrayList<>();
    private static volatile boolean connected;
    private static volatile boolean serviceConnected;
    private static volatile boolean completed;
    private static volatile boolean appInfoReported;

    private CarLinkStatus() {
    }

    public static void addCallback(CarControlCallback callback) {
        synchronized (CALLBACKS) {
            if (!CALLBACKS.contains(callback)) {
                CALLBACKS.add(callback);
            }
        }
    }

    /** The registered callbacks; callers lock the list itself while going through it. */
    public static List<CarControlCallback> getCallbacks() {
        return CALLBACKS;
    }

    public static void setConnected(boolean value) {
        connected = value;
    }

    public static void setServiceConnected(boolean value) {
        serviceConnected = value;
    }

    public static void setCompleted(boolean value) {
        completed = value;
    }

    public static void onAppInfoReported() {
        appInfoReported = true;
    }
}
