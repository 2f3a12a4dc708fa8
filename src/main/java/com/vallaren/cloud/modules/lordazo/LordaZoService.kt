/*
 * Runs a foreground service that a bound client controls through a Messenger, so that Bluetooth
 * auto-connect keeps being retried while the link is down. Client commands arrive in
 * ConnectHandler on the main looper. The handler holds the retry state, starts or stops monitoring
 * on the service, and asks the client to connect by messaging the reply Messenger the client
 * registered. While monitoring, the service keeps a periodic worker scheduled and listens to the
 * gravity sensor. A shake calls tryToConnect, which is rate-limited by a time-of-day interval.
 * Unbinding or destruction resets the handler, drops the client and stops monitoring.
 */
package com.vallaren.cloud.modules.lordazo

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import com.vallaren.cloud.R
import com.vallaren.cloud.main.MainActivityNew
import com.vallaren.cloud.store.CarShareStore
import com.vallaren.cloud.utils.GravityVector
import com.vallaren.cloud.utils.LimitSizeList
import com.vallaren.cloud.utils.DisplayViewUtils
import com.vallaren.utils.ActivityStack
import com.vallaren.utils.DeviceSettingsHelper
import log.Logger2
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlin.math.abs

class LordaZoService : Service(), SensorEventListener {

  private var gravitySensor: Sensor? = null
  /**
   * True while the periodic worker is scheduled, so startMonitor and cancelMonitor each schedule
   * or cancel it only once per change.
   */
  private var isMonitoring = false
  /**
   * Uptime of the last gravity sample accepted. Samples that arrive within 500 ms of it are
   * ignored.
   */
  private var lastSensorTime = 0L

  private val calendar = Calendar.getInstance()

  /**
   * Set by a client message of type 10 from its replyTo. While it is null, loop passes send
   * nothing.
   */
  private var clientMessenger: Messenger? = null

  private val handler = ConnectHandler(this)

  private val messenger = Messenger(handler)

