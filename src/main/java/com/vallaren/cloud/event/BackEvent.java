/*
 * Empty marker event; its type alone is the signal subscribers react to.
 */
package com.vallaren.cloud.event;

public class BackEvent {
}
