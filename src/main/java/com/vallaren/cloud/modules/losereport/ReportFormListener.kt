/*
 * Callbacks a report form uses to ask its host for actions.
 */
package com.vallaren.cloud.modules.losereport

interface ReportFormListener {
    fun onPickCountryCode()
    fun onStepCallback(step: Int)
    fun onSubmitLoseReport()
}
