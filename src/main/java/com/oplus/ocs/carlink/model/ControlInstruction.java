/*
 * Describes one control action for a car, identified by car id and instruction name, with a
 * numeric status, a click status and optional status and instruction value strings. Constants give
 * the instruction values OPEN and CLOSE and the status codes from -1 to 3. Equality and hashing
 * use all six fields, so two instances match only when every field agrees.
 */
package com.oplus.ocs.carlink.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public final class ControlInstruction {

    public static final String INSTRUCTION_OPEN = "OPEN";
    public static final String INSTRUCTION_CLOSE = "CLOSE";

    /**
     * Codes meant for the status field; nothing in this class checks that status holds one of
     * them.
     */
    public static final int CLOSE = 0;
    public static final int OPEN = 1;
    public static final int OPENING = 2;
    public static final int CLOSING = 3;
    public static final int UNKNOWN = -1;
    /**
     * Final, with no setter, so an instruction never moves to another car; every other field has a
     * setter.
     */
    private final String carId;
    private String instruction;
    private int status;
    /**
     * No constructor sets clickStatus, so it starts at 0 and changes only through setClickStatus.
     */
    private int clickStatus;
    private String statusValue;
    // support: OPEN，CLOSE
    private String instructionValue;

    public ControlInstruction(String carId, String instruction, int status) {
        this.carId = carId;
        this.instruction = instruction;
        this.status = status;
    }

    public ControlInstruction(String carId, String instruction, int status, String statusValue) {
        this.carId = carId;
        this.instruction = instruction;
        this.status = status;
        this.statusValue = statusValue;
    }

    /**
     * Leaves status at 0, which equals CLOSE rather than UNKNOWN, and leaves statusValue null.
     */
    public ControlInstruction(String carId, String instruction, String instructionValue) {
        this.carId = carId;
        this.instruction = instruction;
        this.instructionValue = instructionValue;
    }

    /**
     * TextUtils.equals treats two nulls as equal, as Objects.equals does. Because mutable fields
     * take part, changing one after the object goes into a HashSet or becomes a map key leaves it
     * under a stale hash.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        final ControlInstruction that = (ControlInstruction) obj;
        return status == that.status
                && clickStatus == that.clickStatus
                && TextUtils.equals(statusValue, that.statusValue)
                && TextUtils.equals(instructionValue, that.instructionValue)
                && Objects.equals(carId, that.carId) && Objects.equals(instruction, that.instruction);
    }

    public final String getCarId() {
        return carId;
    }

    public final int getClickStatus() {
        return clickStatus;
    }

    public final String getInstruction() {
        return instruction;
    }

    public final String getInstructionValue() {
        return instructionValue;
    }

    public final int getStatus() {
        return status;
    }

    public final String getStatusValue() {
        return statusValue;
    }

    @Override
    public final int hashCode() {
        // Hashes the same six fields that equals compares, so equal objects always get equal
        // hashes.
        return Objects.hash(carId, instruction, instructionValue, status, statusValue, clickStatus);
    }

    public final void setClickStatus(int clickStatus) {
        this.clickStatus = clickStatus;
    }

    public final void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public final void setInstructionValue(String instructionValue) {
        this.instructionValue = instructionValue;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setStatusValue(String statusValue) {
        this.statusValue = statusValue;
    }

    @Override
    public final String toString() {
        return "ControlInstruction{" +
                "carId='" + carId + '\'' +
                ", instruction='" + instruction + '\'' +
                ", status=" + status +
                "', clickStatus='" + clickStatus + '\'' +
                ", statusValue='" + statusValue + '\'' +
                ", instructionValue='" + instructionValue + '}';
    }
}
