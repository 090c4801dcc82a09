/*
 * Pairs one workout item with the exercise whose id equals its exerciseId; the exercise is null
 * when none matches.
 */
package app.data2

import androidx.room.Embedded
import androidx.room.Relation
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.db.WorkoutItemEntity

data class WorkoutItemFull(
    @Embedded
    val item: WorkoutItemEntity,
    @Relation(parentColumn = "exerciseId", entityColumn = "id")
    val exercise: ExerciseEntity?,
)
