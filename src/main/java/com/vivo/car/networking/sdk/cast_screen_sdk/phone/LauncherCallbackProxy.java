/*
 * Wraps a replaceable CarLauncherCallback so that code on this side can forward music, navigation,
 * loading and app-state events through one object. Each public method gets the current callback
 * from getCallbackOrDefault and makes at most one call on it. If that call throws RemoteException,
 * the method logs it and, in all but one case, rethrows it to the caller. Until setCallback
 * supplies a callback, or after it is given null, calls land on a fallback that logs and answers
 * false, -1 or null. Wrapper names differ from the callback methods they reach, so the call inside
 * each body is the only record of that pairing.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk.phone;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.car.networking.ResultCallback;
import com.vivo.car.networking.launcher.CarLauncherCallback;
import com.vivo.car.networking.sdk.bean.LyricsDisplayBean;
import com.vivo.car.networking.sdk.util.CarLog;

import java.util.List;

/**
 * LauncherCallbackProxy.java  -- 对手机端的回调进行包装
 *
 */
public class LauncherCallbackProxy {

    /**
     * Log tag for every message here, including those written by the fallback callback.
     */
    private static final String TAG = "LauncherCallbackProxy";
    /**
     * Receiver of all forwarded calls. Only setCallback writes it, and null means the fallback
     * from getCallbackOrDefault is used instead.
     */
    private CarLauncherCallback callback;

