package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vallaren.utils.ActivityStack;

/**
 * Whether the phone is online. A result is kept for a short while, so that many requests in a
 * row ask the system once.
 */
public final class NetworkMonitor {

    private static final NetworkMonitor instance = new NetworkMonitor();

    private volatile boolean lastAvailable;
    private volatile long lastCheckTime;

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return instance;
    }

    public static NetworkMonitor instance() {
        return instance;
    }

    /**
     * Asks the system now.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) ActivityStack.INSTANCE.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        lastAvailable = info != null && info.isConnected();
        lastCheckTime = System.currentTimeMillis();
        return lastAvailable;
    }

    /**
     * The last answer if it is younger than maxAgeMillis, else a new one.
     */
    public boolean isNetworkAvailable(long maxAgeMillis) {
        if (System.currentTimeMillis() - lastCheckTime < maxAgeMillis) {
            return lastAvailable;
        }
        return isNetworkAvailable();
    }

    public boolean isConnected() {
        return isNetworkAvailable();
    }
}
