/*
 * Room row for the superset_groups table, also serializable; id defaults to
 * FieldElement.randomUuid() when not given.
 */
package com.ralnodor.app.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.FieldElement
import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "superset_groups")
data class SupersetGroupEntity(
    @PrimaryKey val id: String = FieldElement.randomUuid(),
    val workoutId: String,
    val order: Int = 0,
    val blockID: String? = null
)
