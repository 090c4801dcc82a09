package com.ralnodor.app.feature.social.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** Counts the times the member's block scores reached the backend, for screens that show boards. */
object ScoreEvents {
    private val sentFlow = MutableStateFlow(0)
    val sent: StateFlow<Int> = sentFlow.asStateFlow()

    fun notifySent() {
        sentFlow.update { it + 1 }
    }
}
