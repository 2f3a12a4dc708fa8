/*
 * Keeps the registered BeaconFilters and turns them into scan work. Adding a filter starts its
 * region in BeaconScanManager, removing the last filter of a region stops that region, and
 * removing the last filter stops all scanning. BeaconScanManager calls dispatchBeacons with the
 * beacons found for a region, and each beacon goes to the first filter that matches, posted to the
 * main looper. The filters list is the shared state and is guarded by synchronizing on it.
 * Background mode follows whether any activity is in the foreground.
 */
package com.vallaren.cloud.ble.ibeacon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import log.Logger2;

import java.lang.ref.SoftReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.AppBackgroundChangedEvent;

import com.vallaren.utils.ActivityStack;

public class BeaconRegionProcessor {

    private static BeaconRegionProcessor instance;

    /**
     * Creates the single instance on first call.
     */
    public static BeaconRegionProcessor getInstance() {
        if (null == instance) {
            instance = new BeaconRegionProcessor();
        }
        return instance;
    }

    private final List<BeaconFilter> filters = new LinkedList<>();
    /**
     * The soft reference lets the main-thread Handler be reclaimed under memory pressure;
     * dispatchBeacons makes a new one when it has been cleared.
     */
    private SoftReference<Handler> handlerRef;

    public void addFilter(@NonNull Context context, @NonNull BeaconFilter filter) {
        synchronized (filters) {
            // A filter already in the list, judged by equals, is not added again and does not
            // restart its region. A region shared by two filters reaches startRegionService twice,
            // and BeaconScanManager ignores a uid it already has.
            if (!filters.contains(filter) && filters.add(filter)) {
                BeaconScanManager.startRegionService(context, filter.getRegionUid());
            }
        }
        // Runs after the region is added, because setBackgroundMode does nothing while no region
        // is registered.
        updateBackgroundMode();
    }

    /**
     * Package-private entry point for BeaconScanManager, which passes only the beacons already
     * grouped under regionUid.
     */
    void dispatchBeacons(@NonNull List<NiuBeacon> beacons, @NonNull String regionUid) {
        if (filters.size() == 0 || beacons.size() == 0) {
            return;
        }
        Logger2.verbose("NiuBeaconInRegionProcessor", "handleRangeBeaconsInRegion");
        Handler handler = handlerRef != null ? handlerRef.get() : null;
        if (null == handler) {
            handler = new Handler(Looper.getMainLooper());
            handlerRef = new SoftReference<>(handler);
        }
        //这里filters使用在子线程调用，主线程add可能发生ConcurrentModifyException
        synchronized (filters) {
            for (NiuBeacon beacon : beacons) {
                // Skips beacons that have no raw scan data or fewer than 39 bytes of it.
                if (beacon.getScanData() == null || beacon.getScanData().length < 39) {//data length check
                    continue;
                }
                // Filters are tried in the order they were added, and break gives each beacon to
                // the first match only.
                for (BeaconFilter filter : filters) {
                    if (filter.matches(beacon, regionUid)) {
                        // The post defers the callback to the main thread, so onBeaconMatched runs
                        // after the lock is released.
                        handler.post(() -> notifyFilter(filter, beacon));
                        break;
                    }
                }
            }
        }
    }

    public void removeFilter(@NonNull Context context, @NonNull BeaconFilter filter) {
        synchronized (filters) {
            filters.remove(filter);
            // When other filters remain, this filter's region stops unless another filter still
            // uses it; when none remain, all scanning stops and the handler is dropped.
            if (filters.size() > 0) {
                boolean regionInUse = false;
                for (BeaconFilter other : filters) {
                    if (Objects.equals(other.getRegionUid(), filter.getRegionUid())) {
                        regionInUse = true;
                        break;
                    }
                }
                if (!regionInUse) {
                    BeaconScanManager.stopRegionService(context, filter.getRegionUid());
                }
                // Still needed here, because scanning goes on for the remaining regions.
                updateBackgroundMode();
            } else {
                BeaconScanManager.stopAllService(context);
                // Dropping the handler makes the next dispatch create a fresh one.
                handlerRef = null;
            }
        }
    }

    private void updateBackgroundMode() {
        // Background here means zero foreground activities.
        BeaconScanManager.setBackgroundMode(ActivityStack.INSTANCE.getForegroundActivityCount() == 0);
    }

    private static void notifyFilter(BeaconFilter filter, NiuBeacon beacon) {
        filter.onBeaconMatched(beacon);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppBackgroundChangedEvent(AppBackgroundChangedEvent event) {
        updateBackgroundMode();
    }
}
