package com.ralnodor.app.feature.workout

import app.data2.AppHooks
import app.data2.WorkoutFull
import app.data2.WorkoutItemFull
import app.workout.report.LiftMetric
import app.workout.report.PRTabResult
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.GroupItem
import com.ralnodor.app.data.model.buildSetRecords
import com.ralnodor.app.data.model.buildStructure
import com.ralnodor.app.data.model.displayName
import com.ralnodor.app.feature.program.hero.HeroWOD
import core.Services

/** The saved PR history a finished session's records are measured against. */
internal object PrDefaults {
    val presenter = Presenter

    object Presenter {
        /** Saved results of [metric], read as the live PR check reads them for [workout]. */
        fun bestFor(workout: WorkoutFull, metric: LiftMetric): List<PRTabResult> =
            PrLookupFunction(workout.shouldRefreshPrs(), AppHooks.prsPresenter, 1)(metric)
    }
}

internal fun previousWorkouts(than: WorkoutFull, history: List<WorkoutFull>): List<WorkoutFull> =
    WorkoutPrUtils.previousWorkouts(than, history)

internal fun WorkoutItemFull.exerciseKey(): String? = WorkoutPrUtils.exerciseKey(this)

internal fun WorkoutItemEntity.completedSets(): List<WorkoutPrUtils.Logged> = WorkoutPrUtils.completedSets(this)

/** Sets of [item] with anything logged: reps, a load or a bodyweight mark. */
internal fun loggedSetCount(item: WorkoutItemEntity): Int = item.buildSetRecords().size

/** The hero WOD one of [full]'s supersets matches, as the session screen detects it; null if none. */
internal fun matchHeroWod(full: WorkoutFull): HeroWOD? {
    val heroes = Services.heroes ?: return null
    if (full.workout.clientTag.isNotEmpty()) return null
    return full.buildStructure().filterIsInstance<GroupItem>().firstNotNullOfOrNull { row ->
        heroes.detect(row.items.map { displayName(it) }, full.workout.notes, full.workout.title)
    }
}

internal fun computeRecords(
    items: List<WorkoutItemFull>,
    earlierItems: List<WorkoutItemFull>,
    tabResults: (LiftMetric) -> List<PRTabResult>,
    day: java.time.LocalDate,
): List<SessionPR> = WorkoutPrUtils.computeRecords(items, earlierItems, tabResults, day)
