/*
 * Fetches leaderboard data through Supabase RPCs and reads the viewer's leaderboard privacy from
 * the gym_members table. board and tests share one pattern: a non-null group selects the group
 * RPC, otherwise the gym RPC, and the decoded rows are returned as a list. myPrivacy needs
 * Backend.accessToken and a matching membership row, and returns a default MyPrivacy when either
 * is missing. When the row exists, its three visibility flags are folded into a single Choice.
 */
package com.ralnodor.app.feature.social.data

import com.ralnodor.app.backend.Backend
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Leaderboard and privacy-preference types.
 */
object LeaderboardApi {

    /** Who can see the member's best scores. */
    enum class Choice(val wire: String, val title: String, val detail: String) {
        Gym("gym", "Whole gym", "Your best results show on the gym board and your group boards."),
        Groups("groups", "My groups only", "Your best results show on your group boards, not the gym board."),
        Coaches("coaches", "Just my coaches", "You're on no board. Your coaches and owner can still see your results."),
    }

    /** A member's leaderboard settings; every column is optional and defaults to null. */
    @Serializable
    private data class MembershipRow(
        @SerialName("show_on_leaderboard") val showOnLeaderboard: Boolean? = null,
        @SerialName("show_in_groups") val showInGroups: Boolean? = null,
        @SerialName("share_scores") val shareScores: Boolean? = null,
        @SerialName("hidden_metrics") val hiddenMetrics: List<String>? = null,
    )


    /** `gym_leaderboard` / `group_leaderboard` RPC → the board rows for the metric. */
    suspend fun board(gym: String, group: String?, metric: String): List<BoardRow> =
        SupabaseQueries.decodeRows(
            if (group == null) {
                /**
                 * Ids are lowercased before sending, so mixed-case input reaches the RPC in one
                 * form; p_since is always given as null here.
                 */
                SupabaseQueries.rpc("gym_leaderboard", buildJsonObject {
                    put("p_gym", gym.lowercase())
                    put("p_metric", metric)
                    putOptionalString("p_since", null)
                })
            } else {
                SupabaseQueries.rpc("group_leaderboard", buildJsonObject {
                    put("p_group", group.lowercase())
                    put("p_metric", metric)
                    putOptionalString("p_since", null)
                })
            },
            BoardRow.serializer(),
        )

    /** `gym_leaderboard_metrics` / `group_leaderboard_metrics` RPC → the picker's metrics. */
    suspend fun tests(gym: String, group: String?): List<BoardMetric> =
        SupabaseQueries.decodeRows(
            if (group == null) {
                // Uses the same gym/group switch as board but sends no metric, and decodes the
                // result as the metrics the picker offers.
                SupabaseQueries.rpc("gym_leaderboard_metrics", buildJsonObject {
                    put("p_gym", gym.lowercase())
                    putOptionalString("p_since", null)
                })
            } else {
                SupabaseQueries.rpc("group_leaderboard_metrics", buildJsonObject {
                    put("p_group", group.lowercase())
                    putOptionalString("p_since", null)
                })
            },
            BoardMetric.serializer(),
        )

    /** The viewer's leaderboard-privacy settings for *their* membership. */
    suspend fun myPrivacy(gymId: String): MyPrivacy {
        // Backend.accessToken is the value matched against user_id; with no token the query is
        // skipped and defaults are returned.
        val uid = Backend.accessToken ?: return MyPrivacy()
        val result = SupabaseQueries.client().from("gym_members").select {
            filter { eq("gym_id", gymId); eq("user_id", uid) }
        }
        // Only the first decoded row is used, so an empty result leads to the default MyPrivacy.
        val row: MembershipRow? = SupabaseQueries.decodeRows(result.data, MembershipRow.serializer()).firstOrNull()
        if (row == null) return MyPrivacy()
        // Null counts as on: showOnLeaderboard null or true gives Gym; false with showInGroups
        // true gives Groups; false with showInGroups null or false gives Coaches.
        val visibility = when {
            (row.showOnLeaderboard != false) -> Choice.Gym
            (row.showInGroups == true) -> Choice.Groups
            else -> Choice.Coaches
        }
        // shareScores is true unless the column is false, and a null hiddenMetrics becomes an
        // empty set, with toSet collapsing any duplicates.
        return MyPrivacy(
            choice = visibility,
            shareScores = row.shareScores != false,
            hiddenMetrics = (row.hiddenMetrics ?: emptyList()).toSet(),
        )
    }
}
