/*
 * Wraps the AltBeacon BeaconManager: it keeps the list of region uids being ranged, binds the
 * beacon service when the first uid arrives, and unbinds when the last one is removed. Ranging
 * results arrive in didRangeBeaconsInRegion, are split per uid by each NiuBeacon's first
 * identifier, and go to BeaconRegionProcessor.dispatchBeacons. It acts as its own BeaconConsumer
 * and binds through the application context from ActivityStack. Outside code reaches it only
 * through the static methods, which all go through the lazily created single instance.
 */
package com.vallaren.cloud.ble.ibeacon;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import log.Logger2;

import com.vallaren.cloud.utils.JsonUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

import com.vallaren.utils.ActivityStack;

public class BeaconScanManager implements BeaconConsumer, RangeNotifier {

    private static final String TAG = "d";
    private static BeaconScanManager instance;

    /**
     * The first call also sets library debug logging from Logger2 and turns off the library's
     * manifest check.
     */
    private static BeaconScanManager getInstance() {
        if (null == instance) {
            instance = new BeaconScanManager();
            BeaconManager.setDebug(Logger2.isDebug());
            BeaconManager.setManifestCheckingDisabled(true);
        }
        return instance;
    }

    /**
     * All binding uses this application context; the Context passed to the static methods is not
     * used.
     */
    @Override
    public Context getApplicationContext() {
        return ActivityStack.INSTANCE.getAppContext();
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection conn, int mode) {
        Logger2.debug(TAG, "---------bindService " + intent);
        return getApplicationContext().bindService(intent, conn, mode);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        Logger2.debug(TAG, "------unbindService " + conn);
        getApplicationContext().unbindService(conn);
    }

    /**
     * Uids currently ranged, each held once and kept in insertion order. Whether this list is
     * empty decides when to bind and when to unbind.
     */
    private final List<String> regionUids = new LinkedList<>();
    /**
     * The last mode applied, which lets setBackgroundMode skip a value that has not changed.
     */
    private boolean backgroundMode = false;

    private void initBeacon() {
        Logger2.info(TAG, "-----initBeacon-------");
        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(getApplicationContext());
        // Periods are in milliseconds: with no foreground activity the foreground period is 5.1 s
        // of scanning every 40 s, and otherwise 2.1 s every 10 s.
        backgroundMode = ActivityStack.INSTANCE.getForegroundActivityCount() == 0;
        if (backgroundMode) {
            beaconManager.setForegroundBetweenScanPeriod(40000L);
            beaconManager.setForegroundScanPeriod(5100L);
        } else {
            beaconManager.setForegroundBetweenScanPeriod(10000L);
            beaconManager.setForegroundScanPeriod(2100L);
        }
        beaconManager.setEnableScheduledScanJobs(true);
        // The library's own background periods are fixed at 10 s of scanning every 90 s.
        beaconManager.setBackgroundScanPeriod(10000L);//10s
        beaconManager.setBackgroundBetweenScanPeriod(90000L);//90s
        // The parser list is cleared first, so only NiuBeaconParser runs and every parsed beacon
        // is a NiuBeacon, which didRangeBeaconsInRegion relies on. The layout declares three
        // identifiers, the second and third two bytes each, which are the lengths
        // BeaconFilter.matches requires.
        beaconManager.getBeaconParsers().clear();
        beaconManager.getBeaconParsers().add(new NiuBeaconParser("Sysgration").setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
        // Clearing the notifiers first leaves this instance as the only listener. bind then leads
        // to onBeaconServiceConnect, which starts ranging for every uid listed by that time.
        beaconManager.removeAllRangeNotifiers();
        beaconManager.addRangeNotifier(this);
        beaconManager.bind(this);
    }

    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
        Logger2.debug(TAG, "didRangeBeaconsInRegion, collection.size = " + beacons.size());
        if (regionUids.size() == 0 || beacons.size() == 0) {
            return;
        }
        List<NiuBeacon> niuBeacons;
        for (String uid : regionUids) {
            niuBeacons = new ArrayList<>(beacons.size());
            for (Beacon beacon : beacons) {
                // Serializing each beacon happens only while Logger2 debug is on.
                if (Logger2.isDebug()) {
                    Logger2.info(TAG, "didRangeBeaconsInRegion beacon =  " + beacon.getClass());
                    Logger2.info(TAG, "didRangeBeaconsInRegion beacon =  " + JsonUtils2.toJson(beacon));
                    Logger2.info(TAG, "didRangeBeaconsInRegion Identifiers =  " + beacon.getIdentifiers().toString());
                }
                if (beacon instanceof NiuBeacon) {
                    NiuBeacon niuBeacon = (NiuBeacon) beacon;
                    if (niuBeacon.getIdentifiers().size() > 0 && uid.equalsIgnoreCase(niuBeacon.getId1String())) {
                        niuBeacons.add(niuBeacon);
                    }
                }
            }
            if (niuBeacons.size() > 0) {
                BeaconRegionProcessor.getInstance().dispatchBeacons(niuBeacons, uid);
            }
        }
    }

