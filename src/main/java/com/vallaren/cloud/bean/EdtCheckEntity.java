/*
 * Holds one static checkNum shared across the whole process; the static getter and setter just
 * read and overwrite it.
 */
package com.vallaren.cloud.bean;

public class EdtCheckEntity {

    public static int checkNum;

    public static int getCheckNum() {
        return checkNum;
    }

    public static void setCheckNum(int checkNum) {
        EdtCheckEntity.checkNum = checkNum;
    }
}
