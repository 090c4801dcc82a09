package com.ralnodor.app.feature.gym

import com.ralnodor.app.feature.gym.model.GymMemberStatus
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
            // Result follows headerKeys order, not the caller's. Unknown keys are dropped,
            // duplicates collapse, and no matches leaves the list empty.
            val cols = GymMemberExporter.headerKeys.filter { it in columns }
            // An include value not listed in exportChoices becomes "all".
            val inc = if (GymMemberExporter.exportChoices.any { it.first == include }) include else "all"
            return copy(columns = cols, include = inc)
        }
        /**
         * Any value other than "active" or "past" accepts every status.
         */
        fun includes(status: GymMemberStatus): Boolean = when (include) {
            "active" -> status == GymMemberStatus.Active
            "past" -> status == GymMemberStatus.Removed
            else -> true
        }
    }

    /** Group membership row: group id and user id. */
    @Serializable
    private data class GroupMemberRow(
        @SerialName("group_id") val groupId: String,
        @SerialName("user_id") val userId: String
    )
}
