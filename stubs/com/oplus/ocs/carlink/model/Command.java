/*
 * Stand-in for the OPPO car-link SDK's Command (vendor SDK, not served; its other model classes are in the tree):
 * a command from the car-link service, read from JSON by Gson.
 */
package com.oplus.ocs.carlink.model;

public class Command {
    private int code;

    public int getCode() {
        return code;
    }
}
