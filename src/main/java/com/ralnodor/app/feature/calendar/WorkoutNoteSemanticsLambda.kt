package com.ralnodor.app.feature.calendar

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.s_2
import com.ralnodor.app.data.db.WorkoutItemEntity

/** Describes the member's note for accessibility, or maps any item to the captured entity. */
class WorkoutNoteSemanticsLambda(val entity: WorkoutItemEntity, val kind: Int) : (Any?) -> Any {
    /**
     * Any kind other than 0 only checks that the item is a WorkoutItemEntity and returns the
     * captured entity instead.
     */
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> { p1 as SemanticsPropertyReceiver
            s_2.g(p1, "Your note: ${entity.memberNote}") }
        else -> { p1 as WorkoutItemEntity
            entity }
    }
}
