package com.vallaren.cloud.store;

/**
 * The login state as the screens ask for it (the session of UserSessionStore), with what is
 * going on right now in memory: a token refresh under way, a post being published.
 */
public class LoginManager extends UserSessionStore {
    private static final LoginManager manager = new LoginManager();

    private volatile boolean refreshing;
    private volatile boolean publishing;
    private long lastCheckTime;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return manager;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean getPublishing() {
        return publishing;
    }

    public void setPublishing(boolean publishing) {
        this.publishing = publishing;
    }

    /**
     * A post is being published, so drafts may not be opened meanwhile.
     */
    public boolean isBusy() {
        return publishing;
    }

    /**
     * Whether the previous call came less than millis ago; each call counts as a check.
     */
    public synchronized boolean checkedWithin(long millis) {
        long now = System.currentTimeMillis();
        boolean within = lastCheckTime > 0 && now - lastCheckTime < millis;
        lastCheckTime = now;
        return within;
    }
}
