package com.ralnodor.app.data.model

import app.data2.WorkoutFull
import app.data2.WorkoutItemFull

/**
 * The items after the main work: those in neither the warmup nor the main section, in order.
 * Workouts hold only warmup and main sections, so this is empty for them.
 */
fun finisherItems(full: WorkoutFull): List<WorkoutItemFull> =
    full.items.filter { it.item.workoutSection != WorkoutSection.Warmup && it.item.workoutSection != WorkoutSection.Main }
        .sortedBy { it.item.order }
