package app.gym.model

import com.ralnodor.app.feature.gym.model.GymMemberStatus

/** One undoable roster status change. */
data class UndoableStatusChange(
    val gymId: String,
    val userId: String,
    val name: String,
    val previousStatus: GymMemberStatus,
    val newStatus: GymMemberStatus,
)
