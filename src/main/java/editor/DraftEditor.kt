package editor

import app.data2.WorkoutFull
import app.data2.WorkoutItemFull
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.db.WorkoutItemEntity

/**
 * The workout being built, kept as editable rows until it is saved: the workout row, its items,
 * its superset groups and the exercises the items use, by exercise id.
 */
class DraftEditor(
    workout: WorkoutEntity,
    val items: MutableList<WorkoutItemEntity>,
    val groups: MutableList<SupersetGroupEntity>,
    val exercises: MutableMap<String, ExerciseEntity>,
) {
    private var current: WorkoutEntity = workout

    val workout: WorkoutEntity get() = current

    fun setWorkout(workout: WorkoutEntity) {
        current = workout
    }

    /** Replaces the item with [id] by [change] of it; an unknown id changes nothing. */
    fun updateItem(id: String, change: (WorkoutItemEntity) -> WorkoutItemEntity) {
        val i = items.indexOfFirst { it.id == id }
        if (i >= 0) items[i] = change(items[i])
    }

    /** Replaces the superset group with [id] by [change] of it; an unknown id changes nothing. */
    fun updateGroup(id: String, change: (SupersetGroupEntity) -> SupersetGroupEntity) {
        val i = groups.indexOfFirst { it.id == id }
        if (i >= 0) groups[i] = change(groups[i])
    }

    /** Puts items and groups back in their order after edits renumbered them. */
    fun refresh() {
        items.sortBy { it.order }
        groups.sortBy { it.order }
    }

    /** The draft as a loaded workout: each item with its exercise, when the draft knows it. */
    fun snapshot(): WorkoutFull = WorkoutFull(
        current,
        items.map { WorkoutItemFull(it, it.exerciseId?.let(exercises::get)) },
        groups.toList(),
    )
}
