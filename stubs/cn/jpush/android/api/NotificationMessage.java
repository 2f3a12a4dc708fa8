/*
 * Stand-in for JPush's NotificationMessage (not served): a notification handed to JPushMessageReceiver.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public int notificationId;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationId=" + notificationId + ", notificationExtras=" + notificationExtras + "}";
    }
}