    /**
     * Returns the registered callback. While none is set, it builds a new fallback on every call,
     * so callers never need a null check. The fallback is not cached and keeps no state between
     * calls.
     */
    private CarLauncherCallback getCallbackOrDefault() {
        if (callback != null) {
            return callback;
        }
        // Each fallback method except isSuspended, isEnabled and asBinder logs an error. Methods
        // that return a value answer false, -1 or null, so callers get a harmless result instead
        // of a NullPointerException.
        return new CarLauncherCallback() { // default，防止空指针

            @Override
            public void setTitle(String s) throws RemoteException {
                CarLog.error(TAG, "onNotifyDownloadApp empty");
            }

            @Override
            public void sendEvent(String s, Bundle bundle) throws RemoteException {
                CarLog.error(TAG, "onNavAddrAcquired empty");
            }

            @Override
            public void onPause() throws RemoteException {
                CarLog.error(TAG, "onNavigatrionStart empty");
            }

            @Override
            public void showMessage(String s) throws RemoteException {
                CarLog.error(TAG, "onMusicInfoUpdate empty");
            }

            @Override
            public void setPackageList(List<String> list) throws RemoteException {
                CarLog.error(TAG, "onUpdateOperationsCard empty");
            }

            @Override
            public void setBrightness(int i) throws RemoteException {
                CarLog.error(TAG, "onUpdateVehicleState empty");
            }

            @Override
            public void setDisplayMode(int i) throws RemoteException {
                CarLog.error(TAG, "onUpdateVoiceTheme empty");
            }

            // Reached through hasCommuterAddressPermission, so with no callback set the permission
            // is reported as absent.
            @Override
            public boolean isLyricsVisible() throws RemoteException {
                CarLog.error(TAG, "hasCommuterAddressPermission empty");
                return false;
            }

            @Override
            public void setWallpaper(Bitmap bitmap) throws RemoteException {
                CarLog.error(TAG, "updataMusicImage empty");
            }

            @Override
            public void registerListener(String s, ResultCallback resultCallback) throws RemoteException {
                CarLog.error(TAG, "getDownloadAppState empty");
            }

            // Reached through isCallbackAvailable. It returns false without logging, so
            // availability checks stay quiet while no callback is set.
            @Override
            public boolean isSuspended() throws RemoteException {
                return false;
            }

            // getSmallMapSource callers receive this -1 while no callback is set.
            @Override
            public int getCount() throws RemoteException {
                CarLog.error(TAG, "getSmallMapSource empty");
                return -1;
            }

            @Override
            public void setLaunchMode(int i) throws RemoteException {
                CarLog.error(TAG, "onPlayStatusChange empty");
            }

            // Returned through getCompanyAddrsJson, which therefore yields null rather than a
            // string while no callback is set.
            @Override
            public String getAppName(int i, ResultCallback resultCallback) throws RemoteException {
                CarLog.error(TAG, "getCompanyAddrsJson empty");
                return null;
            }

            @Override
            public void setSettings(boolean b, Bundle bundle) throws RemoteException {
                CarLog.error(TAG, "notifyNavStatusChange empty");
            }

            // The fallback has no binder, so code that asks this object for one gets null.
            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public void onStateChanged(int i) throws RemoteException {
                CarLog.error(TAG, "onMapLostFocus empty");
            }

            @Override
            public boolean isActive() throws RemoteException {
                CarLog.error(TAG, "isBigNavigationState empty");
                return false;
            }

            @Override
            public void setVisible(boolean b) throws RemoteException {
                CarLog.error(TAG, "switchToBigNavigation empty");
            }

            @Override
            public boolean isShowing() throws RemoteException {
                CarLog.error(TAG, "isCarlifeMusicStream empty");
                return false;
            }

            @Override
            public void onBackPressed() throws RemoteException {
                CarLog.error(TAG, "onDisLoadingTips empty");
            }

            @Override
            public void onRefresh() throws RemoteException {
                CarLog.error(TAG, "onNotifyClickedBack empty");
            }

            // Backs isShowAutoNavi and answers false without logging.
            @Override
            public boolean isEnabled() throws RemoteException {
                return false;
            }

            // getForegroundMapSource returns this -1 while no callback is set.
            @Override
            public int getLayoutMode() throws RemoteException {
                CarLog.error(TAG, "getForegroundMapSource empty");
                return -1;
            }

            @Override
            public boolean isLauncherReady() throws RemoteException {
                CarLog.error(TAG, "isRealMusicPlaying empty");
                return false;
            }

            @Override
            public void onLauncherDismissed() throws RemoteException {
                CarLog.error(TAG, "onNotifyClickedMap empty");
            }

            @Override
            public void onSizeChanged(int i, int i1) throws RemoteException {
                CarLog.error(TAG, "onProgressUpdate empty");
            }

            @Override
            public void restartLauncher() throws RemoteException {
                CarLog.error(TAG, "goBackLauncherMain empty");
            }

            @Override
            public void notifyResumed() throws RemoteException {
                CarLog.error(TAG, "onNavigatrionStop empty");
            }

            @Override
            public void showLyrics(LyricsDisplayBean lyricsDisplayBean) throws RemoteException {
                CarLog.error(TAG, "onLyricsUpdate empty");
            }

            // getVivoHomeAddrsJson returns this null while no callback is set.
            @Override
            public String getWidgetInfo(int i, ResultCallback resultCallback) throws RemoteException {
                CarLog.error(TAG, "getHomeAddrsJson empty");
                return null;
            }

            @Override
            public void onLauncherShown() throws RemoteException {
                CarLog.error(TAG, "showLoadingTips empty");
            }

            @Override
            public void hideLauncher() throws RemoteException {
                CarLog.error(TAG, "onLoadingMapCompleted empty");
            }
        };
    }

