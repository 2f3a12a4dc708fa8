/*
 * Registers car entries with a separate content provider, lists them, and reports car state
 * changes to it, all through fixed content URIs under one authority. Each public final method
 * checks its arguments and opens an unstable provider client for its own URI. It then performs one
 * insert, update or delete and turns the outcome into a boolean. Listing instead runs a plain
 * query whose rows become CarInfo objects. Provider failures of the caught types are logged and
 * reported as false or an empty list. The constructor takes the AuthorizationApi that
 * getClickListener hands out.
 */
package com.vivo.car.networking.sdk.nearby.api.control;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.vivo.car.networking.sdk.nearby.api.AuthorizationApi;
import com.vivo.car.networking.sdk.util.CarLog;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsControlManager {

  private static final String TAG = "AbsControlManager";
  /**
   * Stored exactly as given and may be null; getClickListener covers the null case instead of the
   * constructor.
   */
  private AuthorizationApi clickListener;
  /**
   * Each operation uses its own URI, and each method parses it twice: once to acquire the client
   * and once for the insert, update, delete or query call.
   */
  private static final String registerCarUri =
      "content://com.vivo.car.networking.localcar/register_car";
  private static final String unregisterCarUri =
      "content://com.vivo.car.networking.localcar/unregister_car";
  private static final String clearAllCarUri =
      "content://com.vivo.car.networking.localcar/clear_all_car";
  private static final String queryCarUri =
      "content://com.vivo.car.networking.localcar/query_car";
  private static final String onConnectedUri =
      "content://com.vivo.car.networking.localcar/on_connected";
  private static final String onDisconnectedUri =
      "content://com.vivo.car.networking.localcar/on_disconnected";
  private static final String pushOperationsUri =
      "content://com.vivo.car.networking.localcar/push_operations";

  /**
   * No argument check here, so passing null is accepted and only shows up later in
   * getClickListener.
   */
  public AbsControlManager(AuthorizationApi clickListener) {
    this.clickListener = clickListener;
    CarLog.debug(TAG, "init AbsControlManager");
  }

  @Keep
  public static class ControlStatus {

    public List<String> buttonStatus;
    public Double outsideTemperature;
    public Double insideTemperature;
    public Double enduranceMileage;
    public Boolean lock;
  }

  /**
   * Value pair written by registerCar under the keys carUUID and carTypeCode, and rebuilt row by
   * row by getRegisteredList.
   */
  public static class CarInfo {

    public String carUuid;
    public String carTypeCode;
  }

  /**
   * 注册车辆类型
   */
  public final boolean registerCar(Context context, CarInfo info) {
    // Every method here makes a blocking cross-process call, so the calling thread waits until the
    // provider answers.
    CarLog.warnMainThread(TAG, "registerCar");
    if (context == null || info == null) {
      CarLog.debug(TAG, "register info or context is null");
      return false;
    }
    // TextUtils.isEmpty treats null and "" alike, so a CarInfo whose carUuid is "" is rejected
    // before any provider call is made.
    if (TextUtils.isEmpty(info.carUuid) || TextUtils.isEmpty(info.carTypeCode)) {
      CarLog.debug(TAG, "register carUUID or carTypeCode is null");
      return false;
    }
    ContentValues values = new ContentValues();
    values.put("carUUID", info.carUuid);
    values.put("carTypeCode", info.carTypeCode);
    // try-with-resources releases the client on every exit path, and a null resource is simply not
    // closed, so the null check inside is all that is needed. With an unstable client, death of
    // the provider process surfaces as a RemoteException rather than ending this process.
    try (ContentProviderClient providerClient = context.getContentResolver()
        .acquireUnstableContentProviderClient(Uri.parse(registerCarUri))) {
      if (providerClient == null) {
        CarLog.debug(TAG, "providerClient is null");
        return false;
      }
      // The Uri returned by insert is ignored, so true only means the insert returned without
      // throwing.
      providerClient.insert(Uri.parse(registerCarUri), values);
      CarLog.debug(TAG, "register car successfully");
      return true;
    } catch (IllegalArgumentException e) {
      CarLog.error(TAG, "register err, is carNetworking installed?");
    } catch (UnsupportedOperationException e) {
      CarLog.error(TAG, "register err, is your package online?");
    } catch (RemoteException e) {
      CarLog.errorWithThrowable(TAG, "register err", e);
    }
    return false;
  }

  /**
   * 解注册车辆类型
   */
  public final boolean unregisterCar(Context context, String uuid) {
    CarLog.warnMainThread(TAG, "unregisterCar");
    if (context == null || TextUtils.isEmpty(uuid)) {
      CarLog.debug(TAG, "unregister carUUID or context is null");
      return false;
    }
    try (ContentProviderClient providerClient = context.getContentResolver()
        .acquireUnstableContentProviderClient(Uri.parse(unregisterCarUri))) {
      if (providerClient == null) {
        CarLog.debug(TAG, "providerClient is null");
        return false;
      }
      // The uuid is the single selection argument and the selection is null. The result is true
      // only if the provider reports at least one deleted row, so a count of 0 gives false.
      if (providerClient.delete(Uri.parse(unregisterCarUri), null, new String[]{uuid}) > 0) {
        CarLog.debug(TAG, "unregister car successfully");
        return true;
      }
      CarLog.debug(TAG, "unregister car fail");
      return false;
    } catch (IllegalArgumentException e) {
      CarLog.error(TAG, "unregister err, is carNetworking installed?");
    } catch (UnsupportedOperationException e) {
      CarLog.error(TAG, "unregister err, is your package online?");
    } catch (RemoteException e) {
      CarLog.errorWithThrowable(TAG, "unregister err", e);
    }
    return false;
  }

  /**
   * 清除所有注册车辆类型
   */
  public final boolean clearAllCar(Context context) {
    CarLog.warnMainThread(TAG, "clearAllCar");
    if (context == null) {
      CarLog.debug(TAG, "clearAllCar context is null");
      return false;
    }
    try (ContentProviderClient providerClient = context.getContentResolver()
        .acquireUnstableContentProviderClient(Uri.parse(clearAllCarUri))) {
      if (providerClient == null) {
        CarLog.debug(TAG, "providerClient is null");
        return false;
      }
      // With no selection at all, a provider that holds no entries returns 0, so clearing an
      // already empty set reports false.
      if (providerClient.delete(Uri.parse(clearAllCarUri), null, null) > 0) {
        CarLog.debug(TAG, "clear all cars successfully");
        return true;
      }
      CarLog.debug(TAG, "clear all cars fail");
      return false;
    } catch (IllegalArgumentException e) {
      CarLog.debug(TAG, "unregister err, is carNetworking installed?");
    } catch (UnsupportedOperationException e) {
      CarLog.error(TAG, "unregister err, is your package online?");
    } catch (RemoteException e) {
      CarLog.errorWithThrowable(TAG, "unregister err", e);
    }
    return false;
  }

  /**
   * 查询所有已注册车辆
   */
  public final List<CarInfo> getRegisteredList(Context context) {
    CarLog.warnMainThread(TAG, "getRegisteredList");
    // The caller always gets a list, never null. It is empty when the context is null, when the
    // query returns null, or when reading fails before the first row.
    List<CarInfo> registeredList = new ArrayList<>();
    if (context == null) {
      CarLog.debug(TAG, "getRegisteredList context is null");
      return registeredList;
    }
    Cursor cursor = null;
    try {
      cursor = context.getContentResolver()
          .query(Uri.parse(queryCarUri), null, null, null, null);
      if (cursor != null) {
        // Rewinds to before the first row so the loop's first moveToNext lands on row 0, whatever
        // position the cursor starts at.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
          // Columns are looked up by name on every row. Reading a column the cursor does not have
          // throws, and the catch below keeps the rows already added.
          String carUuid = cursor.getString(cursor.getColumnIndex("carUUID"));
          String carTypeCode = cursor
              .getString(cursor.getColumnIndex("carTypeCode"));
          CarInfo info = new CarInfo();
          info.carUuid = carUuid;
          info.carTypeCode = carTypeCode;
          registeredList.add(info);
        }
      } else {
        CarLog.debug(TAG, "getRegisteredList cursor is null");
      }
    } catch (Exception e) {
      CarLog.errorWithThrowable(TAG, "", e);
    } finally {
      // Runs even when reading threw, so the cursor is closed on every path after a successful
      // query.
      if (cursor != null) {
        cursor.close();
      }
    }
    return registeredList;
  }

  /**
   * 推送车控信息
   */
  public final boolean pushBtnStatus(Context context, String uuid, ControlStatus status,
      @NonNull long updateTime) {
    CarLog.warnMainThread(TAG, "pushBtnStatus");
    if (context == null || TextUtils.isEmpty(uuid) || status == null) {
      CarLog.debug(TAG, "arg is err");
      return false;
    }
    // Only positive times pass: 0 or -5 returns false, while 1 proceeds.
    if (updateTime <= 0) {
      CarLog.debug(TAG, "updateTime doesnt match format");
      return false;
    }
    ContentValues values = new ContentValues();
    values.put("carUUID", uuid);
    values.put("updateTime", updateTime);
    // Catching Throwable also covers a missing Gson class, which fails with an Error rather than
    // an Exception. In that case carStatus is left out and the update below still sends only
    // carUUID and updateTime.
    try {
      CarLog.debug(TAG, "push btn status");
      values.put("carStatus", new Gson().toJson(status));
    } catch (Throwable e) {
      CarLog.error(TAG, "please add gson in your dependencies");
    }
    try (ContentProviderClient providerClient = context.getContentResolver()
        .acquireUnstableContentProviderClient(Uri.parse(pushOperationsUri))) {
      if (providerClient == null) {
        CarLog.debug(TAG, "providerClient is null");
        return false;
      }
      // True only if the provider reports at least one updated row; a count of 0 gives false.
      return providerClient.update(Uri.parse(pushOperationsUri), values, null, null) > 0;
    } catch (IllegalArgumentException e) {
      CarLog.error(TAG, "push err, is carNetworking installed?");
    } catch (UnsupportedOperationException e) {
      CarLog.error(TAG, "push err, is your package online?");
    } catch (RemoteException e) {
      CarLog.errorWithThrowable(TAG, "push err", e);
    }
    return false;
  }

  /**
   * 车辆连接上
   */
  public final boolean onCarConnected(Context context, String uuid) {
    // Same flow as pushBtnStatus, but the values carry only carUUID, so the URI chosen is what
    // distinguishes a connect from a disconnect.
    CarLog.warnMainThread(TAG, "onBleNearbyCarFound");
    if (context == null || TextUtils.isEmpty(uuid)) {
      CarLog.debug(TAG, "arg is err");
      return false;
    }
    ContentValues values = new ContentValues();
    values.put("carUUID", uuid);
    try (ContentProviderClient providerClient = context.getContentResolver()
        .acquireUnstableContentProviderClient(Uri.parse(onConnectedUri))) {
      if (providerClient == null) {
        CarLog.debug(TAG, "providerClient is null");
        return false;
      }
      CarLog.debug(TAG, "Update car connect");
      // A count of 0 updated rows returns false even though the call itself succeeded.
      return providerClient.update(Uri.parse(onConnectedUri), values, null, null) > 0;
    } catch (IllegalArgumentException e) {
      CarLog.error(TAG, "onCarConnected err, is carNetworking installed?");
    } catch (UnsupportedOperationException e) {
      CarLog.error(TAG, "onCarConnected err, is your package online?");
    } catch (RemoteException e) {
      CarLog.errorWithThrowable(TAG, "onCarConnected err", e);
    }
    return false;
  }

  /**
   * 车辆断开连接
   */
  public final boolean onCarDisconnected(Context context, String uuid) {
    // Mirror of onCarConnected with onDisconnectedUri; only the target URI differs.
    CarLog.warnMainThread(TAG, "onBleNearbyCarLost");
    if (context == null || TextUtils.isEmpty(uuid)) {
      CarLog.debug(TAG, "arg is err");
      return false;
    }
    ContentValues values = new ContentValues();
    values.put("carUUID", uuid);
    try (ContentProviderClient providerClient = context.getContentResolver()
        .acquireUnstableContentProviderClient(Uri.parse(onDisconnectedUri))) {
      if (providerClient == null) {
        CarLog.debug(TAG, "providerClient is null");
        return false;
      }
      CarLog.debug(TAG, "Update car disconnect");
      return providerClient.update(Uri.parse(onDisconnectedUri), values, null, null) > 0;
    } catch (IllegalArgumentException e) {
      CarLog.error(TAG, "onCarDisConnected err, is carNetworking installed?");
    } catch (UnsupportedOperationException e) {
      CarLog.error(TAG, "onCarDisConnected err, is your package online?");
    } catch (RemoteException e) {
      CarLog.errorWithThrowable(TAG, "onCarDisConnected err", e);
    }
    return false;
  }

  /**
   * 发现车辆
   */
  public void onCarFound(String carUuid) {

  }

  /**
   * 车UUID断开连接
   */
  public void onCarLost(String carUuid) {

  }

  /**
   * 车状态更新
   */
  public void onCarStatusUpdated(String carUuid) {

  }

  /**
   * Returns the constructor's listener when one was given. Otherwise it builds a fresh anonymous
   * AuthorizationApi on every call, so callers never receive null.
   */
  public AuthorizationApi getClickListener() {
    if (clickListener != null) {
      return clickListener;
    }
    return new AuthorizationApi() {
      @Override
      public void requestAuthorization(String carUuid, String carName, String carTypeCode,
          AuthorizationCallback callback) {

        // The fallback only logs; the callback is never invoked, so a caller waiting on it gets no
        // answer.
        CarLog.debug(TAG, "doesnt init mClickListener");
      }
    };
  }

}
