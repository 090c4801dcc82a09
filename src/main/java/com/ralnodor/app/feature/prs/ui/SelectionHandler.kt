/*
 * Turns the argument of a selection callback into updates of shared state. The three fields are
 * typed Any? and cast per kind. The secondary constructors reorder their arguments into the
 * primary one: the PerformanceAthlete form gives kind 2 and the PrsEntryState form gives kind 0.
 * Kinds 1 and 3 come only from the primary constructor.
 */
package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.data.PerformanceState
import com.ralnodor.app.feature.prs.model.HeroWODVersion
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceCatalogRepository
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import androidx.compose.runtime.MutableState

// Kind 0: athlete picked by id | Kind 1: Hero WOD version picked |
// Kind 2: metric picked for an athlete | Kind 3: metric picked
@Suppress("UNCHECKED_CAST")
class SelectionHandler(
    val selected: Any?,
    val updater: Any?,
    val holder: Any?,
    val kind: Int,
) : (Any?) -> Unit {
    constructor(
        holder: PerformanceAthlete?,
        updater: HapticHelper,
        selected: MutableState<Any?>,
    ) : this(selected, updater, holder, 2)

    constructor(
        holder: PrsEntryState,
        selected: MutableState<Any?>,
        updater: MutableState<Any?>,
    ) : this(selected, updater, holder, 0)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val athleteId = p1 as String?
                val performanceState = selected as MutableState<Any?>
                val entryState = holder as PrsEntryState
                // The id is matched against the coached athletes. If none matches, myAthlete is
                // used, and if that is null the current athlete is kept. A null id matches only a
                // coached athlete whose athleteId is null. selected must hold a PerformanceState.
                entryState.athlete =
                    (performanceState.value as PerformanceState).coached.firstOrNull { it.athleteId == athleteId }
                        ?: ((performanceState.value as PerformanceState).myAthlete ?: entryState.athlete)
                (updater as MutableState<Any?>).value = LogPage.Form
            }
            1 -> {
                val version = p1 as HeroWODVersion
                val variant =
                    PerformanceCatalogRepository.getHeroPerformance((selected as PerformanceMetric).key, version)
                // A version with no variant leaves the metric unchanged and fires no haptic.
                if (variant != null) {
                    (updater as HapticHelper).performHaptic(3)
                    (holder as PrsEntryState).metric = variant
                }
            }
            2 -> {
                // With no athlete nothing happens. Otherwise the pair (athlete, metric) is stored,
                // and the metric in it may be null.
                val metric = p1 as PerformanceMetric?
                val latest = holder as PerformanceAthlete?
                if (latest != null) {
                    (updater as HapticHelper).performHaptic(3)
                    (selected as MutableState<Any?>).value = latest to metric
                }
            }
            else -> {
                // The metric, its key and false are written to three separate states, in that
                // order.
                val metric = p1 as PerformanceMetric
                (selected as MutableState<Any?>).value = metric
                (updater as MutableState<Any?>).value = metric.key
                (holder as MutableState<Any?>).value = false
            }
        }
    }
}
