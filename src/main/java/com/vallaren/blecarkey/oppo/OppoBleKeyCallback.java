/*
 * Receives car-control service events through CarControlCallback and mostly writes them to Logger2
 * under the class's simple name. Service connection, disconnection, subscription, authorization,
 * errors and requests for car info or status are only logged. Start, stop, reset, finished,
 * unbind, verify and switchCar pass straight to the interface's default methods. Activation and
 * instruction sending both return null, so callers of those two must handle a null task.
 * onComplete does nothing.
 */
package com.vallaren.blecarkey.oppo;

import log.Logger2;

import com.oplus.ocs.carlink.model.ActiveTask;
import com.oplus.ocs.carlink.model.ControlInstruction;
import com.oplus.ocs.carlink.model.ControlTask;

import java.util.List;

import carcontrol.CarControlCallback;

public class OppoBleKeyCallback implements CarControlCallback {

    /**
     * Set once per instance; every logMessage call logs under it.
     */
    private final String tag = OppoBleKeyCallback.class.getSimpleName();

    private void logMessage(String msg) {
        Logger2.log(tag, msg);
    }

    @Override
    public void onServiceDisconnected() {
        logMessage("oppo蓝牙钥匙服务断开连接");
    }

    @Override
    public void onStart() {
        // Hands on to the interface's own handling rather than handling the event here.
        CarControlCallback.super.onStart();
    }

    @Override
    public void getCarInfo() {
        logMessage("oppo蓝牙钥匙请求获取车辆信息");
    }

    @Override
    public void onStop() {
        CarControlCallback.super.onStop();
    }

    @Override
    public void onSubscribe(int i) {
        // The code is logged as given; no value is treated as a failure here.
        logMessage("oppo蓝牙钥匙订阅结果，code = " + i);
    }

    @Override
    public void onReset() {
        CarControlCallback.super.onReset();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onServiceConnected() {
        logMessage("oppo蓝牙钥匙服务连接成功");
    }

    @Override
    public void getCarStatus() {
        logMessage("oppo蓝牙钥匙请求获取车辆状态");
    }

    @Override
    public void onFinished() {
        CarControlCallback.super.onFinished();
    }

    @Override
    public void onError(int i, String str) {
        // Errors are only logged; nothing here retries, reconnects or rethrows.
        logMessage("oppo蓝牙钥匙服务异常，code=" + i + ",errorMsg=" + str);
    }

    @Override
    public ActiveTask activateCar(List<String> list) {
        // No car is woken from here, so no task is returned.
        return null;
    }

    @Override
    public void onUnbind(int i) {
        CarControlCallback.super.onUnbind(i);
    }

    @Override
    public void onVerify(String str) {
        CarControlCallback.super.onVerify(str);
    }

    @Override
    public void switchCar(String str) {
        CarControlCallback.super.switchCar(str);
    }

    @Override
    public void onAuth(int i) {
        logMessage("oppo蓝牙钥匙OSS授权成功，code = " + i);
    }

    @Override
    public ControlTask sendInstruction(ControlInstruction controlInstruction) {
        // No instruction is carried out here, so no task is returned.
        return null;
    }


}
