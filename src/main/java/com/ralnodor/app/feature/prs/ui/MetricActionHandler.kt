/*
 * Handles a value reported from the metric UI, with kind choosing the action. It either records a
 * measured height under a key, or passes an athlete id and a metric key on to an open action or a
 * two-string callback. target and source change roles from kind to kind.
 */
package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import androidx.compose.ui.unit.IntSize

class MetricActionHandler(
    private val kind: Int,
    private val target: Any?,
    private val source: Any?
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Stores the low 32 bits of the packed value under the key.
                (target as HashMap<String, Int>)[source as String] = (value as IntSize).height
            }

            1 -> {
                val athlete = target as PerformanceAthlete?
                val metric = value as PerformanceMetric
                // With no athlete, the metric pick is dropped and nothing is called.
                if (athlete != null) {
                    (source as PrsOpenActions).metricAction(athlete.athleteId, metric.key)
                }
            }

            else -> {
                val athlete = value as PerformanceAthlete
                val metric = source as PerformanceMetric
                (target as (String, String) -> Unit)(athlete.athleteId, metric.key)
            }
        }
    }
}
