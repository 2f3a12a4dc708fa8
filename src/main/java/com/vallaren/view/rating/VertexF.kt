/*
 * Mutable float point whose next field chains points into a linked sequence.
 */
package com.vallaren.view.rating

data class VertexF(var x: Float = 0f, var y: Float = 0f, var next: VertexF? = null)
