package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.ChatMessage
import com.ralnodor.app.feature.social.data.ConnectedTV
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.TVChallenges
import com.ralnodor.app.feature.social.data.WorkoutPayload

// The social demo screens' sample content, as SocialSampleData builds it once per process.

@Suppress("UNCHECKED_CAST")
internal val demoChatMessages: List<ChatMessage> get() = SocialSampleData.posts as List<ChatMessage>

@Suppress("UNCHECKED_CAST")
internal val demoTVs: List<ConnectedTV> get() = SocialSampleData.connectedTvs as List<ConnectedTV>

internal val demoChallenges: TVChallenges get() = SocialSampleData.tvChallenges

internal val demoWorkout: PublishedWorkout get() = SocialSampleData.publishedWorkout

/**
 * One exercise of the demo workout: [seconds] makes it a timed movement, [supersetId] and [blockId]
 * place it, and [loadType] is its weight mode (such as "bodyweight").
 */
internal fun demoItem(
    name: String,
    section: String,
    order: Int,
    sets: Int,
    reps: Int,
    weight: Double? = null,
    supersetId: String? = null,
    blockId: String? = null,
    seconds: Int? = null,
    loadType: String? = null,
) = WorkoutPayload.ItemPayload(
    exerciseName = name,
    section = section,
    order = order,
    sets = sets,
    reps = reps,
    weight = weight,
    weightMode = loadType,
    repsMode = if (seconds != null) "time" else null,
    durationSeconds = seconds,
    groupId = supersetId,
    blockId = blockId,
)
