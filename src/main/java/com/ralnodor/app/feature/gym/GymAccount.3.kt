package com.ralnodor.app.feature.gym

import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymRole
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object GymAccount {

    /**
     * Maps the snake_case keys gym_id and user_id onto camelCase properties; visible only inside
     * GymAccount.
     */
    @Serializable
    private data class StaffRow(
        @SerialName("gym_id") val gymId: String,
        @SerialName("user_id") val userId: String,
        val role: GymRole,
        val status: GymMemberStatus,
    )

}
