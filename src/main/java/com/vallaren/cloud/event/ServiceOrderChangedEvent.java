/*
 * Bare mutable holder for an order's no string and its int status.
 */
package com.vallaren.cloud.event;

public class ServiceOrderChangedEvent {

    public String no;
    public int status;
}
