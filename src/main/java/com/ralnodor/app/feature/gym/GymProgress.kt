package com.ralnodor.app.feature.gym

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

/**
 * Gym work that holds the progress dialog open: each running job is listed in [running] until it
 * ends, and the last failure's message is in [error].
 */
object GymProgress {
    val running = mutableStateListOf<String>()
    val error = mutableStateOf<String?>(null)
}
