/*
 * Single-method contract letting a view switch its enlarged state, plus three shared millisecond
 * timing constants.
 */
package com.vallaren.cloud.main.niustatus.view

/**
 * 可放大View
 */
fun interface BigModeView {
    /**
     * 调整大小
     */
    fun setBigMode(big: Boolean)

    companion object {
        const val shortDelayMs = 200L
        const val mediumDelayMs = 350L
        const val longPressMs = 400L
    }
}
