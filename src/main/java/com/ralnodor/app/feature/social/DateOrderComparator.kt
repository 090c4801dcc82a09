package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.PublishedWorkout
import app.data2.WorkoutFull
import java.time.LocalDate
import java.time.ZoneId
import kotlin.comparisons.compareValues

// kind 0: workouts by date, oldest first; kind 1: published workouts by day, newest first;
// otherwise: pairs by their date, newest first.
internal fun dateOrderComparator(kind: Int) = Comparator<Any> { a, b ->
    when (kind) {
        // Casts throw if the list holds a different type than the kind expects.
        0 -> { a as WorkoutFull; b as WorkoutFull; compareValues(a.workout.date, b.workout.date) }
        1 -> { a as PublishedWorkout; b as PublishedWorkout
            // Without a scheduled day, the creation instant's date in the device time zone is
            // used, so order can vary by zone.
            val bDate = b.scheduledDay ?: b.created.atZone(ZoneId.systemDefault()).toLocalDate()
            val aDate = a.scheduledDay ?: a.created.atZone(ZoneId.systemDefault()).toLocalDate()
            compareValues(bDate, aDate) }
        else -> compareValues((b as Pair<*, *>).second as LocalDate?, (a as Pair<*, *>).second as LocalDate?)
    }
}
