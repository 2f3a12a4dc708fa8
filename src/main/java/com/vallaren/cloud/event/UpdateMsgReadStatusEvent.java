/*
 * Public, mutable main category and position; with no constructor they start as null and 0.
 */
package com.vallaren.cloud.event;

public class UpdateMsgReadStatusEvent {
    public String mainCate;
    public int position;
}
