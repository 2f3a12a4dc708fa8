/*
 * Runs a bound foreground service. It keeps a notification that reflects the connection state and
 * drives timed forced-connect requests to the bound client. The client sends message 10 with its
 * replyTo messenger through the Messenger. ConnectHandler then polls on the main looper and sends
 * message 20 back, three times per round unless there is no gravity sensor. Gravity readings are
 * averaged over a 20-entry history, and a reading far from that average starts a new round after a
 * shake. Unbinding clears the queue and stops the service.
 */
package com.vallaren.cloud.modules.smartkey;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.vallaren.cloud.utils.Log;
import com.vallaren.cloud.R;
import com.vallaren.cloud.main.MainActivityNew;
import com.vallaren.cloud.modules.lordazo.LordaZoManager;
import com.vallaren.cloud.utils.LimitSizeList;
import com.vallaren.cloud.utils.GravityVector;

import java.lang.ref.WeakReference;

public class SmartKeyService extends Service implements SensorEventListener {

    private static final String LOG_TAG = "SmartKeyServiceTag";
    /**
     * 轮询连接消息
     */
    private static final int LOOP_CONNECT_WHAT = 1;
    /**
     * 快速自动连接消息
     */
    static final int FAST_AUTO_CONNECT_WHAT = 2;


    /**
     * Stays null when the hardware has no gravity sensor; then polling runs without a retry limit
     * and onDestroy skips unregistering.
     */
    private Sensor gravitySensor;

    /**
     * 处理连接消息，轮询强制重连
     */
    private final ConnectHandler handler = new ConnectHandler(this);
    /**
     * onBind returns this binder, so anything the client sends arrives in
     * ConnectHandler.handleMessage.
     */
    private final Messenger messenger = new Messenger(handler);

    /**
     * 连接成功时客户端的回复Messenger
     */
    @Nullable
    private Messenger serverMessenger;

    //平均重力
    private GravityVector averageGravity = new GravityVector();
    //记录多次重力
    private LimitSizeList<GravityVector> gravityHistoryList = new LimitSizeList<>(20);