    @Override
    public void onBeaconServiceConnect() {
        Logger2.info(TAG, "-----onBeaconServiceConnect-------" + regionUids.size());
        if (regionUids.size() == 0) {
            return;
        }
        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(getApplicationContext());
        for (String uid : regionUids) {
            // The region is named by the uid with all identifiers null, so it matches any beacon;
            // this is why didRangeBeaconsInRegion filters by the first identifier itself.
            Region region = new Region(uid, null, null, null);
            try {
                beaconManager.startRangingBeacons(region);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void addBeaconMonitor(String regionUid) {
        Logger2.info(TAG, "-----addBeaconMonitor-------");
        // A uid already in the list is ignored.
        if (regionUids.contains(regionUid)) {
            return;
        }
        // Only the first region triggers init and bind; later regions are started here once the
        // service is connected, else through onBeaconServiceConnect.
        boolean initBeacon = regionUids.isEmpty();
        regionUids.add(regionUid);
        if (initBeacon) {
            initBeacon();
        } else {
            BeaconManager beaconManager = BeaconManager.getInstanceForApplication(getApplicationContext());
            // isBound keeps ranging from starting before the service connects.
            if (beaconManager.isBound(this)) {
                try {
                    beaconManager.startRangingBeacons(new Region(regionUid, null, null, null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void removeBeaconMonitor(String regionUid) {
        Logger2.info(TAG, "-----removeMonitor-------");
        // remove drops the uid if it is present, but ranging is stopped for the uid even when it
        // was not listed.
        if (regionUids.size() > 0) {
            regionUids.remove(regionUid);
        }
        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(getApplicationContext());
        if (regionUid != null && regionUid.length() > 0) {
            try {
                beaconManager.stopRangingBeaconsInRegion(new Region(regionUid, null, null, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Unbinds once the last uid is gone, so the next addBeaconMonitor runs initBeacon again.
        if (regionUids.isEmpty()) {
            beaconManager.removeRangeNotifier(this);
            beaconManager.removeAllRangeNotifiers();
            beaconManager.unbindInternal(this);
        }
    }

    /**
     * Stops every listed region, then clears the list and unbinds, so the next start binds again.
     */
    private void stopAllRanging() {
        Logger2.info(TAG, "-----stopAll-------");
        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(getApplicationContext());
        for (String uid : regionUids) {
            try {
                beaconManager.stopRangingBeacons(new Region(uid, null, null, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        regionUids.clear();
        beaconManager.removeRangeNotifier(this);
        beaconManager.removeAllRangeNotifiers();
        beaconManager.unbindInternal(this);
    }

    /**
     * Does nothing while no region is ranged or when the mode has not changed. Otherwise it
     * applies the same periods as initBeacon and pushes them to the running service with
     * updateScanPeriods.
     */
    static void setBackgroundMode(boolean backgroundMode) {
        Logger2.info(TAG, "-----setBackgroundMode-------" + backgroundMode);
        BeaconScanManager manager = getInstance();
        // With no regions, backgroundMode is left as it was, and initBeacon recomputes it on the
        // next bind.
        if (manager.regionUids.isEmpty()) {
            return;
        }
        if (manager.backgroundMode == backgroundMode) {
            return;
        }
        manager.backgroundMode = backgroundMode;
        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(manager.getApplicationContext());
        if (backgroundMode) {
            beaconManager.setForegroundBetweenScanPeriod(40000L);
            beaconManager.setForegroundScanPeriod(5100L);
        } else {
            beaconManager.setForegroundBetweenScanPeriod(10000L);
            beaconManager.setForegroundScanPeriod(2100L);
        }
        try {
            // A RemoteException is printed and not rethrown, and backgroundMode has already been
            // updated by then.
            beaconManager.updateScanPeriods();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    static void startRegionService(@NonNull Context context, @NonNull String regionUid) {
        Logger2.info(TAG, "-----startNiuBeaconService-------" + regionUid);
        // An empty uid is ignored.
        if (regionUid.length() == 0) {
            return;
        }
        getInstance().addBeaconMonitor(regionUid);
    }

    static void stopAllService(@NonNull Context context) {
        Logger2.info(TAG, "-----stopNiuBeaconService-------all");
        getInstance().stopAllRanging();
    }

    static void stopRegionService(@NonNull Context context, @NonNull String regionUid) {
        Logger2.info(TAG, "-----stopNiuBeaconService-------" + regionUid);
        if (regionUid.length() == 0) {
            return;
        }
        getInstance().removeBeaconMonitor(regionUid);
    }
}
