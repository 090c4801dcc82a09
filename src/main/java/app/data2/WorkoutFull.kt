/*
 * Room relation result: one workouts row plus every workout_items row whose workoutId equals its
 * id, each loaded as WorkoutItemFull, and its superset groups matched the same way.
 */
package app.data2

import androidx.room.Embedded
import androidx.room.Relation
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity

data class WorkoutFull(
    @Embedded
    val workout: WorkoutEntity,
    @Relation(
        entity = WorkoutItemEntity::class, parentColumn = "id", entityColumn = "workoutId"
    )
    val items: List<WorkoutItemFull>,
    @Relation(parentColumn = "id", entityColumn = "workoutId")
    val supersetGroups: List<SupersetGroupEntity>,
)
