package com.ralnodor.app.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of personal_records: an exercise's best loads for 1, 2, 3 and 5 reps. */
@Entity(tableName = "personal_records")
data class PersonalRecordEntity(
    @PrimaryKey val id: String,
    val exerciseId: String,
    val exerciseName: String,
    val oneRepMax: Double? = null,
    val twoRepMax: Double? = null,
    val threeRepMax: Double? = null,
    val fiveRepMax: Double? = null,
    val unit: String,
    val updatedAt: Long,
)
