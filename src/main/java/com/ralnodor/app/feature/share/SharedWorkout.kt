package com.ralnodor.app.feature.share

import com.ralnodor.app.data.payload.WorkoutPayload
import java.util.UUID

/**
 * A resolved shared workout: its title plus the payload. [openId] is freshly generated for every
 * instance, so two resolutions of the same link are never equal.
 */
class SharedWorkout(
    val title: String,
    val payload: WorkoutPayload,
) {
    /**
     * Part of equals and hashCode, so two instances are never equal even with the same title and
     * payload. This makes remember keys reset for each resolution.
     */
    val openId = UUID.randomUUID().toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SharedWorkout) return false
        if (title != other.title) return false
        if (payload != other.payload) return false
        if (openId != other.openId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + payload.hashCode()
        result = 31 * result + openId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Shared(title=$title, payload=$payload, openId=$openId)"
    }
}
