/*
 * Builds performance metric definitions from a lazily loaded catalog file and fills gaps with
 * built-in rules. Lazy maps derived from the catalog feed buildPerfMetric, which prefers a catalog
 * definition and otherwise derives the style, direction and category from the key and its
 * arguments. Category ids and titles come from the catalog first, with hard-coded fallbacks. Small
 * text helpers extract rep-max counts and make slugs from labels.
 */
package com.ralnodor.app.feature.social.data

import java.text.Normalizer
import java.util.Locale

internal object PerfCatalog {

    /**
     * If loading yields null, an empty CatalogFile is used, so every map derived from it below
     * comes out empty instead of failing.
     */
    internal val catalogFile by lazy { loadCatalogFileOrNull() ?: CatalogFile(emptyList()) }

    /**
     * Aliases with blank targets are dropped.
     */
    private val catalogAliases: Map<String, String> by lazy { catalogFile.aliases.filterValues { it.isNotBlank() } }

    val categoryIds: List<String> =
        listOf("speed", "agility", "jumps", "strength", "conditioning", "bodyweight", "hero_wods", "other")

    /**
     * A title in the catalog wins; unknown ids get "Other".
     */
    fun categoryTitle(id: String): String = catalogFile.categories.firstOrNull { it.id == id }?.title
        ?: when (id) {
            "strength" -> "Strength"
            "conditioning" -> "Conditioning"
            "bodyweight" -> "Bodyweight"
            "speed" -> "Speed"
            "jumps" -> "Jumps"
            "agility" -> "Agility"
            "hero_wods" -> ""
            else -> "Other"
        }

    internal val metricDefinitions: Map<String, PerfMetric> by lazy {
        // Entries with a blank key or an unrecognised style are skipped; with duplicate keys,
        // toMap keeps the last one.
        catalogFile.metrics.mapNotNull { wire ->
            if (wire.key.isBlank()) return@mapNotNull null
            val style = PerfStyle.fromCatalogValue(wire.style) ?: return@mapNotNull null
            // Anything other than exactly "lower", including null or "Lower", is treated as
            // higher-is-better.
            val direction = if (wire.better == "lower") "lower" else "higher"
            wire.key to PerfMetric(
                key = wire.key,
                name = wire.name,
                category = wire.category.ifBlank { "other" },
                style = style,
                better = direction,
                keywords = wire.keywords,
                detail = wire.detail,
                repsPerRound = wire.repsPerRound,
            )
        }.toMap()
    }

    private val unitDefaults: Map<String, String> by lazy {
        // Units are trimmed, lowercased and cut to 8 characters, so " KG " becomes "kg"; entries
        // left empty or null are dropped, and later entries for the same category replace earlier
        // ones.
        catalogFile.unitDefaults.mapNotNull { it.unit?.trim()?.lowercase()?.take(8)?.ifEmpty { null }?.let { u -> it.category to u } }.toMap()
    }

    private val categoryLabels: Map<String, String> by lazy {
        // Only categories that carry a label are included.
        catalogFile.categories.mapNotNull { wire -> wire.label?.let { wire.id to it } }.toMap()
    }

    private val styleOverrides: Map<String, PerfStyle> by lazy {
        // The map key is the style entry's name, and its value is resolved from the entry's
        // baseUnit field; nameless or unresolved entries are skipped.
        catalogFile.styles.mapNotNull { wire ->
            if (wire.name.isNullOrBlank()) return@mapNotNull null
            PerfStyle.fromCatalogValue(wire.baseUnit)?.let { wire.name to it }
        }.toMap()
    }

