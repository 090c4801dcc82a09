package com.ralnodor.app.feature.gym.schedule

import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.ui.AthleteBest

/**
 * Opens an athlete's results on the team board's [metric]: a ranked row ([AthleteBest]) or an
 * athlete hands (athlete id, metric key) to [onOpen]. [kind] is the lambda's slot.
 */
@Suppress("UNCHECKED_CAST")
class OpenEntryAction(private val kind: Int, onOpen: Function2<*, *, *>, private val metric: PerformanceMetric) : (Any?) -> Unit {
    private val open = onOpen as (String, String) -> Unit

    override fun invoke(picked: Any?) {
        val athlete = if (picked is AthleteBest) picked.athlete else picked as PerformanceAthlete
        open(athlete.id, metric.key)
    }
}
