/*
 * Keeps one Socket.IO connection that signs in with the stored session token and vehicle serial
 * and passes vehicle status on to the app. connect builds the socket, registers five listeners and
 * adds the token as a header on each transport request. When the connected event arrives, login
 * sends the credentials; the reply either posts a success event with the parsed status, or posts a
 * failure and drops the connection. Status pushes are posted on the EventBus and copied into
 * BleKeyManager. The listener objects are shared by every socket that this singleton creates.
 */
package com.vallaren.cloud.webapi;

import androidx.annotation.Nullable;

import com.vallaren.cloud.bean.StatusUpdatedBean;
import com.vallaren.cloud.statistic.StatisticReporter;
import com.vallaren.cloud.store.UserSessionStore;
import com.vallaren.cloud.store.CarShareStore;
import com.vallaren.cloud.utils.http.exception.NiuException;
import com.vallaren.cloud.utils.DisplayViewUtils;
import com.alibaba.fastjson.JSON;

import app.common.LanguageManager;

import com.vallaren.cloud.event.NiuStatusUpdateEvent;

import ble.key.BleKeyManager;

import log.Logger2;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    private static final String TAG = "a";

    /**
     * Each listener carries a code that the switch in SocketEventListener dispatches on: 1
     * connected, 2 disconnected, 4 login success, 5 login failure, 6 status update. The same
     * objects are reused across reconnects.
     */
    private final Emitter.Listener connectedListener = new SocketEventListener(1, this);
    private final Emitter.Listener disconnectedListener = new SocketEventListener(2, this);
    private final Emitter.Listener loginSuccessListener = new SocketEventListener(4, this);
    private final Emitter.Listener loginFailedListener = new SocketEventListener(5, this);
    private final Emitter.Listener statusUpdateListener = new SocketEventListener(6, this);

    /**
     * Null until connect builds it, and null again after disconnect; methods copy it to a local
     * before using it.
     */
    @Nullable
    private Socket socket; // SOCKET_IO连接对象

    private static final ApiClient instance = new ApiClient();

    private ApiClient() {
    }

    // 连接到服务器
    public void connect() {
        // Drops any existing socket first, so two calls to connect never leave two connections
        // with listeners attached.
        disconnect();
        try {
            String serverPath = UrlApiConstant.getSocketUrl();
            IO.Options opts = new IO.Options();
            opts.timeout = 10 * 1000L;
            opts.reconnection = true;
            // Retries start at a 3 s delay and are capped at 60 s, and the randomization factor
            // spreads each delay by up to half its value.
            opts.reconnectionDelay = 3000L;
            opts.reconnectionDelayMax = 60000L;
            opts.randomizationFactor = 0.5D;
            // The serial goes in the connection query, so the server gets it at handshake, apart
            // from the login message.
            opts.query = "sn=" + CarShareStore.getInstance().getSn();
            socket = IO.socket(serverPath, opts);
            socket.on(NiuStatusUpdateEvent.CONNECTED_EVT, connectedListener);
            socket.on(NiuStatusUpdateEvent.DISCONNECTED_EVT, disconnectedListener);
            socket.on(NiuStatusUpdateEvent.JWT_TOKEN_LOGIN_SUCCESS_EVT, loginSuccessListener);
            socket.on(NiuStatusUpdateEvent.VEHICLE_STATUS_UPDATED_EVT, statusUpdateListener);
            socket.on(NiuStatusUpdateEvent.JWT_TOKEN_LOGIN_FAILED_EVT, loginFailedListener);
            // Each new transport gets its own header hook. The token is read again at each
            // request, so a renewed session token is used without rebuilding the socket.
            socket.io().on("transport", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Transport transport = (Transport) args[0];
                    transport.on("requestHeaders", new Emitter.Listener() {
                        @Override
                        public void call(Object... args) {
                            @SuppressWarnings("unchecked")
                            Map<String, List<String>> headers = (Map<String, List<String>>) args[0];
                            // modify request headers
                            headers.put("token", Arrays.asList(UserSessionStore.getInstance().getToken()));
                            if (Logger2.isDebugEnabled()) {
                                // Only the header names are logged, never the token value.
                                Logger2.debug(TAG, "SOCKET_IO header : " + headers.keySet());
                            }
                        }
                    });
                }
            });
            socket.connect();
            Logger2.info(TAG, "doConnect SOCKET_IO, serverPath: " + serverPath);
        } catch (Exception e) {
            // If building the socket throws, for example on a malformed server URL, the failure is
            // logged and reported with the URL, and socket stays null as disconnect left it.
            Logger2.warn(TAG, "doConnect SOCKET_IO, exception: " + e);
            StatisticReporter.instance.recordException2(new NiuException("Connect socket 服务器=" + UrlApiConstant.getSocketUrl(), e));
        }
    }

    // 进行登录
    private void login() {
        // The local copy keeps the null check and the emit on the same object, even if disconnect
        // clears the field in between.
        Socket socket = this.socket;
        if (socket == null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", UserSessionStore.getInstance().getToken());
            jsonObject.put("sn", CarShareStore.getInstance().getSn()); // 车辆sn码
            jsonObject.put("lang", LanguageManager.getLanguageTag()); // 请求语言环境
            jsonObject.put("clientIdentifier", "Domestic");
            jsonObject.put("version", DisplayViewUtils.getVersionName());
            if (Logger2.isDebugEnabled()) {
                // 日志中不输出token
                JSONObject logObject = new JSONObject(jsonObject.toString());
                logObject.remove("token");
                Logger2.info(TAG, "doLogin parameter: " + logObject);
            }
        } catch (JSONException e) {
            // A JSONException is only printed; the message is still emitted with the fields that
            // were set before it.
            e.printStackTrace();
        }
        socket.emit(NiuStatusUpdateEvent.JWT_TOKEN_LOGIN_EVT, jsonObject);
        Logger2.info(TAG, "doLogin SOCKET_IO, time: " + System.currentTimeMillis());
    }

    /**
     * 返回socket 连接状态
     */
    public boolean isConnected() {
        if (socket != null) {
            return socket.connected();
        }
        return false;
    }

    // 中断连接
    public void disconnect() {
        Socket oldSocket = this.socket;
        // The field is cleared before the old socket is closed, so isConnected reports false at
        // once and login finds no socket. off() with no arguments removes every listener from the
        // old socket, so its late events cannot reach the shared listener objects.
        this.socket = null;
        if (oldSocket != null) {
            oldSocket.disconnect();
            oldSocket.off();
        }
    }

    /**
     * Connects as connect() does; the screen that asks is not needed.
     */
    public void connect(android.content.Context context) {
        connect();
    }

    public boolean isSocketOpen() {
        return isConnected();
    }

    public void registerSocket() {
        connect();
    }

    /**
     * The main screen closes: the status socket goes with it.
     */
    public void cancelAll() {
        disconnect();
    }

    // 重新发起连接
    public void reconnect() {
        disconnect();
        connect();
    }

    // 接收监听器设计
    private static class SocketEventListener implements Emitter.Listener {
        WeakReference<ApiClient> apiRef;
        int eventType;

        SocketEventListener(int eventType, ApiClient api) {
            this.eventType = eventType;
            this.apiRef = new WeakReference<>(api);
        }

        @Override
        public void call(final Object... args) {
            Logger2.info(TAG, "SocketConnectListener.call, " + " eventType=" + eventType);
            // A null array stops every event type here, before the switch, including the connected
            // event.
            if (args == null) {
                Logger2.info(TAG, "SocketConnectListener.call, " + " args is null");
                return;
            }
            ApiClient api = apiRef.get();
            if (api == null) {
                return;
            }
            switch (eventType) {
                // 连接成功回调-进行登录操作
                case 1:
                    Logger2.info(TAG, "SOCKET_IO connected");
                    // Every connected event triggers a new login message on the current socket.
                    api.login();
                    break;
                // 连接断开回调
                case 2:
                    Logger2.info(TAG, "SOCKET_IO disconnected");
                    break;
                // 登录成功回调
                case 4:
                    onLoginSuccess(args);
                    break;
                // 登录失败回调
                case 5:
                    onLoginFailed(api, args);
                    break;
                case 6:
                    // 车辆状态数据回调
                    onStatusUpdate(args);
                    break;
                default:
                    Logger2.warn(TAG, "Other socket event");
                    break;
            }
        }


        private void onLoginFailed(ApiClient api, final Object... args) {
            Logger2.warn(TAG, "SOCKET_IO login failed reason: " + (args.length > 0 ? args[0] : "null"));
            // 1、登录失败通知界面
            // 2、登录错误回调，关闭连接
            EventBus.getDefault().post(NiuStatusUpdateEvent.loginFailEvent());
            // The socket is closed and dropped, so only a later connect or reconnect call starts a
            // new session.
            api.disconnect();
        }

        private void onLoginSuccess(Object... args) {
            Logger2.info(TAG, "SOCKET_IO login success");
            if (args == null || args.length == 0) {
                Logger2.warn(TAG, "onLoginSuccess args is empty !!!");
                return;
            }
            if (!(args[0] instanceof JSONObject)) {
                Logger2.warn(TAG, "onLoginSuccess args[0] type is not JSONObject !!!");
                return;
            }
            JSONObject jsonObject = (JSONObject) args[0];
            if (Logger2.isDebugEnabled()) {
                Logger2.info(TAG, "onLoginSuccess, jsonObject>>>>" + jsonObject);
            }
            JSONObject dataObject = jsonObject.optJSONObject("data");
            // A reply without a data object posts nothing.
            if (dataObject == null) {
                return;
            }
            // fastjson maps the fields of the data object onto StatusUpdatedBean; a null result
            // posts nothing.
            StatusUpdatedBean statusUpdateBean = JSON.parseObject(dataObject.toString(), StatusUpdatedBean.class);
            //发送登录成功后的数据
            if (statusUpdateBean != null) {
                EventBus.getDefault().post(NiuStatusUpdateEvent.loginSuccessEvent(statusUpdateBean));
            }
        }

        private void onStatusUpdate(Object... args) {
            if (args == null || args.length == 0) {
                Logger2.warn(TAG, "onStatusUpdate args is empty !!!");
                return;
            }
            if (!(args[0] instanceof JSONObject)) {
                Logger2.warn(TAG, "onStatusUpdate args[0] type is not JSONObject !!!");
                return;
            }
            JSONObject jsonObject = (JSONObject) args[0];
            if (Logger2.isDebugEnabled()) {
                Logger2.info(TAG, "onStatusUpdate, jsonObject>>>>" + jsonObject);
            }

            JSONObject dataObject = jsonObject.optJSONObject("data");
            if (dataObject == null) {
                return;
            }
            StatusUpdatedBean statusUpdateBean = JSON.parseObject(dataObject.toString(), StatusUpdatedBean.class);
            if (statusUpdateBean == null) {
                return;
            }
            //车状态发送的数据
            EventBus.getDefault().post(NiuStatusUpdateEvent.statusUpdateEvent(statusUpdateBean));

            // The key manager gets the same serial that was sent at connect, together with the
            // isAccOn and isAlarmSoundOn flags from this update.
            BleKeyManager.INSTANCE.updateKeySwitches(
                    CarShareStore.getInstance().getSn(),
                    statusUpdateBean.isAccOn(),
                    statusUpdateBean.isAlarmSoundOn()
            );
        }
    }

    static String getTag() {
        return TAG;
    }

    public static ApiClient getInstance() {
        return instance;
    }
}
