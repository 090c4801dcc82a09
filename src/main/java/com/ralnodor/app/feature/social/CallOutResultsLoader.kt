/*
 * Fills three Compose states for the call-out picker: the people in the gym or group, an error
 * message if that fetch fails, and the viewer's best results split into WOD and lift marks. The
 * viewer's results are grouped by metric, and only metrics matching the one-rep-max lift pattern
 * or the hero/WOD pattern are kept. Each kept metric's best value is picked by its
 * better-direction and formatted in the chosen unit system.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.LiveSocialBackend
import com.ralnodor.app.feature.social.data.PerfCatalog
import com.ralnodor.app.feature.social.data.PerfFormatter
import com.ralnodor.app.feature.social.data.SocialFeedUtils
import com.ralnodor.app.feature.social.data.SocialPerson
import com.ralnodor.app.feature.social.data.SocialText
import com.ralnodor.app.feature.social.data.UnitSystem
import com.ralnodor.app.feature.social.ui.CalloutMark

/** Load the community list + the viewer's best lift/WOD results to call out. */
internal suspend fun loadCallOutResults(
    gymId: String,
    group: GymGroup?,
    system: UnitSystem,
    people: androidx.compose.runtime.MutableState<List<SocialPerson>>,
    problem: androidx.compose.runtime.MutableState<String?>,
    results: androidx.compose.runtime.MutableState<Pair<List<CalloutMark>, List<CalloutMark>>>,
) {
    // A failed people fetch only sets problem and leaves people unchanged; loading results still
    // goes on.
    runCatching { people.value = LiveSocialBackend.people(gymId, group?.id) }
        .onFailure { problem.value = SocialText.errorMessage(it) }
    // Any failure loading the viewer's own results counts as having none, so both lists end up
    // empty and problem is not set.
    val myResults = runCatching { SocialFeedUtils.loadMyResults() }.getOrDefault(emptyList())
    val liftsList = mutableListOf<CalloutMark>()
    val wodsList = mutableListOf<CalloutMark>()
    myResults.groupBy { it.metric }.forEach { (metric, rows) ->
        val isLift = Regex("^lift\\.[a-z0-9_]+\\.1rm$").matches(metric)
        // For example, "wod.fran" and "hero.murph.scaled" match.
        val isWod = Regex("^(hero|wod)\\.[a-z0-9_]+(\\.scaled)?$").matches(metric)
        if (!isLift && !isWod) return@forEach
        // groupBy only makes a group for a row it saw, so rows has at least one element; its first
        // row supplies the label, unit, direction and category.
        val first = rows.first()
        val perf = PerfCatalog.buildPerfMetric(metric, first.label, first.unit, first.better, first.category)
        // With better "lower", times of 200 and 180 give 180; any other direction takes the
        // maximum.
        val best = if (perf.better == "lower") rows.minByOrNull { it.value }
        else rows.maxByOrNull { it.value }
        if (best == null) return@forEach
        val mark = CalloutMark(
            metric,
            perf.name,
            "Your best",
            PerfFormatter.formatValueWithUnit(best.value, perf, system),
            "result",
            metric = metric,
        )
        if (isLift) liftsList += mark else wodsList += mark
    }
    // The pair holds WODs first and lifts second.
    results.value = wodsList to liftsList
}
