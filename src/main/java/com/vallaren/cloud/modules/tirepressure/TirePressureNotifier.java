/*
 * Broadcasts tire-pressure changes from one process-wide instance to registered listeners, calling
 * them synchronously on the caller's thread in registration order. Bind and unbind also post a
 * CarManageEvent carrying a CarManageBean with only the serial set, so EventBus subscribers hear
 * of them too. Unbind first drops the device from TirePressureDataManager. A listener that adds or
 * removes listeners inside a callback changes the LinkedList mid-iteration, and the loop then
 * throws ConcurrentModificationException.
 */
package com.vallaren.cloud.modules.tirepressure;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallaren.cloud.bean.CarManageBean;
import com.vallaren.cloud.modules.tirepressure.bean.BindedTirePressureBean;
import com.vallaren.cloud.modules.tirepressure.data.TirePressureDataManager;

import app.event.CarManageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedList;

/**
 * 用来广播胎压变化
 */
public class TirePressureNotifier {
    private static volatile TirePressureNotifier instance;

    private final LinkedList<TirePressureListener> listeners = new LinkedList<>();

    /**
     * Double-checked lazy singleton. The field is volatile, so the outer null check never sees a
     * partially published instance.
     */
    public static TirePressureNotifier getInstance() {
        if (instance == null) {
            synchronized (TirePressureNotifier.class) {
                if (instance == null) {
                    instance = new TirePressureNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * Listeners run before the EventBus post, so every listener has handled the binding before
     * subscribers receive event 103.
     */
    public void notifyBound(@NonNull String sn, @NonNull String deviceid, String position) {
        for (TirePressureListener listener : listeners) {
            listener.onBound(sn, deviceid, position);
        }

        CarManageBean bean = new CarManageBean();
        bean.setSn(sn);
        EventBus.getDefault().post(new CarManageEvent(103, bean));
    }

    public void notifyUnbound(@NonNull String sn, @NonNull String deviceid, String position) {
        // Removal comes first, so listeners and event subscribers run after the device has been
        // dropped from the data manager.
        TirePressureDataManager.Companion.getInstance().removeDevice(deviceid);
        for (TirePressureListener listener : listeners) {
            listener.onUnBindSuccess(sn, deviceid, position);
        }
        CarManageBean bean = new CarManageBean();
        bean.setSn(sn);
        EventBus.getDefault().post(new CarManageEvent(104, bean));

    }

    public void notifyUnitChanged(@NonNull String sn, String pressUnit, String temperatureUnit) {
        for (TirePressureListener listener : listeners) {
            listener.onUnitChanged(sn, pressUnit, temperatureUnit);
        }
    }

    public void notifyBindInfoChanged(@NonNull CarManageBean carManageBean, @Nullable BindedTirePressureBean bindData) {
        for (TirePressureListener listener : listeners) {
            listener.onBindInfoChanged(carManageBean, bindData);
        }
    }

    /**
     * The duplicate check uses equals, so a listener registered twice is notified once, and a
     * single removeListener call fully unregisters it.
     */
    public void addListener(TirePressureListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TirePressureListener listener) {
        listeners.remove(listener);
    }

    /**
     * Every callback has an empty default body, so an implementer overrides only the events it
     * needs.
     */
    public interface TirePressureListener {
        default void onBound(@NonNull String sn, @NonNull String deviceid, String position) {

        }

        default void onUnBindSuccess(@NonNull String sn, @NonNull String deviceid, String position) {

        }

        default void onUnitChanged(@NonNull String sn, String pressUnit, String temperatureUnit) {

        }


        default void onBindInfoChanged(@NonNull CarManageBean carManageBean, @Nullable BindedTirePressureBean bindData) {

        }
    }
}
