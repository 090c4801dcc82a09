package com.ralnodor.app.feature.prs.data

import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.prs.model.PerformanceCatalogRepository
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * The tests (performance metrics) a plan can be built from, read off the stores the PR screens
 * use: every catalog metric plus the custom metrics an athlete has logged results for.
 */
object PerformanceTestStore {
    /** How many recently logged tests [testsFlow] lists. */
    private const val RECENT_LIMIT = 5

    /**
     * Tests per athlete id (lower case, as the stores key results): each athlete with results and
     * the signed-in athlete, who gets the catalog even before logging anything.
     */
    val testsByUser: StateFlow<Map<String, List<PerformanceMetric>>> by lazy {
        combine(PerformanceStore.entries, PrsSessionStore.state) { byAthlete, session -> testsFor(byAthlete, session.myId) }
            .stateIn(
                AppContainer.mainScope,
                SharingStarted.Eagerly,
                testsFor(PerformanceStore.entries.value, PrsSessionStore.state.value.myId),
            )
    }

    /** The signed-in athlete's most recently logged tests, newest first, each once. */
    fun testsFlow(): Flow<List<PerformanceMetric>> =
        combine(PerformanceStore.entries, PrsSessionStore.state) { byAthlete, session ->
            val me = session.myId?.lowercase() ?: return@combine emptyList()
            recentTests(byAthlete[me].orEmpty())
        }

    internal fun testsFor(byAthlete: Map<String, List<PerformanceEntry>>, me: String?): Map<String, List<PerformanceMetric>> {
        val athletes = byAthlete.keys + listOfNotNull(me?.lowercase())
        val catalog = PerformanceCatalogRepository.catalog.metrics
        return athletes.associateWith { athlete ->
            val custom = byAthlete[athlete].orEmpty().map { it.metric }.filter { it.isCustom }.distinctBy { it.key }
            catalog + custom
        }
    }

    internal fun recentTests(entries: List<PerformanceEntry>): List<PerformanceMetric> =
        entries.sortedWith(PerformanceEntry.newestFirst).map { it.metric }.distinctBy { it.key }.take(RECENT_LIMIT)
}

/** The performance test store, as the session screens reach it through the app graph. */
fun AppContainer.performanceRepository(): PerformanceTestStore = PerformanceTestStore
