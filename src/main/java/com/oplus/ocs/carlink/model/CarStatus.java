/*
 * Holds one snapshot of a car's reported state: range and mileage figures, battery and fuel
 * levels, door, window, lamp and tire readings, temperatures, position and the control
 * instructions currently offered for the car. The class has no logic of its own. Constructors fill
 * a subset of fields, getters and setters read and write each field singly, and toString renders
 * most of them as one line of text. Gson annotations tie the position fields to JSON keys with a
 * pos_ prefix, so instances can be built from JSON as well as by hand. The car id is the only
 * value that cannot change after construction.
 */
package com.oplus.ocs.carlink.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class CarStatus {

    /**
     * Final and set by every constructor, with no setter, so an instance stays tied to one car id
     * for its whole life; no constructor checks it for null.
     */
    private final String carId;
    /**
     * Range figures are plain floats with no unit or range check; total, battery and oil range are
     * stored separately and nothing here derives one from the others.
     */
    private float totalEnduranceMileage;
    private float batteryEnduranceMileage;
    private float oilEnduranceMileage;
    /**
     * Battery level as a float; this class fixes no scale for it and rejects no value, and an
     * unset field reads 0.
     */
    private float batteryLeftPercent;
    // 外部温度
    private String outsideTemperature;
    // 内部温度
    private String insideTemperature;
    // 空调温度
    private String airTemperature;
    // 风速
    private String airWind;
    // 四门状态
    private boolean allDoorStatus;
    // 车门状态
    private boolean leftFrontDoorStatus;
    /**
     * Each door has its own flag, stored apart from allDoorStatus; setting one never updates the
     * other, so nothing here keeps them in step.
     */
    private boolean rightFrontDoorStatus;
    private boolean leftBehindDoorStatus;
    private boolean rightBehindDoorStatus;
    // 车窗状态
    private boolean leftFrontWindowStatus;
    /**
     * Window flags use the same left/right, front/behind layout as the doors; false is both a real
     * reading and what an unset field reads.
     */
    private boolean rightFrontWindowStatus;
    private boolean leftBehindWindowStatus;
    private boolean rightBehindWindowStatus;

    /**
     * Engine, dormer and trunk flags default to false, so an object from the carId-only
     * constructor reports all three as false until they are set.
     */
    private boolean engineStatus;
    private boolean dormerStatus;
    private boolean trunkStatus;
    // 空调状态
    private int airConditionerStatus;
    // 近光灯、远光灯状态
    private boolean dippedHeadLightStatus;
    /**
     * With no SerializedName, Gson's default naming matches this field to a JSON key spelled
     * exactly like the field.
     */
    private boolean hignBeamStatus;

    /**
     * Left and right turn lamps are independent flags; both may be true at once, and no
     * combination is rejected.
     */
    private boolean leftTurnLampStatus;
    private boolean rightTurnLampStatus;

    private boolean frontHatchStatus;
    /**
     * Stored apart from totalEnduranceMileage; no constructor takes it, so only setTotalMileage or
     * Gson writes it.
     */
    private float totalMileage;
    // 燃料
    private float fuelStatus;
    /**
     * Tire indicators are int codes this class never interprets; each unset one reads 0.
     */
    private int leftFrontTireIndicator;
    private int rightFrontTireIndicator;
    private int leftBehindTireIndicator;
    private int rightBehindTireIndicator;
    /**
     * Per-tire temperature flags sit beside the numeric tire temperatures below; the two are
     * stored independently and never checked against each other.
     */
    private boolean leftFrontTireTemperatureStatus;
    private boolean rightFrontTireTemperatureStatus;
    private boolean leftBehindTireTemperatureStatus;
    private boolean rightBehindTireTemperatureStatus;
    /**
     * Tire pressures as floats, 0 when unset, which cannot be told apart from a real zero reading.
     */
    private float leftFrontTirePressure;
    private float rightFrontTirePressure;
    private float leftBehindTirePressure;
    private float rightBehindTirePressure;
    /**
     * Tire temperatures follow the same rule as the pressures: floats, 0 when unset, no range
     * check.
     */
    private float leftFrontTireTemperature;
    private float rightFrontTireTemperature;
    private float leftBehindTireTemperature;
    private float rightBehindTireTemperature;
    // 电源电压
    private float batteryVoltage;
    /**
     * Gson maps the JSON key pos_updateTime to this field in both directions; the time stays a
     * String and is never parsed here.
     */
    @SerializedName("pos_updateTime")
    private String posUpdateTime;
    // 是否充电
    private boolean charging;
    // 车辆是否在线
    private boolean isActive = true;
    /**
     * The explicit 0L equals Java's default; both multi-argument constructors overwrite it, while
     * the carId-only constructor leaves it at 0.
     */
    private long timestamp = 0L;
    // 当前经度
    @SerializedName("pos_lng")
    private String longitude;
    /**
     * Filled from the JSON key pos_lat; like longitude it is kept as text, so no numeric range is
     * enforced.
     */
    @SerializedName("pos_lat")
    private String latitude;
    /**
     * Stores the value of pos_coordType next to the two position strings without acting on it.
     */
    @SerializedName("pos_coordType")
    private String coordinateType;
    /**
     * Not annotated, so Gson uses the key address; it is also one of the fields toString leaves
     * out.
     */
    private String address;
    /**
     * Gson fills this from a JSON array using the declared element type ControlInstruction; it is
     * null when neither a constructor argument nor the setter supplied it.
     */
    private List<ControlInstruction> availableControlInstructions;

    /**
     * Minimal constructor: only carId is set, so numbers are 0, flags are false except isActive,
     * which is true, and strings and the instruction list are null.
     */
    public CarStatus(String carId) {
        this.carId = carId;
    }

    /**
     * Fills the range, battery, charge and timestamp fields. isCharging is a boxed Boolean unboxed
     * into the primitive charging, so passing null throws NullPointerException. The list is stored
     * as given, not copied, and every other field keeps its default.
     */
    public CarStatus(float batteryEnduranceMileage, float batteryLeftPercent, String carId,
                     Boolean isCharging, float oilEnduranceMileage, float totalEnduranceMileage,
                     long timestamp, List<ControlInstruction> availableControlInstructions) {
        this.batteryEnduranceMileage = batteryEnduranceMileage;
        this.batteryLeftPercent = batteryLeftPercent;
        this.carId = carId;
        this.charging = isCharging;
        this.oilEnduranceMileage = oilEnduranceMileage;
        this.totalEnduranceMileage = totalEnduranceMileage;
        this.timestamp = timestamp;
        this.availableControlInstructions = availableControlInstructions;
    }

    /**
     * Same as the eight-argument constructor plus the three temperature strings; airWind and
     * everything else not listed keep their defaults, and a null isCharging throws in the same
     * way.
     */
    public CarStatus(float batteryEnduranceMileage, float batteryLeftPercent, String carId,
                     Boolean isCharging, float oilEnduranceMileage, float totalEnduranceMileage,
                     long timestamp, String outsideTemperature, String insideTemperature,
                     String airTemperature, List<ControlInstruction> availableControlInstructions) {
        this.batteryEnduranceMileage = batteryEnduranceMileage;
        this.batteryLeftPercent = batteryLeftPercent;
        this.carId = carId;
        this.charging = isCharging;
        this.oilEnduranceMileage = oilEnduranceMileage;
        this.totalEnduranceMileage = totalEnduranceMileage;
        this.timestamp = timestamp;
        this.outsideTemperature = outsideTemperature;
        this.insideTemperature = insideTemperature;
        this.airTemperature = airTemperature;
        this.availableControlInstructions = availableControlInstructions;
    }

    /**
     * No constructor sets the address, so this returns null until setAddress is called or Gson
     * fills it.
     */
    public final String getAddress() {
        return address;
    }

    /**
     * Returns the raw int code unchanged; this class gives its values no meaning, and 0 is what an
     * unset field reads.
     */
    public final int getAirConditionerStatus() {
        return airConditionerStatus;
    }

    /**
     * Only the eleven-argument constructor, setAirTemperature or Gson supply this; the other
     * constructors leave it null.
     */
    public final String getAirTemperature() {
        return airTemperature;
    }

    /**
     * No constructor sets airWind, so callers get null until the setter or Gson writes it.
     */
    public final String getAirWind() {
        return airWind;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * object's state; it may be null.
     */
    public final List<ControlInstruction> getAvailableControlInstructions() {
        return availableControlInstructions;
    }

    public final float getBatteryEnduranceMileage() {
        return batteryEnduranceMileage;
    }

    /**
     * No clamping happens on the way in or out, so a value outside any expected scale comes back
     * exactly as stored.
     */
    public final float getBatteryLeftPercent() {
        return batteryLeftPercent;
    }

    /**
     * Only setBatteryVoltage or Gson writes this; otherwise it reads 0.
     */
    public final float getBatteryVoltage() {
        return batteryVoltage;
    }

    /**
     * Never changes after construction because the field is final and has no setter.
     */
    public final String getCarId() {
        return carId;
    }

    /**
     * Null unless setCoordinateType was called or the JSON carried pos_coordType.
     */
    public final String getCoordinateType() {
        return coordinateType;
    }

    /**
     * No constructor takes the fuel value, so it reads 0 until set.
     */
    public final float getFuelStatus() {
        return fuelStatus;
    }

    /**
     * Like getAirTemperature, only the eleven-argument constructor, the setter or Gson provide
     * this value.
     */
    public final String getInsideTemperature() {
        return insideTemperature;
    }

    /**
     * Returned as the same text it was stored with; callers must convert it before doing
     * arithmetic.
     */
    public final String getLatitude() {
        return latitude;
    }

    public final int getLeftBehindTireIndicator() {
        return leftBehindTireIndicator;
    }

    public final float getLeftBehindTirePressure() {
        return leftBehindTirePressure;
    }

    public final float getLeftBehindTireTemperature() {
        return leftBehindTireTemperature;
    }

    public final int getLeftFrontTireIndicator() {
        return leftFrontTireIndicator;
    }

    public final float getLeftFrontTirePressure() {
        return leftFrontTirePressure;
    }

    public final float getLeftFrontTireTemperature() {
        return leftFrontTireTemperature;
    }

    /**
     * Paired with getLatitude, but the two are stored separately, so either may be null while the
     * other is set.
     */
    public final String getLongitude() {
        return longitude;
    }

    public final float getOilEnduranceMileage() {
        return oilEnduranceMileage;
    }

    public final String getOutsideTemperature() {
        return outsideTemperature;
    }

    /**
     * Returns the pos_updateTime text as received; its format is whatever the source sent.
     */
    public final String getPosUpdateTime() {
        return posUpdateTime;
    }

    public final int getRightBehindTireIndicator() {
        return rightBehindTireIndicator;
    }

    public final float getRightBehindTirePressure() {
        return rightBehindTirePressure;
    }

    public final float getRightBehindTireTemperature() {
        return rightBehindTireTemperature;
    }

    public final int getRightFrontTireIndicator() {
        return rightFrontTireIndicator;
    }

    public final float getRightFrontTirePressure() {
        return rightFrontTirePressure;
    }

    public final float getRightFrontTireTemperature() {
        return rightFrontTireTemperature;
    }

    /**
     * Reads 0 for objects from the carId-only constructor unless setTimestamp is called, so 0 can
     * mean the object was never stamped.
     */
    public final long getTimestamp() {
        return timestamp;
    }

    /**
     * Stored as given and never recomputed, so battery and oil ranges of 100 and 200 do not make
     * this 300 unless the caller sets it so.
     */
    public final float getTotalEnduranceMileage() {
        return totalEnduranceMileage;
    }

    /**
     * Distinct from getTotalEnduranceMileage; it reads 0 until setTotalMileage or Gson writes it.
     */
    public final float getTotalMileage() {
        return totalMileage;
    }

    /**
     * The true default comes from the field initializer, which runs only through a constructor.
     * Gson builds a class with no no-argument constructor without running one unless an instance
     * creator is registered, so a deserialized object whose JSON lacks this key reads false.
     */
    public final boolean isActive() {
        return isActive;
    }

    /**
     * Read independently of the four per-door flags; it is not computed from them.
     */
    public final boolean isAllDoorStatus() {
        return allDoorStatus;
    }

    /**
     * Set from the boxed constructor argument, setCharging or Gson; toString prints it under the
     * label isCharge.
     */
    public final boolean isCharging() {
        return charging;
    }

    public final boolean isDippedHeadLightStatus() {
        return dippedHeadLightStatus;
    }

    public final boolean isDormerStatus() {
        return dormerStatus;
    }

    public final boolean isEngineStatus() {
        return engineStatus;
    }

    public final boolean isFrontHatchStatus() {
        return frontHatchStatus;
    }

    public final boolean isHignBeamStatus() {
        return hignBeamStatus;
    }

    public final boolean isLeftBehindDoorStatus() {
        return leftBehindDoorStatus;
    }

    public final boolean isLeftBehindTireTemperatureStatus() {
        return leftBehindTireTemperatureStatus;
    }

    public final boolean isLeftBehindWindowStatus() {
        return leftBehindWindowStatus;
    }

    public final boolean isLeftFrontDoorStatus() {
        return leftFrontDoorStatus;
    }

    public final boolean isLeftFrontTireTemperatureStatus() {
        return leftFrontTireTemperatureStatus;
    }

    public final boolean isLeftFrontWindowStatus() {
        return leftFrontWindowStatus;
    }

    public final boolean isLeftTurnLampStatus() {
        return leftTurnLampStatus;
    }

    public final boolean isRightBehindDoorStatus() {
        return rightBehindDoorStatus;
    }

    public final boolean isRightBehindTireTemperatureStatus() {
        return rightBehindTireTemperatureStatus;
    }

    public final boolean isRightBehindWindowStatus() {
        return rightBehindWindowStatus;
    }

    public final boolean isRightFrontDoorStatus() {
        return rightFrontDoorStatus;
    }

    public final boolean isRightFrontTireTemperatureStatus() {
        return rightFrontTireTemperatureStatus;
    }

    public final boolean isRightFrontWindowStatus() {
        return rightFrontWindowStatus;
    }

    public final boolean isRightTurnLampStatus() {
        return rightTurnLampStatus;
    }

    public final boolean isTrunkStatus() {
        return trunkStatus;
    }

    /**
     * The only way besides deserialization to change the flag after construction; it writes the
     * isActive field directly.
     */
    public final void setActive(boolean active) {
        this.isActive = active;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setAirConditionerStatus(int airConditionerStatus) {
        this.airConditionerStatus = airConditionerStatus;
    }

    public final void setAirTemperature(String airTemperature) {
        this.airTemperature = airTemperature;
    }

    public final void setAirWind(String airWind) {
        this.airWind = airWind;
    }

    public final void setAllDoorStatus(boolean allDoorStatus) {
        this.allDoorStatus = allDoorStatus;
    }

    /**
     * Stores the caller's list reference, so later edits to that list show through this object and
     * through getAvailableControlInstructions.
     */
    public final void setAvailableControlInstructions(List<ControlInstruction>
                                                              availableControlInstructions) {
        this.availableControlInstructions = availableControlInstructions;
    }

    public final void setBatteryEnduranceMileage(float batteryEnduranceMileage) {
        this.batteryEnduranceMileage = batteryEnduranceMileage;
    }

    /**
     * Accepts any float, including negative values, without clamping.
     */
    public final void setBatteryLeftPercent(float batteryLeftPercent) {
        this.batteryLeftPercent = batteryLeftPercent;
    }

    public final void setBatteryVoltage(float batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    /**
     * Takes a primitive boolean, unlike the constructors' Boolean argument, so null cannot reach
     * the field through this path.
     */
    public final void setCharging(boolean charging) {
        this.charging = charging;
    }

    public final void setCoordinateType(String coordinateType) {
        this.coordinateType = coordinateType;
    }

    public final void setDippedHeadLightStatus(boolean dippedHeadLightStatus) {
        this.dippedHeadLightStatus = dippedHeadLightStatus;
    }

    public final void setDormerStatus(boolean dormerStatus) {
        this.dormerStatus = dormerStatus;
    }

    public final void setEngineStatus(boolean engineStatus) {
        this.engineStatus = engineStatus;
    }

    public final void setFrontHatchStatus(boolean frontHatchStatus) {
        this.frontHatchStatus = frontHatchStatus;
    }

    public final void setFuelStatus(float fuelStatus) {
        this.fuelStatus = fuelStatus;
    }

    public final void setHignBeamStatus(boolean hignBeamStatus) {
        this.hignBeamStatus = hignBeamStatus;
    }

    public final void setInsideTemperature(String insideTemperature) {
        this.insideTemperature = insideTemperature;
    }

    /**
     * Any text is accepted, including strings that are not numbers; nothing here validates it.
     */
    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final void setLeftBehindDoorStatus(boolean leftBehindDoorStatus) {
        this.leftBehindDoorStatus = leftBehindDoorStatus;
    }

    public final void setLeftBehindTireIndicator(int leftBehindTireIndicator) {
        this.leftBehindTireIndicator = leftBehindTireIndicator;
    }

    public final void setLeftBehindTirePressure(float leftBehindTirePressure) {
        this.leftBehindTirePressure = leftBehindTirePressure;
    }

    public final void setLeftBehindTireTemperature(float leftBehindTireTemperature) {
        this.leftBehindTireTemperature = leftBehindTireTemperature;
    }

    public final void setLeftBehindTireTemperatureStatus(boolean leftBehindTireTemperatureStatus) {
        this.leftBehindTireTemperatureStatus = leftBehindTireTemperatureStatus;
    }

    public final void setLeftBehindWindowStatus(boolean leftBehindWindowStatus) {
        this.leftBehindWindowStatus = leftBehindWindowStatus;
    }

    public final void setLeftFrontDoorStatus(boolean leftFrontDoorStatus) {
        this.leftFrontDoorStatus = leftFrontDoorStatus;
    }

    public final void setLeftFrontTireIndicator(int leftFrontTireIndicator) {
        this.leftFrontTireIndicator = leftFrontTireIndicator;
    }

    public final void setLeftFrontTirePressure(float leftFrontTirePressure) {
        this.leftFrontTirePressure = leftFrontTirePressure;
    }

    public final void setLeftFrontTireTemperature(float leftFrontTireTemperature) {
        this.leftFrontTireTemperature = leftFrontTireTemperature;
    }

    public final void setLeftFrontTireTemperatureStatus(boolean leftFrontTireTemperatureStatus) {
        this.leftFrontTireTemperatureStatus = leftFrontTireTemperatureStatus;
    }

    public final void setLeftFrontWindowStatus(boolean leftFrontWindowStatus) {
        this.leftFrontWindowStatus = leftFrontWindowStatus;
    }

    public final void setLeftTurnLampStatus(boolean leftTurnLampStatus) {
        this.leftTurnLampStatus = leftTurnLampStatus;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final void setOilEnduranceMileage(float oilEnduranceMileage) {
        this.oilEnduranceMileage = oilEnduranceMileage;
    }

    public final void setOutsideTemperature(String outsideTemperature) {
        this.outsideTemperature = outsideTemperature;
    }

    /**
     * Accepts the time as free text; no format is checked when it is stored.
     */
    public final void setPosUpdateTime(String posUpdateTime) {
        this.posUpdateTime = posUpdateTime;
    }

    public final void setRightBehindDoorStatus(boolean rightBehindDoorStatus) {
        this.rightBehindDoorStatus = rightBehindDoorStatus;
    }

    public final void setRightBehindTireIndicator(int rightBehindTireIndicator) {
        this.rightBehindTireIndicator = rightBehindTireIndicator;
    }

    public final void setRightBehindTirePressure(float rightBehindTirePressure) {
        this.rightBehindTirePressure = rightBehindTirePressure;
    }

    public final void setRightBehindTireTemperature(float rightBehindTireTemperature) {
        this.rightBehindTireTemperature = rightBehindTireTemperature;
    }

    public final void setRightBehindTireTemperatureStatus(boolean rightBehindTireTemperatureStatus) {
        this.rightBehindTireTemperatureStatus = rightBehindTireTemperatureStatus;
    }

    public final void setRightBehindWindowStatus(boolean rightBehindWindowStatus) {
        this.rightBehindWindowStatus = rightBehindWindowStatus;
    }

    public final void setRightFrontDoorStatus(boolean rightFrontDoorStatus) {
        this.rightFrontDoorStatus = rightFrontDoorStatus;
    }

    public final void setRightFrontTireIndicator(int rightFrontTireIndicator) {
        this.rightFrontTireIndicator = rightFrontTireIndicator;
    }

    public final void setRightFrontTirePressure(float rightFrontTirePressure) {
        this.rightFrontTirePressure = rightFrontTirePressure;
    }

    public final void setRightFrontTireTemperature(float rightFrontTireTemperature) {
        this.rightFrontTireTemperature = rightFrontTireTemperature;
    }

    public final void setRightFrontTireTemperatureStatus(boolean rightFrontTireTemperatureStatus) {
        this.rightFrontTireTemperatureStatus = rightFrontTireTemperatureStatus;
    }

    public final void setRightFrontWindowStatus(boolean rightFrontWindowStatus) {
        this.rightFrontWindowStatus = rightFrontWindowStatus;
    }

    public final void setRightTurnLampStatus(boolean rightTurnLampStatus) {
        this.rightTurnLampStatus = rightTurnLampStatus;
    }

    /**
     * Overwrites whatever a constructor stored, with no check that the new value is later than the
     * old one.
     */
    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setTotalEnduranceMileage(float totalEnduranceMileage) {
        this.totalEnduranceMileage = totalEnduranceMileage;
    }

    public final void setTotalMileage(float totalMileage) {
        this.totalMileage = totalMileage;
    }

    public final void setTrunkStatus(boolean trunkStatus) {
        this.trunkStatus = trunkStatus;
    }

    /**
     * Builds a one-line description for diagnostics. Address, longitude, latitude and
     * coordinateType are left out, and charging appears as isCharge. The instruction list goes
     * through string concatenation, which prints null for a missing list and otherwise uses the
     * list's own toString.
     */
    @Override
    @NonNull
    public final String toString() {
        // String concatenation turns unset string fields and a null list into the text null
        // instead of throwing.
        return "CarStatus{carId='" + carId + '\''
                + ", totalEnduranceMileage=" + totalEnduranceMileage
                + ", batteryEnduranceMileage=" + batteryEnduranceMileage
                + ", oilEnduranceMileage=" + oilEnduranceMileage
                + ", batteryLeftPercent=" + batteryLeftPercent
                + ", outsideTemperature='" + outsideTemperature + '\''
                + ", insideTemperature='" + insideTemperature + '\''
                + ", airTemperature='" + airTemperature + '\''
                + ", airWind='" + airWind + '\''
                + ", allDoorStatus=" + allDoorStatus
                + ", leftFrontDoorStatus=" + leftFrontDoorStatus
                + ", rightFrontDoorStatus=" + rightFrontDoorStatus
                + ", leftBehindDoorStatus=" + leftBehindDoorStatus
                + ", rightBehindDoorStatus=" + rightBehindDoorStatus
                + ", leftFrontWindowStatus=" + leftFrontWindowStatus
                + ", rightFrontWindowStatus=" + rightFrontWindowStatus
                + ", leftBehindWindowStatus=" + leftBehindWindowStatus
                + ", rightBehindWindowStatus=" + rightBehindWindowStatus
                + ", engineStatus=" + engineStatus
                + ", dormerStatus=" + dormerStatus
                + ", trunkStatus=" + trunkStatus
                + ", airConditionerStatus=" + airConditionerStatus
                + ", dippedHeadLightStatus=" + dippedHeadLightStatus
                + ", hignBeamStatus=" + hignBeamStatus
                + ", leftTurnLampStatus=" + leftTurnLampStatus
                + ", rightTurnLampStatus=" + rightTurnLampStatus
                + ", frontHatchStatus=" + frontHatchStatus
                + ", totalMileage=" + totalMileage
                + ", fuelStatus=" + fuelStatus
                + ", leftFrontTireIndicator=" + leftFrontTireIndicator
                + ", rightFrontTireIndicator=" + rightFrontTireIndicator
                + ", leftBehindTireIndicator=" + leftBehindTireIndicator
                + ", rightBehindTireIndicator=" + rightBehindTireIndicator
                + ", leftFrontTireTemperatureStatus=" + leftFrontTireTemperatureStatus
                + ", rightFrontTireTemperatureStatus=" + rightFrontTireTemperatureStatus
                + ", leftBehindTireTemperatureStatus=" + leftBehindTireTemperatureStatus
                + ", rightBehindTireTemperatureStatus=" + rightBehindTireTemperatureStatus
                + ", leftFrontTirePressure=" + leftFrontTirePressure
                + ", rightFrontTirePressure=" + rightFrontTirePressure
                + ", leftBehindTirePressure=" + leftBehindTirePressure
                + ", rightBehindTirePressure=" + rightBehindTirePressure
                + ", leftFrontTireTemperature=" + leftFrontTireTemperature
                + ", rightFrontTireTemperature=" + rightFrontTireTemperature
                + ", leftBehindTireTemperature=" + leftBehindTireTemperature
                + ", rightBehindTireTemperature=" + rightBehindTireTemperature
                + ", batteryVoltage=" + batteryVoltage
                + ", posUpdateTime='" + posUpdateTime + '\''
                + ", isCharge=" + charging
                + "', isActive=" + isActive
                + "', timestamp=" + timestamp
                + "', available instructions: " + availableControlInstructions
                + "'}";
    }
}