  private val gravityVector = GravityVector()
  /**
   * The latest x/y samples. When the list is full, the oldest object is reused instead of
   * allocating a new one.
   */
  private val gravityList = LimitSizeList<GravityVector>(10)

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    Logger2.debug(TAG, "onStartCommand")
    return START_STICKY
  }

  /**
   * 获取两次检测的时间间隔
   */
  private fun getMonitorInterval(): Long {
    // Maps local wall-clock time to a minimum gap between connect attempts. For example, 08:15 and
    // 17:40 give 70 000 ms, 06:40 gives 600 000 ms, 15:00 and 21:45 give 120 000 ms, and 02:00
    // gives 1 800 000 ms.
    calendar.timeInMillis = System.currentTimeMillis()
    val hour = calendar[Calendar.HOUR_OF_DAY]
    val min = calendar[Calendar.MINUTE]
    return if ((hour in 7..8 || hour == 9 && min <= 30) || ((hour in 12..13
                || hour == 11 && min >= 30 || hour == 17 && min >= 30) && hour != 17)
      || (hour in 18..20 || hour == 17 && min >= 30 || hour == 21 && min <= 30)
    ) {
      70 * 1000L
    } else if (hour == 6 || hour == 22) {
      10 * 60 * 1000L
    } else {
      if (hour in 6..22) {
        2 * 60 * 1000L
      } else {
        30 * 60 * 1000L
      }
    }
  }

  /**
   * 开启服务 定时检测
   */
  private fun startMonitor() {
    Logger2.trace(TAG, "----startMonitor")
    // Nothing is monitored while already connected, or when the manager does not allow
    // auto-connect.
    if (LordaZoManager.getInstance().isConnected) {
      Logger2.warn(TAG, "----startMonitor 蓝牙已经连接成功，不启用监听")
      return
    }
    if (!LordaZoManager.getInstance().canAutoConnect()) {
      Logger2.warn(TAG, "----startMonitor 不启用监听")
      return
    }
    if (!isMonitoring) {
      isMonitoring = true
      KeepServiceWorker.schedulePeriodicWork(applicationContext)
    }

    // The sensor listener is registered at most once. cancelMonitor clears gravitySensor so that a
    // later start can register it again.
    if (gravitySensor != null) {
      //重力监听器已经打开
      return
    }
    val sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    gravitySensor = sensorManager?.getDefaultSensor(Sensor.TYPE_GRAVITY)
    // If the device has no gravity sensor, gravitySensor stays null, so each later call looks the
    // sensor up again.
    gravitySensor?.also { accelerometer ->
      sensorManager?.registerListener(
        this,
        accelerometer,
        SensorManager.SENSOR_DELAY_NORMAL
      )
    } ?: run {
      //不支持重力传感器，目前不为此做特别处理
      Logger2.trace(TAG, "----startMonitor-----不支持重力传感器")
    }
  }

  /**
   * 关闭后台服务
   */
  private fun cancelMonitor() {
    Logger2.trace(TAG, "----cancelMonitor")
    if (isMonitoring) {
      isMonitoring = false
      KeepServiceWorker.cancelWork(applicationContext)
    }

    if (gravitySensor != null) {
      val sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager?
      sensorManager?.unregisterListener(this, gravitySensor)
      gravitySensor = null
    }
  }

  /**
   * 后台服务的通知栏
   */
  private fun buildNotification(): Notification {
    //点击后回到APP页面
    val it = Intent(applicationContext, MainActivityNew::class.java)
    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val contentInent = PendingIntent.getActivity(
      applicationContext, 0, it,
      DeviceSettingsHelper.withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
    )
    // The title falls back from device name to SKU name to serial number, taking the first one
    // that is not empty.
    var vehicleType = CarShareStore.getInstance().deviceName
    if (vehicleType.isEmpty()) {
      vehicleType = CarShareStore.getInstance().skuName
    }
    if (vehicleType.isEmpty()) {
      vehicleType = CarShareStore.getInstance().getSn()
    }
    val content: String = if (LordaZoManager.getInstance().isConnected) {
      resources.getString(R.string.A_123_C_24)
    } else {
      resources.getString(R.string.N_38_C)
    }
    // The channel id is the package name, matching the channel created in onCreate.
    val builder = NotificationCompat.Builder(
      this, packageName
    )
      .setSmallIcon(DisplayViewUtils.getLogoIcon())
      .setContentIntent(contentInent)
      .setContentTitle("$vehicleType $content")
    return builder.build()
  }

  override fun onRebind(
    intent: Intent,
  ) {
    super.onRebind(intent)
    Logger2.info(TAG, "onRebind")
  }

  override fun onBind(intent: Intent): IBinder? {
    Logger2.info(TAG, "onBind")
    // Clears pending loop attempts and turns auto-connect off, so each new binding stays idle
    // until the client enables it.
    handler.removeCallbacksAndMessages(null)
    handler.reset()
    return messenger.binder
  }

  override fun onUnbind(intent: Intent): Boolean {
    Logger2.info(TAG, "unbinding so destroying self")
    handler.removeCallbacksAndMessages(null)
    handler.reset()
    clientMessenger = null
    // stopForeground with flags is only available from API 24, and any failure is only logged so
    // that stopSelf still runs.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      try {
        stopForeground(STOP_FOREGROUND_REMOVE)
      } catch (e: Throwable) {
        Logger2.error(e)
      }
    }
    stopSelf()
    return super.onUnbind(intent)
  }

  override fun onCreate() {
    super.onCreate()
    Logger2.debug(TAG, "onCreate")

    val CHANNEL_ID = packageName
    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Notification channels exist only from API 26, and this one must exist before
      // startForeground posts with the same id.
      val channel = NotificationChannel(
        CHANNEL_ID,
        "NiuBleService",
        NotificationManager.IMPORTANCE_DEFAULT
      )
      notificationManager?.createNotificationChannel(channel)
    }
    // Id 603 is shared with updateNotification and onDestroy. This clears any leftover copy before
    // the service goes foreground.
    notificationManager?.cancel(603)
    Logger2.debug(TAG, "onCreate startForeground")
    try {
      startForeground(603, buildNotification())
    } catch (e: Throwable) {
      Logger2.error(e)
    }
  }

  override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

  }

  override fun onSensorChanged(event: SensorEvent?) {
    event?.let { sensorEvent ->
      if (sensorEvent.sensor.type == Sensor.TYPE_GRAVITY) {
        // Sensor samples are ignored until the client has enabled auto-connect.
        if (!handler.enableAutoConnect)
          return

        if (lastSensorTime + 500 > SystemClock.uptimeMillis())
          return

        lastSensorTime = SystemClock.uptimeMillis()

        sensorEvent.values.apply {
          val valueX: Float = this[0]
          val valueY: Float = this[1]

          val gravity: GravityVector
          // The new sample is added before averaging, so the average always has at least one entry
          // and never divides by zero.
          if (gravityList.size >= gravityList.limit) {
            gravity = gravityList.removeFirst()
            gravity.x = valueX
            gravity.y = valueY
          } else {
            gravity = GravityVector(valueX, valueY, 0f)
          }
          gravityList.add(gravity)

          //平均差
          averageGravity(gravityVector, gravityList)
          val aveGravity = gravityVector

          //冲击大时尝试连接
          if (abs(valueX - aveGravity.x) > 2
            || abs(valueY - aveGravity.y) > 2
          ) {
            //不能太频繁尝试
            Logger2.warn(TAG, "---onSensorChanged----晃动")
            handler.tryToConnect()
          }
        }
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Drops pending attempts so that no loop message reaches the service after it is destroyed.
    handler.removeCallbacksAndMessages(null)
    handler.reset()
    clientMessenger = null
    Logger2.debug(TAG, "onDestroy")
    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
    notificationManager?.cancel(603)
    cancelMonitor()
  }

  /**
   * 更新通知栏
   */
  private fun updateNotification() {
    Logger2.debug(TAG, "updateNotification")
    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
    notificationManager?.notify(603, buildNotification())
  }

  /**
   * 求平均值
   */
  private fun averageGravity(aveVector: GravityVector, gravityList: LimitSizeList<GravityVector>) {
    var totalX = 0f
    var totalY = 0f
    val iterator = gravityList.iterator()
    while (iterator.hasNext()) {
      val item = iterator.next()
      totalX += item.x
      totalY += item.y
    }
    val averageX = totalX / gravityList.size
    val averageY = totalY / gravityList.size
    aveVector.x = averageX
    aveVector.y = averageY
  }

  private class ConnectHandler(service: LordaZoService) :
    Handler(Looper.getMainLooper()) {

    /**
     * Held weakly so that queued delayed messages do not keep a destroyed service alive. Each path
     * returns when the reference is gone.
     */
    private val serviceRef = WeakReference(service)

    //是否开启了自动连接
    var enableAutoConnect = false

    //最大尝试次数
    private val maxRetryCount = 3

    //当前尝试的次数
    private var retryCount = 1

    //最后一次尝试连接的时间
    private var lastConnectAttempt: Long = 0

    /**
     * Returns the handler to its idle state: auto-connect off, no attempt time, and count 1.
     */
    fun reset() {
      retryCount = 1
      enableAutoConnect = false
      lastConnectAttempt = 0
    }

    /**
     * 尝试连接 for 业务层使用
     */
    fun tryToConnect(retry: Int = 1) {
      if (Logger2.isDebug()) {
        Logger2.info(
          TAG,
          "----tryToConnect -- enableAutoConnect = $enableAutoConnect"
        )
      }
      if (!enableAutoConnect) return

      //不能处于连接状态
      if (LordaZoManager.getInstance().isConnected
        || LordaZoManager.getInstance().isConnecting
      ) {
        Logger2.trace(TAG, "----tryToConnect, connected or in connecting")
        return
      }

      //需要保持适当的间隔尝试连接
      val current = SystemClock.uptimeMillis()
      // Enforces at least 60 s between attempts, then the longer time-of-day interval from
      // getMonitorInterval.
      if (lastConnectAttempt + 60000 > current) {
        return
      }

      val service = serviceRef.get() ?: return

      val monitorInterval = service.getMonitorInterval()
      if (lastConnectAttempt + monitorInterval > current) {
        return
      }

      if (Logger2.isDebug()) {
        Logger2.verbose(TAG, "----tryToConnect ---->>>>>>>>>>>>>>--------TO CONNECT")
      }

      lastConnectAttempt = SystemClock.uptimeMillis()
      // The retry value sets how many loop passes follow. Starting at 1 gives three passes, and
      // starting at 2 gives two. The first pass is posted 1 s later, replacing any pass already
      // queued.
      retryCount = retry
      removeMessages(MSG_LOOP_CONNECT)
      sendEmptyMessageDelayed(MSG_LOOP_CONNECT, 1000)
    }

    override fun handleMessage(
      msg: Message
    ) {
      val service = serviceRef.get() ?: return

      when (msg.what) {
        MSG_ENABLE_AUTO_CONNECT -> {
          Logger2.info(TAG, "----handleMessage---ENABLE_AUTO_CONNECT")
          enableAutoConnect = true
          // No loop is posted here. Attempts begin only when tryToConnect or MSG_TRY_FAST posts
          // one, and both of those overwrite this count.
          retryCount = maxRetryCount - 1
          service.startMonitor()
        }
        MSG_STOP_AUTO_CONNECT -> {
          Logger2.info(TAG, "----handleMessage---STOP_AUTO_CONNECT")
          removeMessages(MSG_LOOP_CONNECT)
          retryCount = 1
          enableAutoConnect = false
          service.cancelMonitor()
        }
        MSG_TRY_FAST -> {
          Logger2.info(TAG, "----handleMessage---TRY_FAST , enableAutoConnect=$enableAutoConnect")
          enableAutoConnect = true
          retryCount = 1
          removeMessages(MSG_LOOP_CONNECT)
          // If a connection is already in progress, the first fast pass waits 15 s instead of 2 s.
          if (LordaZoManager.getInstance().isConnecting) {
            //正在连接时，延迟发送
            sendMessageDelayed(obtainMessage(MSG_LOOP_CONNECT, "fast"), 15000)
          } else {
            sendMessageDelayed(obtainMessage(MSG_LOOP_CONNECT, "fast"), 2000)
          }
          service.startMonitor()
        }
        MSG_LOOP_CONNECT -> {
          if (Logger2.isDebug()) {
            Logger2.verbose(
              TAG, "----handleMessage---LOOP_CONNECT " +
                " mRetryCount = $retryCount" +
                " enableAutoConnect = $enableAutoConnect"
            )
          }

          // Each pass reschedules itself only while retryCount is below maxRetryCount, then
          // increments the count and messages the client if not connected or connecting. Starting
          // from 1, passes run at counts 1, 2 and 3, and the pass at 3 posts nothing further. The
          // count advances even when already connected.
          if (!enableAutoConnect)
            return

          //end
          if (retryCount > maxRetryCount)
            return

          //next
          if (retryCount < maxRetryCount) {
            // Passes started by MSG_TRY_FAST, or running while an activity is in the foreground,
            // repeat every 20 s. Otherwise they repeat every 30 s.
            if (msg.obj == "fast" || ActivityStack.getForegroundActivityCount() > 0) {
              //用户手动开启APP，快速连接一次
              Logger2.trace(TAG, "----handleMessage---LOOP_CONNECT WITH FAST")
              sendMessageDelayed(obtainMessage(MSG_LOOP_CONNECT, "fast"), 20000)
            } else {
              //间隔30秒再次检查是否需要连接
              sendEmptyMessageDelayed(MSG_LOOP_CONNECT, 30000)
            }
          }

          //connect
          retryCount++

          //do connect
          if (LordaZoManager.getInstance().isConnected
            || LordaZoManager.getInstance().isConnecting
          ) {
            //已经连接
            Logger2.trace(TAG, "----handleMessage---LOOP_CONNECT connected or in connecting")
            return
          } else {
            //后台尝试连接
            val c = service.clientMessenger ?: return
            // 通知客户端执行自动连接
            val msg = Message.obtain(
              null, 20
            )
            try {
              // Asks the client to run the connection itself. If the client process has gone away,
              // the RemoteException is only logged.
              c.send(msg)
            } catch (ex: RemoteException) {
              Logger2.error(ex)
            }
          }
        }
        MSG_TRY_LOOP -> {
          Logger2.info(TAG, "----handleMessage---TRY_LOOP")
          // Starts two loop passes, subject to the interval gates in tryToConnect, and keeps
          // monitoring active while disconnected.
          tryToConnect(2)
          if (!LordaZoManager.getInstance().isConnected) {
            service.startMonitor()
          }
        }
        /**
         * Activity读到蓝牙连接成功的通知
         */
        10 -> {
          Logger2.info(TAG, "----handleMessage---TO_SERVER_NOTICE_CONNECT_SUCCESS")
          // The sender's reply Messenger becomes the target for later connect requests from the
          // loop.
          service.clientMessenger = msg.replyTo
        }
        /**
         * Activity中通知蓝牙连接状态改变
         */
        11 -> {
          Logger2.debug(TAG, "----handleMessage---TO_SERVER_CONNECT_STATE_CHANGED, enableAutoConnect=$enableAutoConnect")
          service.updateNotification()

          //蓝牙连接成功后，移除自动重连和后台服务
          if (LordaZoManager.getInstance().isConnected) {
            // Once connected, queued passes are dropped and monitoring stops. After a disconnect,
            // monitoring restarts only if auto-connect is still enabled.
            removeMessages(MSG_LOOP_CONNECT)
            service.cancelMonitor()
          } else {
            //蓝牙断开时，开始监听
            if (enableAutoConnect) {
              service.startMonitor()
            }
          }
        }
        else -> {
        }
      }
    }

  }

  /**
   * The public codes are the values a bound client puts in Message.what. MSG_LOOP_CONNECT stays
   * private because only the handler posts it to itself.
   */
  companion object {

    private const val TAG = "LordaZoServiceTag"

    /**
     * 服务中尝试重连
     */
    private const val MSG_LOOP_CONNECT = 0x01

    /**
     * 为业务层提供尝试重连接口
     */
    const val MSG_ENABLE_AUTO_CONNECT = 0x02

    /**
     * 业务层通知停止连接
     */
    const val MSG_STOP_AUTO_CONNECT = 0x03

    /**
     * 尝试一次连接
     */
    const val MSG_TRY_FAST = 0x04

    /**
     * 尝试循环连接
     */
    const val MSG_TRY_LOOP = 0x05
  }
}
