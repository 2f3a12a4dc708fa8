package com.vallaren.blecarkey.oppo;

import log.Logger2;

import com.oplus.ocs.carlink.f_2;
import com.oplus.ocs.carlink.model.ActiveTask;
import com.oplus.ocs.carlink.model.ControlInstruction;
import com.oplus.ocs.carlink.model.ControlTask;

import java.util.List;

import carcontrol.CarControlCallback;
import carcontrol.ControlDefaults;

/**
 * Car control callback for the oppo key service; connection, subscribe, authorization and error
 * events are only logged, the rest delegate to shared default helpers.
 */
public class OppoBleKeyCallback implements CarControlCallback {

    private final String tag = OppoBleKeyCallback.class.getSimpleName();

    private void logMessage(String msg) {
        Logger2.log(tag, msg);
    }

    @Override
    public void e() {
        logMessage("oppo蓝牙钥匙服务断开连接");
    }

    @Override
    public void h() {
        // Forwards to a shared static helper with this instance rather than handling the event
        // here.
        f_2.b(this);
    }

    @Override
    public void o() {
        logMessage("oppo蓝牙钥匙请求获取车辆信息");
    }

    @Override
    public void m() {
        ControlDefaults.g(this);
    }

    @Override
    public void n(int i) {
        logMessage("oppo蓝牙钥匙订阅结果，code = " + i);
    }

    @Override
    public void k() {
        f_2.f(this);
    }

    @Override
    public void onComplete() {
        ControlDefaults.e(this);
    }

    @Override
    public void q() {
        logMessage("oppo蓝牙钥匙服务连接成功");
    }

    @Override
    public void g() {
        logMessage("oppo蓝牙钥匙请求获取车辆状态");
    }

    @Override
    public void t() {
        ControlDefaults.h(this);
    }

    @Override
    public void onError(int i, String str) {
        // Logs the error code and message only; no retry or state change happens on error.
        logMessage("oppo蓝牙钥匙服务异常，code=" + i + ",errorMsg=" + str);
    }

    @Override
    public ActiveTask l(List list) {
        // The returned task comes entirely from the default helper; this class adds no filtering
        // of list.
        return ControlDefaults.a(this, list);
    }

    @Override
    public void r(int i) {
        ControlDefaults.k(this, i);
    }

    @Override
    public void j(String str) {
        ControlDefaults.l(this, str);
    }

    @Override
    public void p(String str) {
        ControlDefaults.j(this, str);
    }

    @Override
    public void s(int i) {
        logMessage("oppo蓝牙钥匙OSS授权成功，code = " + i);
    }

    @Override
    public ControlTask i(ControlInstruction controlInstruction) {
        // The control task for an instruction is produced by the default helper, so no instruction
        // is handled locally.
        return ControlDefaults.f(this, controlInstruction);
    }

    @Override
    public void f() {
        f_2.a(this);
    }

}
