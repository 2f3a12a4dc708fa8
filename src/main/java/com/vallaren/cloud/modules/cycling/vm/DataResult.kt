/*
 * Bundles a UiState with an optional data payload and error message.
 */
package com.vallaren.cloud.modules.cycling.vm

data class DataResult<T>(
    val uiState: UiState, val data: T? = null, val err: String? = null
)
