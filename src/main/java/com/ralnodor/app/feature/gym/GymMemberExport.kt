/*
 * Holds the serializable data the gym member export reads and writes: an ExportChoice naming which
 * columns to output and which member statuses to keep, plus group membership and gym_members rows
 * decoded from snake_case fields. Its defaults and cleaned() both check against
 * GymMemberExporter's headerKeys and exportChoices.
 */
package com.ralnodor.app.feature.gym

import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymMembershipEndedBy
import com.ralnodor.app.feature.gym.model.GymRemovalReason
import com.ralnodor.app.feature.gym.model.GymRole
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object GymMemberExport {

    /** A chosen subset of member columns plus a status filter. */
    @Serializable
    data class ExportChoice(
        val columns: List<String> = GymMemberExporter.headerKeys,
        val include: String = "all"
    ) {
        fun cleaned(): ExportChoice {
            // Unknown column names are dropped and the result follows headerKeys order; for
            // example, columns [b, x, a] against headerKeys [a, b, c] gives [a, b].
            val cols = GymMemberExporter.headerKeys.filter { it in columns }
            // An include value that is not the first element of any exportChoices pair falls back
            // to "all".
            val inc = if (GymMemberExporter.exportChoices.any { it.first == include }) include else "all"
            return copy(columns = cols, include = inc)
        }
        /**
         * "active" keeps only Active and "past" only Removed; any other value, including "all",
         * keeps every status.
         */
        fun includes(status: GymMemberStatus): Boolean = when (include) {
            "active" -> status == GymMemberStatus.Active
            "past" -> status == GymMemberStatus.Removed
            else -> true
        }
    }

    /** Group membership row: group id and user id. */
    @Serializable
    internal data class GroupMemberRow(
        @SerialName("group_id") val groupId: String,
        @SerialName("user_id") val userId: String
    )

    /** One gym_members row as the export reads it. */
    @Serializable
    internal data class MemberRow(
        @SerialName("user_id") val userId: String,
        val role: GymRole,
        val status: GymMemberStatus,
        @SerialName("joined_at") val joinedAt: String? = null,
        @SerialName("removal_reason") val removalReason: GymRemovalReason? = null,
        @SerialName("ended_by") val endedBy: GymMembershipEndedBy? = null
    )
}
