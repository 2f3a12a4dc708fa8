package com.vallaren.cloud.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallaren.utils.ActivityStack;

/**
 * On/off switches of this phone held as bits of one number in the private "share_switch"
 * preferences file: red dots of the community, consents and tips seen, and riding options
 * (1 an old flag moved to 2, 2 the service store switch, 8 closing the home ads still asks
 * first, 16/128/256 the community's message dots, 1024 consent to auto recording, 2048 the
 * self-inspection tip closed, 8192 keep the screen on while riding, 16384 the track banner,
 * 524288 auto recording).
 */
public class ShareSwitchStore {
    private static final String SHARE_NAME = "share_switch";
    private static final String KEY_FLAGS = "flags";
    /**
     * A new install asks before the home ads are closed the first time.
     */
    private static final long DEFAULT_FLAGS = 8L;

    public static final ShareSwitchStore instance = new ShareSwitchStore();

    /**
     * The flags as last read or written; read from the file once.
     */
    private volatile Long flags;

    private ShareSwitchStore() {
    }

    public static ShareSwitchStore getInstance() {
        return instance;
    }

    /**
     * Reads the flags ahead of their first use.
     */
    public static void preload() {
        instance.flags = null;
        instance.getFlags();
    }

    private SharedPreferences getPreferences() {
        return ActivityStack.INSTANCE.getApplication().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

    private long getFlags() {
        Long value = flags;
        if (value == null) {
            value = getPreferences().getLong(KEY_FLAGS, DEFAULT_FLAGS);
            flags = value;
        }
        return value;
    }

    public synchronized void setFlag(long flag, boolean on) {
        long value = on ? getFlags() | flag : getFlags() & ~flag;
        flags = value;
        getPreferences().edit().putLong(KEY_FLAGS, value).apply();
    }

    public boolean isFlagSet(long flag) {
        return (getFlags() & flag) == flag;
    }

    public static ShareSwitchStore g() {
        return instance;
    }

    /**
     * All switches back off (an active logout).
     */
    public synchronized void reset() {
        flags = DEFAULT_FLAGS;
        getPreferences().edit().remove(KEY_FLAGS).apply();
    }

    public boolean isFlagBit1Set() {
        return isFlagSet(1);
    }

    public void setFlagBit1(boolean on) {
        setFlag(1, on);
    }

    public boolean isFlagBit2Set() {
        return isFlagSet(2);
    }

    public void setFlagBit2(boolean on) {
        setFlag(2, on);
    }

    public boolean isFlagBit8Set() {
        return isFlagSet(8);
    }

    public void setFlagBit8(boolean on) {
        setFlag(8, on);
    }

    public boolean isFlagBit8192Set() {
        return isFlagSet(8192);
    }

    public void setFlagBit8192(boolean on) {
        setFlag(8192, on);
    }

    public boolean isFlagBit16384Set() {
        return isFlagSet(16384);
    }

    public void setFlagBit16384(boolean on) {
        setFlag(16384, on);
    }

    public boolean isFlagBit524288Set() {
        return isFlagSet(524288);
    }

    public void setFlagBit524288(boolean on) {
        setFlag(524288, on);
    }

}
