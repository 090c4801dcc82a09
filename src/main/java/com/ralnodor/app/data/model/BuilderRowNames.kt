package com.ralnodor.app.data.model

import app.data2.WorkoutFull
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WorkoutEntity

/* Function forms the workout builder reads its rows and titles through. */

/** The block's title within its workout ([getBlockTitle]): its name, or "Block n" when unnamed. */
fun blockName(workout: WorkoutEntity, block: WorkoutBlock): String = workout.getBlockTitle(block)

/** The main-section units (single items and superset groups) that can be grouped into blocks ([buildStructure]). */
fun blockRows(full: WorkoutFull): List<OrderedLabeled> = full.buildStructure()

/** A superset's title, numbered by number(group id); e.g. the third superset reads "Superset 3". */
fun supersetTitle(full: WorkoutFull, group: SupersetGroupEntity, number: (String) -> Int): String =
    "Superset ${number(group.id)}"

/** One sentence counting the workout's exercises, e.g. "4 exercises."; null when it has none. */
fun summaryLine(full: WorkoutFull): String? {
    val count = full.items.size
    if (count == 0) return null
    return if (count == 1) "1 exercise." else "$count exercises."
}
