/*
 * Shared JSON parser that ignores unknown keys and accepts lenient input.
 */
package com.ralnodor.app.feature.gym

import kotlinx.serialization.json.Json

object GymSerialization {
    val json = Json {
    ignoreUnknownKeys = true
    isLenient = true
}
}
