/*
 * Holds a mutable three-component float vector and computes its Euclidean length, so (3, 4, 0) has
 * magnitude 5.
 */
package com.vallaren.cloud.utils

import kotlin.math.sqrt

/**
 * 三维向量
 */
class GravityVector {
    var x: Float = 0f
    var y: Float = 0f
    var z: Float = 0f

    constructor()

    constructor(x: Float, y: Float, z: Float) {
        this.x = x
        this.y = y
        this.z = z
    }

    /**
     * 获取向量长度
     */
    fun magnitude(): Float {
        return sqrt(x * x + y * y + z * z)
    }
}
