/*
 * Turns stored performance state into calendar Session values by pairing each non-running session
 * with its athlete's entries, summarising them in the parsed unit system, and flattening the
 * summary into display text, counts and one Line per result.
 */
package com.ralnodor.app.feature.prs

import com.ralnodor.app.data.model.formatDuration
import com.ralnodor.app.feature.prs.data.PerformanceState2
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.model.PerformanceSessionSummary
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystemParser

/** Převod stavu výkonů na sessiony pro kalendář PRs (bez běžících session). */
internal fun buildPrsSessions(
    state: PerformanceState2,
    entriesByAthlete: Map<String, List<PerformanceEntry>>,
    unitSystemRaw: String,
): List<Session> {
    // The raw string is parsed once, so every summary and every formatted value below uses the
    // same units.
    val units = PerformanceUnitSystemParser.unitSystemFromRaw(unitSystemRaw)
    return state.sessionsExceptRunning
        .filter { !it.isRunning }
        .map { session ->
            val entries = entriesByAthlete[session.athleteId].orEmpty()
            // The summary is still built when the athlete has no key in the map, because the
            // lookup above then yields an empty entries list.
            val summary = PerformanceSessionSummary(session, entries, units)
            Session(
                id = session.id,
                name = session.name,
                note = session.note,
                day = session.recordedOn,
                startedAt = session.startedAt,
                durationText = formatDuration(session.duration()),
                resultCount = summary.matchedCount,
                personalBests = summary.personalBests.size,
                lines = summary.results.map { result ->
                    val entry = result.latest
                    // When a result has no latest entry, the value text falls back to noResultCode
                    // for that metric instead of a formatted number.
                    Line(
                        id = result.metric.key,
                        name = result.metric.name,
                        valueText = entry?.let { PerformanceFormatter.format(it.value, result.metric, units) } ?: PerformanceSession.noResultCode(result.metric),
                        isPersonalBest = result.isPersonalBest,
                    )
                },
            )
        }
}
