/*
 * Carries no data, so only its type sets it apart from other events.
 */
package com.vallaren.cloud.event;

public class RefundSubmitEvent {
}
