/*
 * Stand-in for the OPPO car-link SDK's CarControlCallback (vendor SDK, not served; the SDK's classes that call it
 * are in the tree): what the car-link service asks of and tells the app's car control. The events an app may
 * leave alone have empty defaults.
 */
package carcontrol;

import com.oplus.ocs.carlink.model.ActiveTask;
import com.oplus.ocs.carlink.model.ControlInstruction;
import com.oplus.ocs.carlink.model.ControlTask;

import java.util.List;

public interface CarControlCallback {
    void onServiceConnected();

    void onServiceDisconnected();

    /** The service asks for the car's information. */
    void getCarInfo();

    /** The service asks for the car's status. */
    void getCarStatus();

    void onSubscribe(int code);

    void onAuth(int code);

    void onError(int errorCode, String errorMessage);

    void onComplete();

    /** Wakes the cars with these ids; returns the task, or null. */
    ActiveTask activateCar(List<String> carIds);

    /** Carries out an instruction; returns its task, or null. */
    ControlTask sendInstruction(ControlInstruction instruction);

    default void onStart() {
    }

    default void onStop() {
    }

    default void onReset() {
    }

    default void onFinished() {
    }

    default void onUnbind(int code) {
    }

    default void onVerify(String data) {
    }

    default void switchCar(String params) {
    }
}
