/*
 * Builds everything needed to share one workout: it loads the workout and the saved history, sums
 * sets, reps and volume over the working items, and turns each item into a display line. It then
 * adds the heaviest barbell set, a body-part split, the owner's name and PRs. PRs compare this
 * session's best weight for each rep target against earlier local sets with the same client tag
 * plus optional presenter history, with units converted first. The placeholder fields of the first
 * WorkoutShareContent are filled by copy, and ShareAssets are then loaded from the application
 * context for that final content.
 */
@file:JvmName("ShareWorkoutScreenKt")
@file:JvmMultifileClass
package com.ralnodor.app.feature.share

import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.PendingCallbacks
import com.ralnodor.app.data.model.Equipment
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.data.model.RepsMode
import com.ralnodor.app.data.model.flattenGroups
import com.ralnodor.app.data.model.getWarmupItems
import com.ralnodor.app.data.model.getCompletedLoad
import com.ralnodor.app.data.model.getCompletedOrPlannedReps
import com.ralnodor.app.data.model.getCompletedReps
import com.ralnodor.app.data.model.getExerciseName
import com.ralnodor.app.data.model.getPlannedWeight
import com.ralnodor.app.data.model.getRepsMode
import com.ralnodor.app.data.model.getRepsSummary
import com.ralnodor.app.data.model.getTargetLabel
import com.ralnodor.app.data.model.hasBarbellLoads
import com.ralnodor.app.data.model.hasCompletedLoad
import com.ralnodor.app.data.model.isSkippedOnly
import com.ralnodor.app.data.model.isWeighted
import com.ralnodor.app.data.model.usesSupportedUnit
import com.ralnodor.app.data.model.parseLoadUnit
import com.ralnodor.app.feature.workout.WorkoutPrUtils
import app.data2.AppHooks
import app.data2.WorkoutFull
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max

// ──────────────────────────────────────────────
// Data loading
// ──────────────────────────────────────────────

