package com.ralnodor.app.feature.social.data

import java.util.Locale

/**
 * Builds the board sections (a family per lift, or a standalone metric) and
 * ranks rows for them. Rep max metrics, aliased metrics and custom strength
 * metrics that name a known lift are folded into one family per lift.
 */
object LeaderboardBuilder {
    /** Metric keys that belong to a lift family, to the lift and the tab title. */
    val exerciseAliases: Map<String, Pair<String, String>> = mapOf(
        "strength.bench_225_reps" to ("Barbell Bench Press" to "225 lb"),
    )

    /** Lifts, keyed to the names to look for inside a free text exercise name. */
    val exercisePhrases: Map<String, List<String>> = mapOf(
        "Barbell Back Squat" to listOf("Back Squat"),
        "Barbell Bench Press" to listOf("Bench Press"),
        "Bent-Over Barbell Row" to listOf("Barbell Row"),
        "Military Press" to listOf("Overhead Press", "Strict Press"),
    )

    /** Exercise key to readable lift name, from the catalog. */
    val liftNamesByKey: Map<String, String> by lazy {
        buildMap { for (lift in PerfCatalog.catalogFile.exercises.liftNames) put(lift.key, lift.name) }
    }

    /** Slugged phrase, the phrase and the lift it names, for finding a lift in a free text name. */
    val namePhrases: List<Triple<String, String, String>> by lazy {
        exercisePhrases.flatMap { (exercise, phrases) ->
            phrases.map { Triple(PerfCatalog.slugify(it, Int.MAX_VALUE), it, exercise) }
        }
    }

    /** Finds a lift phrase that appears as whole words inside the name: the lift and the phrase. */
    fun matchExercisePhrase(name: String): Pair<String, String>? {
        // Padding both sides with underscores lets a phrase match only on whole slug words, so a
        // phrase cannot hit part of a longer word.
        val words = "_${PerfCatalog.slugify(name, Int.MAX_VALUE)}_"
        // The first phrase in map order wins when a name holds more than one lift phrase.
        val hit = namePhrases.firstOrNull { "_${it.first}_" in words } ?: return null
        return hit.third to hit.second
    }

    // MARK: Sections, ranking

