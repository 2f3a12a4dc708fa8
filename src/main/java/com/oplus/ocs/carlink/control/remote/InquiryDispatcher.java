/*
 * Parses a JSON inquiry from the remote side and routes it by type to a single callback, without
 * returning anything. Car info and status only trigger the callback. An instruction is parsed from
 * the inquiry params and checked before delivery. A car switch passes the raw params string
 * through. Parse and instruction failures are reported through CarLinkUtils with codes 5 and 6.
 */
package com.oplus.ocs.carlink.control.remote;

import com.google.gson.Gson;
import com.oplus.ocs.carlink.inner.StringCallback2;
import com.oplus.ocs.carlink.model.ControlInstruction;
import com.oplus.ocs.carlink.model.Inquiry;
import com.oplus.ocs.carlink.utils.CarLinkLogger;
import com.oplus.ocs.carlink.utils.CarLinkUtils;

public final class InquiryDispatcher implements StringCallback2 {
    private static final String logTag = "e";
    private final carcontrol.CarControlCallback listener;

    public InquiryDispatcher(carcontrol.CarControlCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onInquiry(final String argument) {
        Gson gson = new Gson();
        Inquiry inquiry = null;
        try {
            inquiry = gson.fromJson(argument, Inquiry.class);
        } catch (Exception e) {
            CarLinkLogger.error(logTag, "parse error: " + e.getMessage());
            CarLinkUtils.notifyError(5, e.getMessage());
        }
        // A failed parse leaves inquiry null. That case and a missing listener both stop here
        // after logging, with no error code beyond the parse report.
        if (inquiry == null || listener == null) {
            CarLinkLogger.error(logTag, "result or callback is null!");
            return;
        }
        switch (inquiry.getType()) {
            case INQUIRY_CAR_INFO:
                listener.getCarInfo();
                break;

            case INQUIRY_CAR_STATUS:
                listener.getCarStatus();
                break;

            case INQUIRY_CAR_INSTRUCTION:
                // The instruction is checked before sendInstruction, so a rejected instruction
                // never reaches the callback. Any throwable, including one thrown by the callback,
                // is reported as code 6.
                try {
                    // generate instruction
                    ControlInstruction ins = gson.fromJson(inquiry.getParams(), ControlInstruction.class);
                    checker.InstructionChecker.check(ins);
                    listener.sendInstruction(ins);
                } catch (Throwable e) {
                    CarLinkLogger.debug(logTag, "error: " + e.getMessage());
                    CarLinkUtils.notifyError(6, "control instruction is not integer type");
                }
                break;

            case SWITCH_CAR:
                listener.switchCar(inquiry.getParams());
                break;

            // Inquiry types not listed are ignored without a log or an error.
            default:
                break;
        }
    }
}