    fun buildPerfMetric(key: String, label: String, unit: String, better: String, category: String?): PerfMetric {
        // A catalog definition is returned as is, and every other argument is ignored.
        metricDefinitions[key]?.let { return it }
        val safeUnit = unit.takeIf { it in setOf("", "", "", "", "") } ?: "reps"
        var baseStyle = when (safeUnit) { "" -> PerfStyle.Seconds; "" -> PerfStyle.JumpHeight; "" -> PerfStyle.Mass; "" -> PerfStyle.Speed; else -> PerfStyle.Reps }
        // Для custom-ключей стиль берётся из ключа, если его единица совпадает.
        if (key.startsWith("custom:")) {
            val customStyle = PerfStyle.fromCatalogValue(key.removePrefix("custom:").substringBefore(':'))
            // RoundsReps is never taken from a custom key, even when its unit matches.
            if (customStyle != null && customStyle.baseUnit == safeUnit && customStyle != PerfStyle.RoundsReps) {
                baseStyle = customStyle
            }
        }
        val categoryId = inferCategoryId(key, category)
        // The direction is normalised the same way as for catalog metrics.
        val dir = if (better == "lower") "lower" else "higher"
        return PerfMetric(
            key = key,
            name = label,
            category = categoryId,
            style = baseStyle,
            better = dir,
            keywords = emptyList(),
            detail = null,
            repsPerRound = null,
        )
    }

    /**
     * Picks the category for a metric that has no catalog definition.
     */
    private fun inferCategoryId(key: String, category: String?): String {
        if (key.startsWith("custom:")) {
            // hero_wods is not in validCategoryIds, so a custom key asking for it falls back to
            // "other".
            return category?.takeIf { it in validCategoryIds } ?: "other"
        }
        // The prefix is the text before the first dot, so "lift.back_squat.5rm" maps to strength,
        // and a key without a dot is matched as a whole.
        val op = key.substringBefore('.')
        return when (op) {
            "lift" -> "strength"
            "wod" -> "hero_wods"
            "hero" -> "hero_wods"
            "jump" -> "jumps"
            "speed" -> "speed"
            "sprint" -> "speed"
            "agility" -> "agility"
            "row" -> "conditioning"
            "bike" -> "conditioning"
            "ski" -> "conditioning"
            "run" -> "conditioning"
            "strength" -> "strength"
            "bw" -> "bodyweight"
            "fly" -> "speed"
            else -> "other"
        }
    }

    /** The rep count of a rep max key ("lift.back_squat.5rm" gives 5); null for any other key. */
    fun repMaxRep(key: String): Int? {
        // With no dot, the empty default fails the suffix check; "x.0rm" parses to 0 and is
        // rejected by the positive check, and "x.rm" fails to parse.
        val last = key.substringAfterLast('.', "")
        if (!last.endsWith("rm")) return null
        return last.removeSuffix("rm").toIntOrNull()?.takeIf { it > 0 }
    }

    /**
     * Unlike categoryIds, this set has no hero_wods.
     */
    val validCategoryIds = setOf("speed", "agility", "jumps", "strength", "conditioning", "bodyweight", "other")

    fun parseLeadingNumber(key: String): Int? = Regex("").find(key)?.groupValues?.get(1)?.toIntOrNull()
    fun slugify(text: String, maxLen: Int): String {
        val base = Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex(""), "")
        val ascii = Normalizer.normalize(base, Normalizer.Form.NFC).uppercase(Locale.ROOT).lowercase(Locale.ROOT).replace('ς', 'σ')
        val sb = StringBuilder()
        // Starting as true stops a leading separator from producing an underscore, and runs of
        // other characters collapse to one underscore, so "Back  Squat" becomes "back_squat".
        var lastUnderscore = true
        for (ch in ascii) {
            if (ch in 'a'..'z' || ch in '0'..'9') { sb.append(ch); lastUnderscore = false }
            else if (!lastUnderscore) { sb.append('_'); lastUnderscore = true }
        }
        var s = sb.toString().trimEnd(*charArrayOf())
        // Long slugs are cut to at most maxLen characters.
        if (s.length > maxLen) s = s.take(maxLen).trimEnd(*charArrayOf())
        return s
    }
}