    /**
     * Groups metrics into board sections: a family for rep max ladders and
     * folded lifts, a standalone section otherwise.
     */
    fun buildSections(metrics: List<BoardMetric>): List<BoardFamily> {
        val order = mutableListOf<String>()
        val groups = mutableMapOf<String, MutableList<BoardMetric>>()
        val multiSection = mutableSetOf<String>()

        for (bm in metrics) {
            val metric = bm.metric
            // A rep max metric belongs to the family named before its last dot.
            var key: String? = if (PerfCatalog.repMaxRep(metric.key) == null) {
                null
            } else {
                // A rep max key drops its last segment, so "lift.x.5rm" joins the family "lift.x".
                metric.key.substring(0, metric.key.lastIndexOf('.'))
            }
            // Aliased metrics get a family key slugged from the lift name, so they group with that
            // lift's other metrics.
            if (key == null) exerciseAliases[metric.key]?.let { key = "lift.${PerfCatalog.slugify(it.first, 60)}" }
            if (key == null && metric.key.startsWith("custom:") && metric.category == "strength") {
                // Only custom strength metrics are folded by name; others stay standalone even
                // when a phrase matches.
                matchExercisePhrase(metric.name)?.let { key = "lift.${PerfCatalog.slugify(it.first, 60)}" }
            }
            val sectionKey = key ?: bm.key
            // Any folded metric makes its section a family, even if it ends up with only one
            // metric.
            if (key != null) multiSection.add(sectionKey)
            // Sections keep the order in which their first metric appears.
            if (!groups.containsKey(sectionKey)) {
                order.add(sectionKey)
                groups[sectionKey] = mutableListOf()
            }
            groups.getValue(sectionKey).add(bm)
        }

        return order.map { sectionKey ->
            val list = groups.getValue(sectionKey)
            if (sectionKey in multiSection) {
                // Athlete counts are keyed by metric key; a catalog tab with no matching metric
                // shows 0.
                val haveBySuffix = list.associate { it.key to it.athletes }
                val repMaxMetrics = list.filter { PerfCatalog.repMaxRep(it.key) != null }
                val familyName = liftNamesByKey[sectionKey]
                val repTabs = sortedMapOf<Int, BoardTab>()
                // Catalog rep tabs are added only when the section key names a catalog lift.
                familyName?.let {
                    for (rep in PerfCatalog.catalogFile.liftRepMaxes) {
                        val definition = PerfCatalog.metricDefinitions["$sectionKey.${rep}rm"] ?: continue
                        repTabs[rep] = BoardTab(definition, "${rep}RM", haveBySuffix[definition.key] ?: 0)
                    }
                }
                for (bm in repMaxMetrics) {
                    val rep = PerfCatalog.repMaxRep(bm.key) ?: continue
                    // A catalog definition for the same rep takes precedence over the listed
                    // metric, and the sorted map keeps tabs in ascending rep order.
                    if (rep !in repTabs) repTabs[rep] = BoardTab(bm.metric, "${rep}RM", bm.athletes)
                }
                val extras = list.filter { PerfCatalog.repMaxRep(it.key) == null }.map { bm ->
                    val suffix = exerciseAliases[bm.key]?.second ?: run {
                        val name = bm.metric.name
                        var title = name
                        matchExercisePhrase(name)?.let { hit ->
                            val phrase = hit.second
                            val lower = name.lowercase(Locale.ROOT)
                            val at = lower.indexOf(phrase.lowercase(Locale.ROOT))
                            // Positions only carry over when lowercasing keeps the length.
                            if (at >= 0 && lower.length == name.length) {
                                // The lift phrase is cut out, so "Paused Back Squat" leaves
                                // "Paused".
                                val spaced = name.substring(0, at) + name.substring(phrase.length + at)
                                var joined = spaced.split(Regex("\\s+")).filter { it.isNotEmpty() }.joinToString(" ")
                                    .trim(' ', '-', '\u2013', '\u2014', ':', '·', ',')
                                // One pair of wrapping parentheses is stripped, so "(Pause)"
                                // becomes "Pause".
                                if (joined.length > 2 && joined.startsWith("(") && joined.endsWith(")")) {
                                    joined = joined.substring(1, joined.length - 1).trim()
                                }
                                // If nothing is left after the cut, the tab keeps the full metric
                                // name.
                                if (joined.isNotEmpty()) title = joined
                            }
                        }
                        title
                    }
                    BoardTab(bm.metric, suffix, bm.athletes)
                }
                // Prefer a rep max metric for the title; the list is never empty because a group
                // is created only when a metric is added.
                val anchor = repMaxMetrics.firstOrNull() ?: list.first()
                // "Back Squat 5RM" becomes "Back Squat".
                val familyTitle = anchor.metric.name.replace(Regex("""\s+\d+RM$"""), "")
                // Rep max tabs come first, then the extras in input order.
                BoardFamily(sectionKey, familyName ?: familyTitle, "strength", repTabs.values.toList() + extras)
            } else {
                val single = list.first()
                BoardFamily(sectionKey, single.metric.name, single.metric.category, listOf(BoardTab(single.metric, single.metric.name, single.athletes)))
            }
        }
    }

    /**
     * Ranks rows for the board screen: a row whose [shown] value equals the
     * previous row's shares its place, any other row takes its own position
     * (1, 1, 3).
     */
    fun rankRows(rows: List<BoardRow>, shown: (Double) -> Any?): List<Int> {
        val ranks = mutableListOf<Int>()
        rows.forEachIndexed { i, row ->
            ranks.add(if (i > 0 && shown(rows[i - 1].value) == shown(row.value)) ranks[i - 1] else i + 1)
        }
        return ranks
    }
}
