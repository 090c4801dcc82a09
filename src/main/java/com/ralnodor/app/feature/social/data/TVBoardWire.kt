package com.ralnodor.app.feature.social.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

// TV board wire model.
@Serializable
data class TVBoardWire(
    val state: String = "",
    @SerialName("gym_name") val gymName: String? = null,
    @SerialName("group_name") val groupName: String? = null,
    val workouts: List<JsonElement> = emptyList(),
    val challenges: JsonElement? = null,
)
