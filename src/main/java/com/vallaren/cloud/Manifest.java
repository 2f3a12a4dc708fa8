/*
 * String constants naming four permissions, three prefixed with this app's package id and one
 * platform permission, so code can use them without repeating the literals.
 */
package com.vallaren.cloud;

public final class Manifest {
  public static final class permission {
    public static final String c2dMessage = "com.vallaren.cloud.permission.C2D_MESSAGE";
    public static final String interactAcrossUsersFull = "android.permission.INTERACT_ACROSS_USERS_FULL";
    public static final String mipushReceive = "com.vallaren.cloud.permission.MIPUSH_RECEIVE";
    public static final String jpushMessage = "com.vallaren.cloud.permission.JPUSH_MESSAGE";
  }
}
