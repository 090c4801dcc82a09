package com.ralnodor.app.data.model

/**
 * Saves the chosen [value] with [save], ignoring any failure.
 */
class RxWeightsChoose(private val save: suspend (RxGender) -> Unit, private val value: RxGender) {
    /**
     * Any exception from save, cancellation included, is dropped.
     */
    suspend fun run() { runCatching { save(value) } }
}
