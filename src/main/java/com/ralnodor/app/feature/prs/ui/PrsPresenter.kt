/*
 * Connects PrsActions to the shared PR stores: renderPrEntry chooses between editing a logged
 * entry and adding one for a hero workout, and the other methods read or write results through
 * PerformanceStore and the catalog. The presenter holds no fields, so Instance and Secondary share
 * all state.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.data.PrsSessionStore
import com.ralnodor.app.feature.prs.model.HeroWODVersion
import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceCatalogRepository
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle
import com.ralnodor.app.feature.prs.model.PerformanceSides
import java.time.LocalDate
import app.workout.report.LiftMetric
import app.workout.report.PRTabResult
import app.workout.report.PrsActions

/**
 * Implements [PrsActions] on top of the PR session, store and catalog.
 */
class PrsPresenter :
    PrsActions {

    @Composable
    override fun renderPrEntry(
        heroSlug: String,
        day: LocalDate,
        logEntryId: String?,
        onDone: (Any?) -> Unit,
    ) {
        // The session is collected as state so this recomposes when the athlete appears; with no
        // athlete only the empty content is shown.
        val session = PrsSessionStore.sessionState.collectAsState()
        val athlete = session.value.myAthlete ?: run {
            PrsComposables.emptyPrsContent(onDone = onDone)
            return
        }
        // Remembered across recompositions so the flag set by onEntrySaved is still there when
        // onBack reports it through onDone.
        val addMenuPresented = remember { mutableStateOf(false) }
        when {
            // A log entry id means editing: the entry is looked up among the athlete's entries,
            // and an unknown id falls back to the empty content.
            logEntryId != null -> {
                val all = PerformanceStore.entriesForAthlete(athlete.athleteId)
                val entry = all.firstOrNull { it.id == logEntryId }
                if (entry == null) {
                    PrsComposables.emptyPrsContent(onDone = onDone)
                } else {
                    PrsComposables.entryContent(
                        athlete = athlete,
                        editingEntry = entry,
                        onBack = { onDone(Unit) },
                    )
                }
            }
            else -> {
                // Without an id, a new entry is made for the hero workout's Rx version; a slug
                // with no catalog performance shows the empty content.
                val perf = PerformanceCatalogRepository.findPerformance(
                    PerformanceCatalogRepository.buildHeroKey(heroSlug, HeroWODVersion.Rx),
                )
                if (perf == null) {
                    PrsComposables.emptyPrsContent(onDone = onDone)
                } else {
                    PrsComposables.entryContent(
                        athlete = athlete,
                        persistedPerformance = perf,
                        entryDate = day,
                        onEntrySaved = { addMenuPresented.value = it as Boolean },
                        onBack = { onDone(addMenuPresented.value) },
                    )
                }
            }
        }
    }

    /**
     * True once the session holds an athlete, the same test renderPrEntry makes before drawing
     * anything.
     */
    override val isDataLoaded: Boolean
        get() = PrsSessionStore.sessionState.value.myAthlete != null

    override fun findMetric(reference: Int, exerciseName: String): LiftMetric? {
        // A null result from Z means no metric, so null is returned; otherwise isCustom is
        // inverted into isCatalog.
        val m = io.ktor.util.pipeline.i.Z(reference, exerciseName) ?: return null
        return LiftMetric(
            key = m.key,
            name = m.name,
            isCatalog = !m.isCustom,
            offersSides = m.isLiftMetric,
        )
    }

    override fun recordPerformance(
        metric: LiftMetric,
        value: Double,
        day: LocalDate,
        comment: String?,
        repDurationA: Double?,
        repDurationB: Double?,
    ) {
        // Without a current user id nothing is recorded.
        val uid = PrsSessionStore.currentUserId ?: return
        var perf = PerformanceCatalogRepository.findPerformance(metric.key)
        // An unknown metric key gets a custom mass performance in the strength category where
        // higher is better; if creating it fails, nothing is stored.
        if (perf == null) {
            perf = PerformanceCatalogRepository.createCustom(
                metric.name,
                PerformanceInputStyle.Mass,
                PerformanceBetter.Higher,
                PerformanceCategory.Strength,
            ) ?: return
        }
        // Sides are sent when at least one rep duration is given, e.g. (3.0, null) gives
        // PerformanceSides(3.0, null), while (null, null) gives null.
        PerformanceStore.addResult(
            performance = perf,
            value = value,
            recordedOn = day,
            comment = comment,
            sides = if (repDurationA == null && repDurationB == null) null
                else PerformanceSides(repDurationA, repDurationB),
            athleteId = uid,
            false,
        )
    }

    override suspend fun syncPerformances() {
        val uid = PrsSessionStore.currentUserId ?: return
        PerformanceStore.load(uid, false)
    }

    /**
     * Each stored entry for the metric becomes a PRTabResult, in the store's order; with no user
     * id the history is empty.
     */
    override fun loadHistory(metricKey: String): List<PRTabResult> {
        val uid = PrsSessionStore.currentUserId ?: return emptyList()
        return PerformanceStore.entriesForMetric(uid, metricKey).map { e ->
            PRTabResult(
                id = e.id,
                value = e.value,
                day = e.recordedOn,
                createdAt = e.createdAt,
            )
        }
    }

    companion object {
        @JvmField
        val Instance = PrsPresenter()

        @JvmField
        val Secondary = PrsPresenter()
    }
}
