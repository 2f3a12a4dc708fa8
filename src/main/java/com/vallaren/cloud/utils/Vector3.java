/*
 * Mutable holder of three float coordinates; the two-argument constructor leaves z at 0.
 */
package com.vallaren.cloud.utils;

public class Vector3 {
    public float x = 0, y = 0, z = 0;

    public Vector3() {
    }

    public Vector3(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
