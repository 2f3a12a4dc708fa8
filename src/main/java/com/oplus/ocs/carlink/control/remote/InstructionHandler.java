/*
 * Handles inquiries whose callback returns a task, and packs the task into a Bundle for the remote
 * caller. ACTIVE_CAR parses a JSON list of ids and returns only the task timeout.
 * INQUIRY_CAR_INSTRUCTION parses and checks a ControlInstruction and returns the task id, timeout,
 * auto-close time and connect type. The result is null when parsing fails, when no listener is
 * set, when the callback returns no task, when anything throws, and for every other type.
 */
package com.oplus.ocs.carlink.control.remote;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oplus.ocs.carlink.inner.BundleFetcher;
import com.oplus.ocs.carlink.model.ActiveTask;
import com.oplus.ocs.carlink.model.ControlInstruction;
import com.oplus.ocs.carlink.model.ControlTask;
import com.oplus.ocs.carlink.model.Inquiry;
import com.oplus.ocs.carlink.utils.CarLinkLogger;
import com.oplus.ocs.carlink.utils.CarLinkUtils;

import java.lang.reflect.Type;
import java.util.List;

public final class InstructionHandler implements BundleFetcher {
    private static final String logTag = "f";
    private final carcontrol.CarControlCallback listener;

    public InstructionHandler(carcontrol.CarControlCallback listener) {
        this.listener = listener;
    }

    @Override
    public final Bundle fetch(final String argument) {
        Gson gson = new Gson();
        Inquiry inquiry = null;
        try {
            inquiry = gson.fromJson(argument, Inquiry.class);
        } catch (Exception e) {
            CarLinkLogger.error(logTag, "parse error: " + e.getMessage());
            CarLinkUtils.notifyError(5, e.getMessage());
        }
        // Null here tells the caller nothing about which of the two causes applied.
        if (inquiry == null || listener == null) {
            CarLinkLogger.error(logTag, "result or callback is null!");
            return null;
        }
        switch (inquiry.getType()) {
            case ACTIVE_CAR:
                try {
                    // The anonymous TypeToken subclass keeps the generic List<String> type, which
                    // a plain class literal cannot. For example, params of ["a","b"] become a
                    // two-element list passed to activateCar.
                    Type type = new TypeToken<List<String>>() {
                    }.getType();
                    List<String> ids = gson.fromJson(inquiry.getParams(), type);
                    ActiveTask taskId = listener.activateCar(ids);
                    CarLinkLogger.debug(logTag, "callback with taskId: " + taskId);
                    if (taskId != null) {
                        Bundle extras = new Bundle();
                        // Activation returns only the timeout. It has no task id key.
                        extras.putLong("keyTaskTimeout", taskId.getTimeoutSeconds());
                        return extras;
                    }
                    return null;
                } catch (Throwable ex) {
                    CarLinkLogger.debug(logTag, "error: " + ex.getMessage());
                    // Parse errors, check errors and callback exceptions all land here as code 6
                    // and return null.
                    CarLinkUtils.notifyError(6, "active car is not integer type");
                    return null;
                }
            case INQUIRY_CAR_INSTRUCTION:
                try {
                    ControlInstruction ins = gson.fromJson(inquiry.getParams(), ControlInstruction.class);
                    // The instruction is checked before the callback sees it. A check that throws
                    // skips sendInstruction and falls into the catch below.
                    checker.InstructionChecker.check(ins);
                    ControlTask taskId = listener.sendInstruction(ins);
                    CarLinkLogger.debug(logTag, "callback with taskId: " + taskId);
                    // return the task details in a bundle
                    if (taskId != null) {
                        // The bundle keys are read by the remote side. Renaming them changes the
                        // reply contract.
                        Bundle extras = new Bundle();
                        extras.putString("keyTaskId", taskId.getTaskId());
                        extras.putLong("keyTaskTimeout", taskId.getTimeoutSeconds());
                        extras.putLong("keyTaskAutoCloseTime", taskId.getAutoCloseTime());
                        extras.putString("keyTaskAutoConnectType", taskId.getConnectType());
                        return extras;
                    }
                    return null;
                } catch (Throwable e) {
                    CarLinkLogger.debug(logTag, "error: " + e.getMessage());
                    CarLinkUtils.notifyError(6, "control instruction is not integer type");
                    return null;
                }
            default:
                // Types other than the two handled return null without reporting an error.
                return null;
        }
    }
}
