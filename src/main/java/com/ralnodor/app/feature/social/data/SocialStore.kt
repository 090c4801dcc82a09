package com.ralnodor.app.feature.social.data

import com.ralnodor.app.backend.Backend
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object SocialStore
{
    // Serial names map the snake_case keys starts_on and ends_on; metric keeps its name.
    @Serializable
    private data class LiftChallengeRow(val metric: String, @SerialName("starts_on") val startsOn: String, @SerialName("ends_on") val endsOn: String)

    @JvmField internal val challengesFlow = MutableStateFlow<List<SocialSpace>>(emptyList())
    val challenges: StateFlow<List<SocialSpace>> = challengesFlow.asStateFlow()
    fun findSpace(gymId: String, groupId: String?, spaces: List<SocialSpace>): SocialSpace? = spaces.firstOrNull {
        // Both ids compare case-insensitively, and a null groupId matches only a space whose
        // groupId is null.
        it.gymId.equals(gymId, ignoreCase = true)
            && it.groupId?.lowercase() == groupId?.lowercase()
    }

    @Volatile var lastPair: Pair<*, *>? = null
    val countFlow = MutableStateFlow(0)
    val count: StateFlow<Int> = countFlow.asStateFlow()

    /** Active lift challenge date ranges by metric, as (startsOn, endsOn).
     * Replaced by [refresh]; [emptyMap] when signed out or when there are no
     * spaces. A failed challenge read keeps the previous map. */
    @Volatile
    var metricRanges: Map<String, Pair<String, String>> = emptyMap()

    suspend fun refresh() {
        // A failed spaces read returns here and leaves challenges, ranges and the push flag as
        // they were.
        val list = runCatching { LiveSocialBackend.spaces() }.getOrNull() ?: return
        // This is checked after the read, so a sign-out that happens while it runs still clears
        // the state.
        if (Backend.accessToken == null) {
            challengesFlow.value = emptyList()
            metricRanges = emptyMap()
            ActivityPushSender.enabled = false
            return
        }
        challengesFlow.value = list
        // Pushes stay enabled only while the user has at least one space.
        ActivityPushSender.enabled = list.isNotEmpty()
        if (list.isEmpty()) {
            metricRanges = emptyMap()
            return
        }

        // Overwrite on success only; a failed read (null) keeps the previous ranges.
        loadLiftChallenges()?.let { metricRanges = it }
    }

    /** Active lift challenges by metric → (startsOn, endsOn). Returns an empty
     * map when signed out and `null` when the read fails, so the caller keeps
     * the previous map. */
    private suspend fun loadLiftChallenges(): Map<String, Pair<String, String>>? {
        if (Backend.accessToken == null) return emptyMap()
        val active = runCatching {
            val jarr = Supa.rpcEmpty("my_lift_challenges")
            Supa.decodeRows(jarr, LiftChallengeRow.serializer())
        }.getOrNull() ?: return null
        // If two rows share a metric, the later row's date range wins.
        return active.associate { it.metric to (it.startsOn to it.endsOn) }
    }
}
