package com.ralnodor.app.data.db

import java.time.LocalDate
import kotlinx.serialization.Serializable
import util.newUUIDString

/**
 * Defaults are evaluated per instance, including when a decoded payload omits a field, so a
 * missing id gets a fresh UUID. The block lists pair up by index; nothing here enforces equal
 * lengths.
 */
@Serializable
data class WorkoutEntity(
    val id: String = newUUIDString(),
    /** Workout date as `LocalDate.toEpochDay()`. */
    val date: Long = LocalDate.now().toEpochDay(),
    val title: String = "",
    val blockIDStrings: List<String> = emptyList(),
    val blockNames: List<String> = emptyList(),
    /** Score-kind raw strings, one per block. */
    val blockScoreKinds: List<String> = emptyList(),
    /** JSON blob holding the block scores. */
    val blockScoresJSON: String = "",
    val isSaved: Boolean = false,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
    val clientTag: String = "",
    val notes: String = "",
    val repeatSeriesID: String? = null,
    /** Attribution: who sent this workout. */
    val sentByName: String? = null,
    val sentFromGymName: String? = null,

    /** Athlete workout lifecycle timestamps. */
    val startedAt: Long? = null,
    val lastLoggedAt: Long? = null,
    val finishedAt: Long? = null,
)
