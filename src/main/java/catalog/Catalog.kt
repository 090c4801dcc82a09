package catalog

import com.ralnodor.app.feature.prs.model.HeroWOD
import com.ralnodor.app.feature.prs.model.PerformanceMetric

/**
 * The bundled performance catalog, parsed: its metrics in file order, the Hero WODs by slug, and
 * the keys the PR home highlights and offers for a quick start.
 */
class Catalog(
    val metrics: List<PerformanceMetric>,
    val heroWods: Map<String, HeroWOD>,
    val highlightKeys: List<String>,
    val quickStartKeys: List<String>,
) {
    val metricsByKey: Map<String, PerformanceMetric> = metrics.associateBy { it.key }

    /** Each metric's position in the file, for sorting in catalog order. */
    val metricOrder: Map<String, Int> = metrics.withIndex().associate { (i, m) -> m.key to i }

    /**
     * Lift families: "lift.<slug>" → the lift's name, from the "lift.<slug>.<n>rm" metrics (the
     * name without its " <n>RM" suffix).
     */
    val catalogKeys: Map<String, String> = metrics
        .filter { it.key.startsWith("lift.") && it.key.count { c -> c == '.' } == 2 }
        .associate { it.key.substringBeforeLast('.') to it.name.replace(Regex(" \\d+RM$"), "") }

    val heroes: Map<String, HeroWOD> get() = heroWods
}