internal suspend fun loadWorkoutShare(
    workoutId: String,
    context: android.content.Context,
): Pair<WorkoutFull, Pair<WorkoutShareContent, ShareAssets>> {
    // error() throws IllegalStateException with this message, so a missing workout fails the whole
    // load before any history is read.
    val workout = AppContainer.workouts.getWorkoutById(workoutId)
        ?: error("This workout isn't on this phone anymore.")
    val history = AppContainer.workouts.getSavedWorkouts()
    // Prefer the user id from the hook; fall back to the gym display name.
    val myName = AppHooks.userIdProvider?.invoke()
        ?: (PendingCallbacks.pendingState.value as com.ralnodor.app.backend.GymContext?)?.displayName
    val workoutTitle = workout.workout.title.ifEmpty { "Workout" }
    // Checked in order: sender plus gym (unless the gym is "shared-link"), sender alone, client
    // tag, otherwise no byline.
    val byline = when {
        workout.workout.sentByName != null &&
            workout.workout.sentFromGymName != null &&
            workout.workout.sentFromGymName != "shared-link" ->
            "From ${workout.workout.sentByName} · ${workout.workout.sentFromGymName}"
        workout.workout.sentByName != null -> "From ${workout.workout.sentByName}"
        workout.workout.clientTag.isNotEmpty() -> workout.workout.clientTag
        else -> null
    }
    // Warmup items stand in only when there are no grouped items; skipped-only items are dropped
    // unless that would leave the list empty.
    val items0 = workout.flattenGroups().ifEmpty { workout.getWarmupItems() }
    val workingItems0 = items0.filterNot { it.item.isSkippedOnly }.ifEmpty { items0 }
    // Volume only counts items in this unit, so in a mixed kg/lb workout the other unit's sets add
    // sets and reps but no volume; "lb" is the default when no weighted item uses a supported
    // unit.
    val shareUnit = workingItems0.firstOrNull { it.item.isWeighted && it.item.usesSupportedUnit }?.item?.weightUnit ?: "lb"
    var totalSets = 0; var totalReps = 0; var totalVolume = 0.0
    for (pw in workingItems0) {
        val p = pw.item
        val cs = max(p.completedWeights.size, p.completedReps.size)
        val loggedLoadCount = (0 until cs).count { p.hasCompletedLoad(it) || p.getCompletedReps(it) != null }
        // Takes the largest of the planned sets, the logged sets and 1 for a completed item; e.g.
        // 3 planned, 2 logged, completed gives 3.
        val setCount = max(p.sets, max(loggedLoadCount, if (p.isCompleted) 1 else 0))
        for (i in 0 until setCount) {
            // For completed weighted items, sets without a logged load are not counted at all, not
            // even their reps.
            if (p.isCompleted && p.isWeighted && !p.hasCompletedLoad(i)) continue
            totalSets++
            val reps = if (p.getRepsMode() == RepsMode.Reps) p.getCompletedOrPlannedReps(i) else null
            totalReps += reps ?: 0
            // Volume = Σ weight × reps at this set index, only for sets logged in the share unit.
            val wGap = p.getCompletedLoad(i) ?: if (loggedLoadCount > 0) null else p.getPlannedWeight(i)
            if (p.isWeighted && p.usesSupportedUnit && p.weightUnit == shareUnit && wGap != null && reps != null && reps > 0) {
                totalVolume += wGap * reps
            }
        }
    }
    val initial = WorkoutShareContent(
        title = workoutTitle, date = java.time.LocalDate.ofEpochDay(workout.workout.date),
        notes = workout.workout.notes.trim(), byline = byline,
        lines = workingItems0.map { pw ->
            val i = pw.item
            val anyLogged = (0 until max(i.completedWeights.size, i.completedReps.size))
                .any { i.hasCompletedLoad(it) || i.getCompletedReps(it) != null }
            // Highest positive logged weight; the planned weight only for an untouched,
            // uncompleted item; otherwise null, which leaves the line without a load.
            val maxW = i.completedWeights.filter { it > 0.0 }.maxOrNull() ?: if (!i.isCompleted && !anyLogged) i.weight else null
            ShareLine(
                name = getExerciseName(pw),
                detail = i.getRepsSummary() ?: i.getTargetLabel(),
                load = if (i.isWeighted && maxW != null) {
                    val v = maxW.toDouble()
                    // Whole numbers without decimals, everything else with one decimal place.
                    val text = if (v.isInfinite() || v.isNaN()) {
                        "0"
                    } else if (v == floor(v) && abs(v) < 1e15) {
                        v.toLong().toString()
                    } else {
                        String.format(Locale.US, "%.1f", v)
                    }
                    "$text ${i.weightUnit}"
                } else null,
                clipName = pw.exercise?.name,
            )
        },
        totalSets = totalSets, totalReps = totalReps, volume = totalVolume, unit = shareUnit,
        topSet = null, prs = emptyList(), bodyParts = emptyList(), athleteName = null,
    )
    // Fun facts — what made this session notable vs. this lift's own history.
    val w = workout.workout
    val topSet = if (hasBarbellLoads(workout)) {
        var best: TopSet? = null
        for (pw in items0) {
            if (pw.item.isSkippedOnly) continue
            if (pw.exercise?.equipment != Equipment.Barbell || !pw.item.isWeighted || !pw.item.usesSupportedUnit) continue
            // At least one index is checked, even when sets and logged weights are both zero.
            for (i in 0 until max(pw.item.sets, max(pw.item.completedWeights.size, 1))) {
                val load = pw.item.getCompletedLoad(i) ?: continue
                // Only a strictly heavier load replaces the best, so ties keep the earlier set and
                // loads of 0 or less are never picked.
                if (!(load <= (best?.weight ?: 0.0))) {
                    best = TopSet(getExerciseName(pw), load, pw.item.getCompletedOrPlannedReps(i), pw.item.weightUnit)
                }
            }
        }
        best
    } else null
    val bp = buildMap<com.ralnodor.app.data.model.BodyPart, Int> {
        for (pw in items0) {
            // Only an exercise's first body part is counted, weighted by max(sets, 1).
            val part = pw.exercise?.bodyParts?.firstOrNull() ?: continue
            put(part, (get(part) ?: 0) + max(pw.item.sets, 1))
        }
    }
    val bpTotal = bp.values.sum().toDouble()
    // Shares are fractions of all counted sets, e.g. 6 chest and 3 back become 0.667 and 0.333,
    // largest first.
    val bodyParts = bp.entries.sortedByDescending { it.value }
        .map { (part, count) -> BodyPartShare(part, if (bpTotal > 0) count / bpTotal else 0.0) }
    // Callout box: use the user's name only for the user's OWN workouts (not tagged shares).
    val calloutOwnerName: String? = if (w.clientTag.isEmpty() && myName != null) myName.trim().takeIf { it.isNotEmpty() } else null
    // PRs the athlete set here — per-metric maxes compared against their own earlier saved history.
    val myPrior = history.filter { it.workout.isSaved && it.workout.clientTag == w.clientTag && it.workout.id != w.id && (it.workout.date < w.date || (it.workout.date == w.date && it.workout.createdAt < w.createdAt)) }
    // Only completed items from earlier workouts can set the bar to beat.
    val myPriorItems = myPrior.flatMap { it.flattenGroups() }.filter { it.item.isCompleted }
    val todayDate = java.time.LocalDate.now(java.time.ZoneId.systemDefault())
    // A workout dated in the future is treated as today, so presenter points from today still
    // count as earlier.
    val sessionDate = java.time.LocalDate.ofEpochDay(w.date).let { if (it.isBefore(todayDate)) it else todayDate }
    val sessionItems = workout.flattenGroups().filter { it.item.isCompleted }
    // The PR presenter's history only counts for the user's own, untagged workouts.
    val presenter = if (w.clientTag.isEmpty()) AppHooks.prsPresenter?.takeIf { it.isDataLoaded } else null

    // Earlier values are converted into the unit of the current item before comparing.
    val cands = ArrayList<PrCandidate>()
    run {
        // Each exercise key (id, else name snapshot) is judged once; items with neither key are
        // skipped.
        val judged = mutableSetOf<String>()
        for (pwI in sessionItems) {
            val i = pwI.item
            if (!i.isWeighted || !i.usesSupportedUnit) continue
            val key = pwI.exercise?.id ?: i.exerciseNameSnapshot ?: continue
            if (!judged.add(key)) continue
            // Only session items in the same unit as the first one seen are pooled, so the session
            // best never mixes units.
            val sameEx = sessionItems.filter { (it.exercise?.id ?: it.item.exerciseNameSnapshot) == key && it.item.weightUnit == i.weightUnit }
            val priorEx = myPriorItems.filter { (it.exercise?.id ?: it.item.exerciseNameSnapshot) == key }
            for (metric in WorkoutPrUtils.repTargets) {
                val m = metric.toInt()
                // Rep targets where this session has no qualifying set are skipped.
                val mine = sameEx.mapNotNull { WorkoutPrUtils.bestSetForReps(it.item, m)?.weight }.maxOrNull() ?: continue
                val priorLocal = priorEx.mapNotNull { prior ->
                    val value = WorkoutPrUtils.bestSetForReps(prior.item, m)?.weight ?: return@mapNotNull null
                    val parsedPriorUnit = parseLoadUnit(prior.item.weightUnit)
                    val parsedCurrentUnit = parseLoadUnit(i.weightUnit)
                    var inCurrent = value
                    // 0.45359237 is kilograms per pound, and any unit not parsed as Kg is treated
                    // as pounds; e.g. an earlier 100 kg compared to a lb item becomes about
                    // 220.46.
                    if (parsedPriorUnit != parsedCurrentUnit) {
                        if (parsedPriorUnit != com.ralnodor.app.data.model.LoadUnit.Kg) inCurrent *= 0.45359237
                        if (parsedCurrentUnit != com.ralnodor.app.data.model.LoadUnit.Kg) inCurrent /= 0.45359237
                    }
                    inCurrent
                }
                val prMetric = presenter?.findMetric(m, getExerciseName(pwI))
                // Presenter values are read as kilograms and divided into pounds unless the
                // current item is in kg.
                val priorCT = if (presenter == null || prMetric == null) emptyList() else presenter.loadHistory(prMetric.key).mapNotNull { point ->
                    val weight = if (parseLoadUnit(i.weightUnit) == com.ralnodor.app.data.model.LoadUnit.Kg) point.value else point.value / 0.45359237
                    // Exclude this day's own logged record (epsilon match) and anything later.
                    if ((point.day == sessionDate && abs(weight - mine) < 0.05) || point.day.isAfter(sessionDate)) null else weight
                }
                // Best earlier value from local sets plus the presenter's history.
                val priorFull = (priorLocal + priorCT).maxOrNull()
                // Counts as a PR with no earlier value or when beating it by more than 0.01; e.g.
                // 100.005 against 100 does not.
                val isPr = priorFull == null || !(mine <= priorFull + 0.01)
                if (!isPr) continue
                cands.add(PrCandidate(getExerciseName(pwI), m, mine, i.weightUnit, priorFull))
            }
        }
    }

    // Candidates with no earlier value are dropped, so a first-ever lift never shows as a PR; the
    // label reads like "5RM".
    val prs = cands.mapNotNull { c ->
        c.prior?.let {
            SharePR(c.name, "${c.metric}RM", "${formatMetricValue(c.value)} ${c.unit}", "Was ${formatMetricValue(it)} ${c.unit}")
        }
    }

    // copy keeps the totals and lines from the first pass and replaces only the four placeholder
    // fields.
    val content = initial.copy(topSet = topSet, prs = prs, bodyParts = bodyParts, athleteName = calloutOwnerName)
    val app = context.applicationContext
    // Assets are built from the final content, not from the first pass, so they include the PRs
    // and top set.
    return workout to (content to ShareAssets.load(app, content))
}
