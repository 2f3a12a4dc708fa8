package com.vallaren.cloud.modules.lordazo;

/**
 * The BLE session of the current vehicle as the command helper, the key service, screens and
 * widgets read it: a view of {@link LordaZoManager}'s connection.
 */
public final class CurrentBleSession {

    private static final CurrentBleSession INSTANCE = new CurrentBleSession();

    private CurrentBleSession() {
    }

    public static CurrentBleSession getInstance() {
        return INSTANCE;
    }

    /** The frame type the vehicle speaks, 1 or 3. */
    public int getProtocolVersion() {
        return LordaZoManager.getInstance().getProtocolVersion();
    }

    public String getCurrentMac() {
        return LordaZoManager.getInstance().getMac();
    }

    public String getProductType() {
        return LordaZoManager.getInstance().getProductType();
    }

    /** Whether the vehicle's controllers talk over the CAN bus. */
    public boolean isCanBus() {
        return LordaZoManager.getInstance().isCanBus();
    }

    public boolean isBleConnected() {
        return LordaZoManager.getInstance().isConnected();
    }

    public boolean isConnecting() {
        return LordaZoManager.getInstance().isConnecting();
    }

    public boolean isBlePaired() {
        return LordaZoManager.getInstance().isPaired();
    }

    public boolean canAutoConnect() {
        return LordaZoManager.getInstance().canAutoConnect();
    }
}
