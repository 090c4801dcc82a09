/*
 * Runs one of six session actions as a no-argument callback, picking the action by caseIndex and
 * casting the three untyped constructor arguments to the types that action expects. Which argument
 * holds which object differs per case, and the casts happen only when the callback is invoked. The
 * actions start plan generation on a coroutine, stop a session, raise a flag after a haptic,
 * delete a plan locally and queue the deletion, open a session, and build a plan from a session's
 * recorded entries plus its unmeasured steps.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.model.PerformanceSessionPlan
import com.ralnodor.app.feature.prs.model.PerformanceSessionStep
import com.ralnodor.app.feature.prs.ui.HapticHelper
import app.data2.AppHooks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import util.randomUuid
import java.util.Locale

class SessionPlanTask(
    val caseIndex: Int,
    val scopeOrOwner: Any,
    val stateHolder: Any,
    val payload: Any
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            // The flag is set before the launch, so it is already true when the coroutine starts;
            // generateSessionPlanFromHistory receives the same holder.
            0 -> {
                (stateHolder as MutableState<Boolean>).value = true
                (scopeOrOwner as CoroutineScope).launch { generateSessionPlanFromHistory(payload as String, stateHolder) }
            }

            1 -> {
                (scopeOrOwner as FocusManager).clearFocus()
                val sess = stateHolder as PerformanceSession
                PerformanceSessionStore.stopSession(sess.id)
                // Skipped when the hook is null; the completion callback runs either way.
                AppHooks.onSessionStopped?.invoke()
                (payload as () -> Unit).invoke()
            }

            // Haptic, focus clearing and the flag are all synchronous, so they happen in this
            // order within the click.
            2 -> {
                (scopeOrOwner as HapticHelper).performHaptic(3)
                (payload as FocusManager).clearFocus()
                (stateHolder as MutableState<Boolean>).value = true
            }

            3 -> {
                val planId = (scopeOrOwner as PerformanceSessionPlan).id
                val athleteId = PerformanceSessionStore.ensureAthleteId()
                // Without an athlete id nothing is removed or queued, but the reject haptic and
                // the completion callback still run.
                if (athleteId != null) {
                    val snapshot = PerformanceSessionStore.mutableState.value
                    // The store's state is replaced with a copy rather than changed in place, so
                    // observers see a new value; ids are compared ignoring case, matching the
                    // lower-cased key in deletedPlanTimes.
                    PerformanceSessionStore.mutableState.value = snapshot.copy(
                        plans = snapshot.plans.filterNot { it.id.equals(planId, ignoreCase = true) }
                    )
                    // Deletion time per plan id, keyed in lower case
                    PerformanceSessionStore.deletedPlanTimes[planId.lowercase(Locale.ROOT)] = System.currentTimeMillis()
                    // The queued delete follows the local removal, so the plan disappears before
                    // the operation is processed.
                    PerformanceSessionStore.enqueueOperation(PerformanceSessionStore.Operation.DeletePlan(planId))
                }
                (stateHolder as HapticHelper).performRejectHaptic()
                (payload as () -> Unit).invoke()
            }

            4 -> {
                (stateHolder as MutableState<Boolean>).value = false
                (scopeOrOwner as SessionCallbacks).onOpenSession(payload as PerformanceSession)
            }

            else -> {
                (stateHolder as MutableState<Boolean>).value = false
                // Builds one plan step per metric key, ordered by first recorded use, with counts
                // summed from entries and unmeasured steps.
                val sess = scopeOrOwner as PerformanceSession
                val entries = PerformanceSessionStore.entriesForSession(sess)
                val orderedKeys = mutableListOf<String>()
                val counts = mutableMapOf<String, Int>()
                val metrics = mutableMapOf<String, PerformanceMetric>()

                entries.forEach { entry ->
                    val key = entry.metricKey
                    // Counts doubles as the seen set, so a key enters orderedKeys once, at its
                    // first entry.
                    if (key !in counts) {
                        orderedKeys += key
                    }
                    counts[key] = (counts[key] ?: 0) + 1
                    // A later entry overwrites the metric, so the last entry's metric for each key
                    // is used.
                    metrics[key] = entry.metric
                }

                // Unmeasured steps are added before the first key that a later step of the session uses
                sess.steps.forEachIndexed { index, step ->
                    val unmeasured = sess.unmeasuredCount(step)
                    if (unmeasured > 0) {
                        val key = step.metricKey
                        // A key already recorded keeps its position and only has its count raised
                        // below.
                        if (key !in counts) {
                            val futureKeys = sess.steps.drop(index + 1)
                                .map { it.metricKey }
                                .toSet()
                            // Example: entries A, B, A give [A, B] with A=2, B=1; steps [C with 2
                            // unmeasured, B] give futureKeys {B}, index 1, so the order becomes
                            // [A, C, B] with C=2.
                            val insertIndex = orderedKeys.indexOfFirst { it in futureKeys }
                            if (insertIndex >= 0) {
                                orderedKeys.add(insertIndex, key)
                            } else {
                                // When no later step's key is already ordered, the unmeasured key
                                // goes at the end.
                                orderedKeys.add(key)
                            }
                            metrics[key] = step.metric
                        }
                        counts[key] = (counts[key] ?: 0) + unmeasured
                    }
                }

                // Keys without a stored metric are dropped rather than producing a step; each step
                // gets a new id.
                val planSteps = orderedKeys.mapNotNull { key ->
                    val metric = metrics[key] ?: return@mapNotNull null
                    val count = counts[key] ?: 1
                    PerformanceSessionStep.create(metric, count, randomUuid())
                }
                // With no entries and no unmeasured steps the list is empty, and null is written
                // to the payload state.
                val generatedPlan = if (planSteps.isNotEmpty()) {
                    PerformanceSessionPlan(
                        id = randomUuid(),
                        athleteId = sess.athleteId,
                        name = sess.name,
                        steps = planSteps
                    )
                } else {
                    null
                }
                (payload as MutableState<PerformanceSessionPlan?>).value = generatedPlan
            }
        }
    }
}
