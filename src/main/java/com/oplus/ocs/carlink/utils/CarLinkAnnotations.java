/*
 * Collects shared constants: string state values, intent and extra keys, and numbered steps,
 * levels and modes. Nested annotation types group more int constants as interface fields. All but
 * StateType use SOURCE retention and are dropped from class files, while StateType gets the
 * default CLASS retention.
 */
package com.oplus.ocs.carlink.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** CarLinkAnnotations. */
public class CarLinkAnnotations {
    /**
     * States are strings, not ints: "1" is on and "2" is off, so they must be compared with
     * equals.
     */
    public static final String STATE_OFF_STR = "2";
    public static final String STATE_ON_STR = "1";
    /**
     * Shares the value -1 with NO_TYPE.
     */
    public static final int INVALID_VALUE = -1;
    public static final String CAR_NAME = "car_name";
    public static final String RESULT_CODE_KEY = "result_code";
    public static final int MIN_VERSION_CODE = 130000;
    public static final String KEY_RESULT_CODE = "KEY_RESULT_CODE";
    public static final int TYPE_BIND = 1;
    public static final int NO_TYPE = -1;
    /**
     * Steps run from 1 to 7 with no gaps, and STEP_NONE is 0.
     */
    public static final int STEP_ONE = 1;
    public static final int STEP_TWO = 2;
    public static final int STEP_THREE = 3;
    public static final int STEP_FOUR = 4;
    public static final int STEP_FIVE = 5;
    public static final int STEP_SIX = 6;
    public static final int STEP_SEVEN = 7;
    public static final int STEP_NONE = 0;
    /**
     * Levels run from 1 to 3 and modes from 0 to 2; the ranges overlap, so an int alone does not
     * tell which kind it is.
     */
    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_MID = 2;
    public static final int LEVEL_HIGH = 3;
    public static final int MODE_IDLE = 0;
    public static final int MODE_ACTIVE = 1;
    public static final int MODE_DONE = 2;
    /**
     * Held as a plain string; nothing here checks that the class exists.
     */
    public static final String RECEIVER_CLASS_NAME =
            "com.coloros.ocs.carlink.inner.OplusCarReceiver";
    /**
     * The action and the extra keys below are matched by exact text, so changing any string breaks
     * every reader that expects the old text.
     */
    public static final String ACTION_BIND_BT_KEY =
            "oppo.intent.action.opluscarlink.BIND_BT_KEY";
    public static final String WALLET_DETAIL_ACTIVITY =
            "com.nearme.wallet.key.KEY_DETAIL_ACTIVITY";
    public static final String KEY_CAR_ID = "KEY_CAR_ID";
    public static final String KEY_ACTION = "KEY_ACTION";
    public static final String ACTION_ADD = "add";
    public static final String KEY_CARD_TYPE = "CARD_TYPE";
    /**
     * The card type is the string "6", not an int.
     */
    public static final String CARD_TYPE_CODE = "6";
    public static final String BIND_COMPLETE_DETAIL_EVENT = "bt_key_bind_complete_detail";

    /** StepMode. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StepMode {
        /**
         * Interface fields are implicitly public static final, so these work as ordinary int
         * constants even if the annotation is never applied.
         */
        int STEP_A = 0;
        int STEP_B = 1;
        int STEP_C = 2;
    }

    /** TypeMode. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeMode {
        int TYPE_ONE = 1;
        int TYPE_TWO = 2;
    }

    /** OptionMode. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OptionMode {
        int OPTION_NONE = 0;
        int OPTION_FIRST = 1;
        int OPTION_SECOND = 2;
    }

    /** ProtocolTag. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProtocolTag {}

    /** ConnectionTag. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ConnectionTag {}

    /** StateType. */
    public @interface StateType {
        int FLAG_ONE = 1;
        int FLAG_TWO = 2;
    }
}