    /**
     * 通知栏更新
     */
    private void updateNotification() {
        // Reposts under id 603, the id startForeground used, so the foreground notification is
        // replaced with a freshly chosen icon.
        Log.d(LOG_TAG, "updateNotification");
        NotificationManager notificationMnaManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationMnaManager != null) {
            notificationMnaManager.notify(603, buildNotification());
        }
    }

    /**
     * 构建前台服务通知
     */
    private Notification buildNotification() {
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent, so each rebuild gets a new one;
        // NEW_TASK lets the activity start from a service context.
        Intent notificationIntent = new Intent(getApplicationContext(), MainActivityNew.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendIntent =
                PendingIntent.getActivity(
                        getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // The "on" icon shows only when LordaZoManager reports a connection and
        // SmartKeyServiceManager.isUnlocked() is false.
        int notificationIconRes = LordaZoManager.getInstance().isConnected() && !SmartKeyServiceManager.isUnlocked() ?
                R.mipmap.ic_ty_fortification_on_master : R.mipmap.ic_ty_fortification_off_master;
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, getPackageName())
                        .setSmallIcon(notificationIconRes)
                        .setContentIntent(pendIntent)
                        .setContentTitle(getResources().getString(R.string.PN_149));
        return builder.build();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.i(LOG_TAG, "onBind");
        // Drops polling left over from an earlier binding, so a new round starts only once the
        // client sends message 10.
        handler.removeCallbacksAndMessages(null);
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(LOG_TAG, "onCreate");
        NotificationManager notificationMnaManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        String CHANNEL_ID = getPackageName();
        // The channel id is the package name, which buildNotification also uses, and it must exist
        // before startForeground posts on it.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && notificationMnaManager != null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "NiuSmartBluetoothKeyService",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationMnaManager.createNotificationChannel(channel);
        }
        startForeground(603, buildNotification());
        listenGravitySensor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels queued ticks so none of them run against a destroyed service.
        handler.removeCallbacksAndMessages(null);
        serverMessenger = null;
        Log.d(LOG_TAG, "onDestroy");
        NotificationManager notificationMnaManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationMnaManager != null) {
            notificationMnaManager.cancel(603);
        }
        if (gravitySensor != null) {
            SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                sensorManager.unregisterListener((SensorEventListener) this, gravitySensor);
            }
            gravitySensor = null;
        }
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        Log.i(LOG_TAG, "onRebind");
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
            float xForce = event.values[0];
            float yForce = event.values[1];
            float zForce = event.values[2];
            GravityVector gravityVector;
            // Once the history holds getLimit() entries, 20 here, the oldest vector is removed and
            // reused for the new reading, which keeps the size at the limit without allocating.
            if (gravityHistoryList.size() >= gravityHistoryList.getLimit()) {
                gravityVector = gravityHistoryList.removeFirst();
                gravityVector.setX(xForce);
                gravityVector.setY(yForce);
                gravityVector.setZ(zForce);
            } else {
                gravityVector = new GravityVector(xForce, yForce, zForce);
            }
            gravityHistoryList.add(gravityVector);
            // The new reading is added before averaging, so the list is never empty here.
            computeAverage(averageGravity, gravityHistoryList);
            GravityVector average = averageGravity;

            // A shake is any axis more than 0.8 from an average that already includes the new
            // reading. With 20 steady readings at x = 0, a new x of 0.9 gives an average of 0.045
            // and a deviation of 0.855, which triggers. A single reading can never trigger.
            if (Math.abs(xForce - average.getX()) > 0.8F || Math.abs(yForce - average.getY()) > 0.8F ||
                    Math.abs(zForce - average.getZ()) > 0.8F) {
                Log.e(LOG_TAG, "---onSensorChanged----晃动");
                handler.tryFastConnect();
            }
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(LOG_TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(LOG_TAG, "unbinding so destroying self");
        handler.removeCallbacksAndMessages(null);
        serverMessenger = null;
        stopForeground(true);
        // Unbinding also stops the service and removes its notification.
        stopSelf();
        return super.onUnbind(intent);
    }

    private boolean hasGravitySensor() {
        return gravitySensor != null;
    }

    /**
     * 监听重力传感器
     */
    private void listenGravitySensor() {
        Log.w(LOG_TAG, "----listenGravitySensor");
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        if (gravitySensor != null) {
            sensorManager.registerListener(this, gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            Log.w(LOG_TAG, "----listenGravitySensor-----不支持重力传感器");
        }
    }

    /**
     * Holds the service weakly, so delayed messages don't keep it reachable; messages are dropped
     * once it is gone. retryCount counts the sends in the current round.
     */
    private static class ConnectHandler extends Handler {

        private final WeakReference<SmartKeyService> serviceRef;
        private int retryCount = 1;

        ConnectHandler(SmartKeyService service) {
            super(Looper.getMainLooper());
            this.serviceRef = new WeakReference<>(service);
        }

        /**
         * Acts only when the round is over (retryCount above 3); it restarts polling with the
         * first tick 3 s later.
         */
        void tryFastConnect() {
            Log.i(LOG_TAG, "----tryFast--- tryFastConnect=" + retryCount);
            if (retryCount <= 3) {
                return;
            }
            this.removeMessages(LOOP_CONNECT_WHAT);
            retryCount = 1;
            this.sendEmptyMessageDelayed(LOOP_CONNECT_WHAT, 3000L);
        }

        @Override
        public void handleMessage(Message msg) {
            final SmartKeyService service = serviceRef.get();
            if (service == null) {
                return;
            }
            switch (msg.what) {
                case 10://连接成功
                    Log.i(LOG_TAG, "----handleMessage---TO_SERVER_NOTICE_CONNECT_SUCCESS");
                    service.serverMessenger = msg.replyTo;
                    retryCount = 1;
                    // Any queued tick is removed first, so only one polling chain runs; the first
                    // tick comes 10 s later.
                    this.removeMessages(LOOP_CONNECT_WHAT);
                    this.sendEmptyMessageDelayed(LOOP_CONNECT_WHAT, 10000L);
                    break;
                case 11://连接状态改变，更新通知栏
                    Log.d(LOG_TAG, "----handleMessage---TO_SERVER_CONNECT_STATE_CHANGED");
                    service.updateNotification();
                    break;
                case LOOP_CONNECT_WHAT://轮询连接：重试未超过3次或没有重力传感器时，继续定时通知客户端强制连接
                    Log.v(LOG_TAG, "----handleMessage---LOOP_CONNECT  mRetryCount = " + retryCount);
                    // With a sensor, the ticks at counts 1, 2 and 3 each send message 20,
                    // reschedule 13 s later and raise the count. The tick at 4 does neither, which
                    // ends the round. Without a sensor the condition always holds.
                    if (retryCount <= 3 || !service.hasGravitySensor()) {
                        this.sendEmptyMessageDelayed(LOOP_CONNECT_WHAT, 13000L);
                        retryCount++;
                        Messenger messenger = service.serverMessenger;
                        if (null != messenger) {
                            // 通知客户端强制连接
                            Message message = Message.obtain(null, 20);
                            try {
                                messenger.send(message);
                            } catch (RemoteException e) {
                                Log.printStackTrace(e);
                            }
                        }
                    }
                    break;
                case FAST_AUTO_CONNECT_WHAT://快速自动连接
                    Log.i(LOG_TAG, "----handleMessage---FAST_AUTO_CONNECT");
                    // Like a shake but unconditional, with a 2 s delay, so even a running round
                    // restarts.
                    this.removeMessages(LOOP_CONNECT_WHAT);
                    retryCount = 1;
                    this.sendEmptyMessageDelayed(LOOP_CONNECT_WHAT, 2000L);
                    break;
            }
        }
    }


    /**
     * Sets each axis to the plain mean of the history; an empty list would make it NaN.
     */
    private void computeAverage(GravityVector averageGravity, LimitSizeList<GravityVector> gravityHistoryList) {
        float sumX = 0;
        float sumY = 0;
        float sumZ = 0;
        for (GravityVector gravityVector : gravityHistoryList) {
            sumX += gravityVector.getX();
            sumY += gravityVector.getY();
            sumZ += gravityVector.getZ();
        }
        averageGravity.setX(sumX / gravityHistoryList.size());
        averageGravity.setY(sumY / gravityHistoryList.size());
        averageGravity.setZ(sumZ / gravityHistoryList.size());
    }


}
