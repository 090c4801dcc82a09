package com.ralnodor.app.feature.workout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Backend sync for block scores. */
internal object BlockScoreBackend {
    /** Scope for background score syncs and activity pushes. */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Reset by [sendActivityPushes] once its delay has passed. */
    internal var activityPushSent = false

    /** One block score row as sent to the backend (snake_case). */
    @Serializable
    internal data class ScoreRow(
        @SerialName("workout_id") val workoutId: String,
        @SerialName("user_id") val userId: String,
        @SerialName("block_id") val blockId: String,
        val kind: String,
        @SerialName("primary_value") val primary: Double,
        val extra: Int,
        @SerialName("load_unit") val loadUnit: String?,
        val scaled: Boolean,
        @SerialName("logged_at") val loggedAt: String,
        @SerialName("client_updated_at") val clientUpdatedAt: String,
    )

    /** Bump count and bumped state returned when toggling a bump. */
    @Serializable
    internal data class BumpResult(val bumps: Int, val bumped: Boolean)

    /** Block id of an existing score row. */
    @Serializable
    internal data class Existing(@SerialName("block_id") val blockId: String)
}
