/*
 * Maps each car instruction constant to a fixed hyphenated string, which getName returns.
 */
package com.oplus.ocs.carlink.model;

import androidx.annotation.Keep;

/** Car Instruction Info Type. */
@Keep
public enum InstructionType {
    CAR_ENGINE("CAR-ENGINE"),
    CAR_DOOR("CAR-DOOR"),
    ALL_WINDOW("ALL-WINDOW"),
    LEFT_FRONT_WINDOW("LEFT-FRONT-WINDOW"),
    RIGHT_FRONT_WINDOW("RIGHT-FRONT-WINDOW"),
    LEFT_BACK_WINDOW("LEFT-BACK-WINDOW"),
    RIGHT_BACK_WINDOW("RIGHT-BACK-WINDOW"),
    SUNROOF("SUNROOF"),
    CAR_BOOT("CAR-BOOT"),
    CAR_HORN("CAR-HORN"),
    DOUBLE_FLASH("DOUBLE-FLASH"),
    AC_TEMP("AC-TEMP"),
    ACTIVE_CAR("ACTIVE-CAR"),
    /**
     * The only combined entry: its string joins the horn and double-flash strings with "&&".
     */
    CAR_HORN_AND_FLASH("CAR-HORN&&DOUBLE-FLASH"),
    LOCK_CAR("LOCK-CAR");
    /**
     * Separate from Enum.name(), so CAR_ENGINE.name() gives "CAR_ENGINE" with an underscore while
     * getName() gives "CAR-ENGINE".
     */
    private final String name;

    /**
     * Constructor for InstructionType.
     *
     * @param name name
     */
    InstructionType(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
