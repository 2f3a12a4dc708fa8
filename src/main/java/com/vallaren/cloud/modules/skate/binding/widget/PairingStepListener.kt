/*
 * Contract a pairing flow uses to report its current step and to request a move to another step,
 * numbered 0 to 3.
 */
package com.vallaren.cloud.modules.skate.binding.widget

interface PairingStepListener{
    fun uploadName(carName: String) {

    }
    // 当前页面
    val currentStep:Int
    // 跳转下一步
    fun onNextStep(step: Int)

    companion object{
        const val STEP_FIRST = 0
        const val STEP_SECOND = 1
        const val STEP_THIRD = 2
        const val STEP_FOURTH = 3
    }
}
