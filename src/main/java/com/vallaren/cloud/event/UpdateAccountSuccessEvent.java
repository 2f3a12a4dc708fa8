/*
 * Reports which account fields changed as a bitmask in updateItem, where each field has its own
 * power-of-two flag so flags can be combined with |. The isBindMode flag stays false when the
 * one-argument constructor is used.
 */
package com.vallaren.cloud.event;

public class UpdateAccountSuccessEvent {

    public static final int NICK_NAME = 0x00000001;

    public static final int REAL_NAME = 0x00000002;

    //手机号
    public static final int MOBILE = 0x00000004;

    public static final int EMAIL = 0x00000008;

    public static final int GENDER = 0x00000010;

    public static final int BIRTHDAY = 0x00000020;

    public static final int PROFESSION = 0x00000040;

    public static final int HEADIMG = 0x00000080;

    /**
     * The values here are not in declaration order, since 0x200 comes before 0x100. For example,
     * HEADIMG | ZONE_BACKGROUND_IMG gives 0x180.
     */
    public static final int PERSONAL_SIGNATURE = 0x00000200;

    public static final int ZONE_BACKGROUND_IMG = 0x00000100;

    public int updateItem;

    public boolean isBindMode;

    public UpdateAccountSuccessEvent(int updateItem){
        this.updateItem = updateItem;
    }

    public UpdateAccountSuccessEvent(int updateItem, boolean isBindMode){
        this.updateItem = updateItem;
        this.isBindMode = isBindMode;
    }
}
