/*
 * Holds a binding request's id and new status as mutable public strings.
 */
package com.vallaren.cloud.event;

/**
 * 绑定申请状态已改变
 *
 */
public class BindRequestChangedEvent {
    public String id;
    public String status;

}