    /**
     * updateMusicInfo String info
     *
     * @param info 音乐信息
     * @throws RemoteException 异常
     */
    public void updateMusicInfo(String info) throws RemoteException {
        try {
            // Passes info to the callback's showMessage.
            getCallbackOrDefault().showMessage(info);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "onProgressUpdate:", e);
            // Rethrowing after the log hands the original exception to the caller. Every wrapper
            // except isCallbackAvailable does the same.
            throw e;
        }
    }

    /**
     * updateLyrics LyricsDisplayBean LyricsDisplayBean
     *
     * @param LyricsDisplayBean 歌词bean
     * @throws RemoteException 异常
     */
    public void updateLyrics(LyricsDisplayBean LyricsDisplayBean) throws RemoteException {
        try {
            // The lyrics bean is passed on unchanged and not checked, so a null bean reaches
            // showLyrics as null.
            getCallbackOrDefault().showLyrics(LyricsDisplayBean);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "onLyricsUpdate:", e);
            throw e;
        }
    }

    /**
     * updateMusicImage bitmap
     *
     * @param bitmap 图片
     * @throws RemoteException 远程异常
     */
    public void updateMusicImage(Bitmap bitmap) throws RemoteException {
        try {
            // Bitmaps whose allocation exceeds 204800000 bytes are dropped with no call and no
            // log. For example, 314572800 bytes returns here, while 10485760 bytes goes on to
            // setWallpaper. A null bitmap passes this check and is forwarded as null.
            if (bitmap != null && bitmap.getAllocationByteCount() > 204800000) { // 限制，防止大于200M图
                return;
            }
            getCallbackOrDefault().setWallpaper(bitmap);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "onUpdateMusicImage empty", e);
            throw e;
        }
    }

    /**
     * updateProgress percentage
     *
     * @param percentage 百分比
     * @param i          mtime
     * @throws RemoteException 远程异常
     */
    public void updateProgress(int percentage, int i) throws RemoteException {
        try {
            // Both ints go to onSizeChanged in the same order, percentage first, with no range
            // check on either.
            getCallbackOrDefault().onSizeChanged(percentage, i);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "onProgressUpdate:", e);
            throw e;
        }
    }

    /**
     * onPlayStatusChange musicState
     *
     * @param musicState 音乐播放状态
     * @throws RemoteException 远程异常
     */
    public void onPlayStatusChange(int musicState) throws RemoteException {
        try {
            // musicState is handed to setLaunchMode without any check.
            getCallbackOrDefault().setLaunchMode(musicState);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "onProgressUpdate:", e);
            throw e;
        }
    }

    /**
     * updateOperationsCard List
     *
     * @param list String
     * @throws RemoteException 远程异常
     */
    public void updateOperationsCard(List<String> list) throws RemoteException {
        try {
            // The list reference is handed to setPackageList. The log after it runs only when the
            // call returns normally.
            getCallbackOrDefault().setPackageList(list);
            CarLog.error(TAG, "onUpdateOperationsCard  ");
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "onUpdateOperationsCard empty", e);
            throw e;
        }
    }

    /**
     * getCompanyAddrsJson
     *
     * @return String
     * @throws RemoteException 远程异常
     */
    public String getCompanyAddrsJson() throws RemoteException {
        try {
            // Calls getAppName with 0 and no ResultCallback, so the answer comes only from the
            // return value. With the fallback, that value is null.
            return getCallbackOrDefault().getAppName(0, null);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "getCompanyAddrsJson empty", e);
            throw e;
        }
    }

    /**
     * getDownloadAppState
     *
     * @param packageName 包名
     * @param cb          回调
     * @throws RemoteException 远程异常
     */
    public void getDownloadAppState(String packageName, ResultCallback cb) throws RemoteException {
        try {
            // Forwards packageName and cb to registerListener. This method returns nothing, so cb
            // is the only way a result can come back.
            getCallbackOrDefault().registerListener(packageName, cb);
            CarLog.error(TAG, "getDownloadAppState  " + packageName);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "getDownloadAppState empty", e);
            throw e;
        }
    }

    /**
     * switchToBigNavigation2
     *
     * @param ison 是否
     * @throws RemoteException 异常
     */
    public void switchToBigNavigation2(boolean ison) throws RemoteException {
        try {
            // Unlike most wrappers, this one logs at debug level and keeps only the exception's
            // string form, not its stack trace.
            getCallbackOrDefault().setVisible(ison);
        } catch (RemoteException e) {
            CarLog.debug(TAG, "switchToBigNavigation() error:" + e);
            throw e;
        }
    }

    /**
     * getForegroundMapSource
     *
     * @return int
     * @throws RemoteException 远程异常
     */
    public int getForegroundMapSource() throws RemoteException {
        try {
            // Returns getLayoutMode's value as is, which is -1 when no callback is set.
            return getCallbackOrDefault().getLayoutMode();
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "getForegroundMapSource empty", e);
            throw e;
        }
    }

    /**
     * getVivoHomeAddrsJson
     *
     * @return String
     * @throws RemoteException 异常
     */
    public String getVivoHomeAddrsJson() throws RemoteException {
        try {
            // Follows the same pattern as getCompanyAddrsJson, but through getWidgetInfo(0, null).
            return getCallbackOrDefault().getWidgetInfo(0, null);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "getVivoHomeAddrsJson empty", e);
            throw e;
        }
    }

    /**
     * isBigNavigationState
     *
     * @return boolean
     * @throws RemoteException 异常
     */
    public boolean isBigNavigationState2() throws RemoteException {
        try {
            // Returns isActive, which is false when no callback is set. Like
            // switchToBigNavigation2, it logs failures at debug level.
            return getCallbackOrDefault().isActive();
        } catch (RemoteException e) {
            CarLog.debug(TAG, "isBigNavigationState() error:" + e);
            throw e;
        }
    }

    /**
     * getSmallMapSource
     *
     * @return int
     * @throws RemoteException 异常
     */
    public int getSmallMapSource() throws RemoteException {
        try {
            // Returns getCount's result, which is -1 when no callback is set.
            return getCallbackOrDefault().getCount();
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "getSmallMapSource empty", e);
            throw e;
        }
    }

    /**
     * isCarlifeMusicStream
     *
     * @return boolean
     * @throws RemoteException 远程异常
     */
    public boolean isCarlifeMusicStream() throws RemoteException {
        try {
            // Every successful answer is logged at error level before it is returned.
            boolean b = getCallbackOrDefault().isShowing();
            CarLog.error(TAG, "isCarlifeMusicStream  " + b);
            return b;
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "isCarlifeMusicStream empty", e);
            throw e;
        }
    }

    /**
     * goBackLauncherMain
     *
     * @throws RemoteException 异常
     */
    public void goBackLauncherMain() throws RemoteException {
        try {
            // The success log after restartLauncher is skipped if the call throws.
            getCallbackOrDefault().restartLauncher();
            CarLog.error(TAG, "goBackLauncherMain  ");
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "goBackLauncherMain empty", e);
            throw e;
        }
    }

    /**
     * onNotifyClickedBack
     *
     * @throws RemoteException 异常
     */
    public void onNotifyClickedBack() throws RemoteException {
        try {
            // Forwards to onRefresh. The log runs only after the call succeeds.
            getCallbackOrDefault().onRefresh();
            CarLog.error(TAG, "onNotifyClickedBack  ");
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "onNotifyClickedBack empty", e);
            throw e;
        }
    }

    /**
     * onNotifyClickedMap
     *
     * @throws RemoteException 异常
     */
    public void onNotifyClickedMap() throws RemoteException {
        try {
            // Forwards to onLauncherDismissed. The log runs only after the call succeeds.
            getCallbackOrDefault().onLauncherDismissed();
            CarLog.error(TAG, "onNotifyClickedMap  ");
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "onNotifyClickedMap empty", e);
            throw e;
        }
    }

    /**
     * onUpdateVehicleState
     *
     * @param i o
     * @throws RemoteException e
     */
    public void updateVehicleState(int i) throws RemoteException {
        try {
            // The vehicle state int is sent to setBrightness unchanged.
            getCallbackOrDefault().setBrightness(i);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "onUpdateVehicleState empty", e);
            throw e;
        }
    }

    /**
     * onUpdateVoiceTheme
     *
     * @param i 语音主题
     * @throws RemoteException e
     */
    public void updateVoiceTheme(int i) throws RemoteException {
        try {
            // The theme value goes to setDisplayMode and is logged afterwards.
            getCallbackOrDefault().setDisplayMode(i);
            CarLog.error(TAG, "onUpdateVoiceTheme  " + i);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "onUpdateVoiceTheme empty", e);
            throw e;
        }
    }

    /**
     * isRealMusicPlaying
     *
     * @return boolean
     * @throws RemoteException 远程异常
     */
    public boolean isRealMusicPlaying() throws RemoteException {
        try {
            // Returns isLauncherReady, which is false when no callback is set.
            return getCallbackOrDefault().isLauncherReady();
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "isRealMusicPlaying empty", e);
            throw e;
        }
    }

    /**
     * notifyNavStatusChange
     *
     * @param navstatus o
     * @throws RemoteException e
     */
    public void notifyNavStatusChange(boolean navstatus) throws RemoteException {
        try {
            // The nav status is sent with a null Bundle, so the receiver gets no extras.
            getCallbackOrDefault().setSettings(navstatus, null);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "notifyNavStatusChange empty", e);
            throw e;
        }
    }

    /**
     * hasCommuterAddressPermission
     *
     * @return boolean
     * @throws RemoteException e
     */
    public boolean hasCommuterAddressPermission() throws RemoteException {
        try {
            // Returns isLyricsVisible. With no callback set this is false, so callers see no
            // permission.
            return getCallbackOrDefault().isLyricsVisible();
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "hasCommuterAddressPermission empty", e);
            throw e;
        }
    }

    /**
     * onMapLostFocus
     *
     * @param isOpenAutoNavi o
     * @throws RemoteException e
     */
    public void onMapLostFocus(int isOpenAutoNavi) throws RemoteException {
        try {
            getCallbackOrDefault().onStateChanged(isOpenAutoNavi);
            CarLog.error(TAG, "onMapLostFocus  type =" + isOpenAutoNavi);
        } catch (Exception e) {
            // This catch takes any Exception, so unchecked errors from the callback are logged
            // here too. The rethrow still fits the throws RemoteException clause because Java
            // rethrows only the precise types the try block can raise.
            CarLog.errorWithThrowable(TAG, "onMapLostFocus empty", e);
            throw e;
        }
    }

    /**
     * onNavigationStart
     *
     * @throws RemoteException e
     */
    public void onNavigationStart() throws RemoteException {
        try {
            // Forwards to onPause with no arguments.
            getCallbackOrDefault().onPause();
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "onNavigationStart empty", e);
            throw e;
        }
    }

    /**
     * onNavigationStop
     *
     * @throws RemoteException e
     */
    public void onNavigationStop() throws RemoteException {
        try {
            // Forwards to notifyResumed with no arguments.
            getCallbackOrDefault().notifyResumed();
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "onNavigationStop empty", e);
            throw e;
        }
    }

    /**
     * onNavAddrAcquired
     *
     * @param s o
     * @throws RemoteException e
     */
    public void onNavAddrAcquired(String s) throws RemoteException {
        try {
            // Sends the address string with a null Bundle.
            getCallbackOrDefault().sendEvent(s, null);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "onNavAddrAcquired empty", e);
            throw e;
        }
    }

    /**
     * isShowAutoNavi
     *
     * @return boolean
     */
    public boolean isShowAutoNavi() throws RemoteException {
        try {
            // Returns isEnabled, which is false without any log when no callback is set.
            return getCallbackOrDefault().isEnabled();
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "isShowAutoNavi empty", e);
            throw e;
        }
    }

    /**
     * 回调是否可用
     *
     * @return 可用标志
     */
    public boolean isCallbackAvailable() {
        try {
            // The answer is whatever isSuspended returns, which is false with no callback. A
            // RemoteException is printed rather than rethrown, and false comes back, so this
            // method never throws it.
            return getCallbackOrDefault().isSuspended();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * showLoadingTips
     *
     * @throws RemoteException r
     */
    public void showLoadingTips() throws RemoteException {
        try {
            // Forwards to onLauncherShown.
            getCallbackOrDefault().onLauncherShown();
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "showLoadingTips empty", e);
            throw e;
        }
    }

    /**
     * dissLoadingTips
     *
     * @throws RemoteException r
     */
    public void dismissLoadingTips() throws RemoteException {
        try {
            // Forwards to onBackPressed.
            getCallbackOrDefault().onBackPressed();
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "dissLoadingTips empty", e);
            throw e;
        }
    }

    /**
     * onNotifyDownloadApp
     *
     * @param statejson o
     * @throws RemoteException e
     */
    public void onNotifyDownloadApp(String statejson) throws RemoteException {
        try {
            // Forwards to setTitle. The JSON string is logged only after the call succeeds.
            getCallbackOrDefault().setTitle(statejson);
            CarLog.error(TAG, "onNotifyDownloadApp-" + statejson);
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "onNotifyDownloadApp empty", e);
            throw e;
        }
    }

    /**
     * onLoadingMapCompleted
     *
     * @throws RemoteException e
     */
    public void onLoadingMapCompleted() throws RemoteException {
        try {
            getCallbackOrDefault().hideLauncher();
        } catch (RemoteException e) {
            CarLog.errorWithThrowable(TAG, "onLoadingMapCompleted empty", e);
            throw e;
        }
        // Runs only after hideLauncher returns normally, because the catch rethrows.
        CarLog.error(TAG, "onLoadingMapCompleted empty");
    }

    public void setCallback(CarLauncherCallback callback) {
        // Each replacement is logged together with the current stack trace.
        CarLog.error(TAG, "callback = " + callback);
        CarLog.logStackTrace();
        // null is accepted and sends later calls back to the fallback.
        this.callback = callback;
    }
}
