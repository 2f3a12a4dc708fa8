/*
 * Declares one string key per ride metric, each value being the camelCase form of its constant
 * name. As interface fields they are implicitly public static final, so code can use them as
 * RideMetrics.SPEED or by implementing the interface. Changing a value changes that key for every
 * user.
 */
package app.common;

/**
 * 骑行数据各子项的键名常量。
 */
public interface RideMetrics {
    String SPEED = "speed";
    String AVE_SPEED = "aveSpeed";
    String MAX_SPEED = "maxSpeed";
    String RPM = "rpm";
    String AVE_RPM = "aveRpm";
    String MAX_RPM = "maxRpm";
    String MILEAGE = "mileage";
    String DISTANCE = "distance";
    String RIDING_DURATION = "ridingDuration";
    String ELAPSED_DURATION = "elapsedDuration";
    String ALTITUDE = "altitude";
    String CLIMB_HEIGHT = "climbHeight";
    String DECLINE_HEIGHT = "declineHeight";
    String SLOPE = "slope";
    String KCAL = "kcal";
    String TEMPERATURE = "temperature";
    String BPM = "bpm";
    String BPWR = "bpwr";
    String ELECTRICITY = "electricity";
    String SUBSECTION = "subsection";
    String ACCELERATION = "acceleration";
    String LATERAL_ACCELERATION = "lateralAcceleration";
    String DIP_ANGLE = "dipAngle";
    String GPS_SPEED = "gpsSpeed";
    String WEIGHT = "weight";
}
