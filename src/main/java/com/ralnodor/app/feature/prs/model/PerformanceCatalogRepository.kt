package com.ralnodor.app.feature.prs.model

import catalog.Catalog
import com.ralnodor.app.AppContainer
import io.sentry.config.a_2
import java.security.MessageDigest
import java.text.Normalizer
import java.util.Locale
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Loads the bundled performance catalog once and exposes lookup helpers.
 * Metric rows with an unknown category or input style are skipped.
 */
object PerformanceCatalogRepository {

    const val MAX_NAME_LENGTH = 60
    val validLiftSets = listOf(1, 3, 5)

    internal val legacyKeyAliases = mapOf(
        "strength.bench_225_reps" to ("Barbell Bench Press" to "")
    )
    private val combiningMarks = Regex("[\u0300-\u036f\u1ab0-\u1aff\u1dc0-\u1dff\u20d0-\u20ff\ufe20-\ufe2f]")
    private val json = Json { ignoreUnknownKeys = true }

    // @Volatile + synchronized so concurrent readers can't observe a partially
    // parsed catalog.
    @Volatile private var cache: Catalog? = null

    val catalog: Catalog
        get() = cache ?: synchronized(this) {
            cache ?: load().also { cache = it }
        }

    private fun load(): Catalog {
        // A missing or unreadable asset degrades to an empty catalog.
        val text = runCatching {
            AppContainer.context.assets.open("performance_catalog.json")
                .bufferedReader().use { it.readText() }
        }.getOrNull()
        return text?.let(::parse) ?: Catalog(emptyList(), emptyMap(), emptyList(), emptyList())
    }

    private fun parse(text: String): Catalog {
        val file = json.decodeFromString<FileJson>(text)
        val metrics = file.metrics.mapNotNull { row ->
            val category = PerformanceCategoryLookup.fromRaw(row.category)
            val style = PerformanceStyleMapper.findByRaw(row.style)
            if (category == null || style == null) {
                null
            } else {
                PerformanceMetric(
                    key = row.key,
                    name = row.name,
                    category = category,
                    style = style,
                    better = PerformanceBetterLookup.fromRaw(row.better) ?: PerformanceBetter.Higher,
                    detail = row.detail,
                    keywords = row.keywords,
                    repsPerRound = row.repsPerRound
                )
            }
        }
        val heroWods = file.heroWODs.associate {
            it.slug to HeroWOD(it.slug, it.name, it.kind, it.score, HeroWODFormat(it.format.kind, it.format.rounds, it.format.minutes), it.repsPerRound, it.formatSummary, it.aliases)
        }
        return Catalog(metrics, heroWods, file.highlightKeys, file.quickStartKeys)
    }

    fun sanitizeLabel(maxLength: Int, text: String): String {
        val out = StringBuilder()
        var wasSpace = true
        foldName(text).codePoints().forEach { codePoint ->
            when {
                codePoint < 0x20 || codePoint == 0x7F -> Unit
                Character.isWhitespace(codePoint) -> if (!wasSpace) {
                    out.append(' ')
                    wasSpace = true
                }
                Character.isISOControl(codePoint) -> Unit
                else -> {
                    out.appendCodePoint(codePoint)
                    wasSpace = false
                }
            }
        }
        return out.toString().trimEnd().take(maxLength).trimEnd()
    }

    private fun foldName(value: String): String {
        val stripped = combiningMarks.replace(
            Normalizer.normalize(value, Normalizer.Form.NFD),
            ""
        )
        return Normalizer.normalize(stripped, Normalizer.Form.NFC)
            .uppercase(Locale.ROOT) // full-string, locale-stable (no Turkish I)
            .lowercase(Locale.ROOT)
            .replace('ς', 'σ')
    }

    // A name whose slug sanitizes to empty falls back to a hash slug, so such
    // names don't all share the bare "custom:<style>:" key.
    fun createCustom(name: String, style: PerformanceInputStyle, better: PerformanceBetter, category: PerformanceCategory): PerformanceMetric? {
        val display = a_2.r(MAX_NAME_LENGTH, name.trim()).trim()
        if (display.isEmpty()) return null
        val normalized = foldName(Normalizer.normalize(display, Normalizer.Form.NFC))
        val sanitized = normalized.split(Regex("\\s+")).filter { it.isNotEmpty() }.joinToString(" ")
        val canonicalLabel = Normalizer.normalize(sanitized, Normalizer.Form.NFC)
        val displayLabel = sanitizeLabel(40, display)
        val needsHash = sanitizeLabel(Int.MAX_VALUE, display).length > 40 || canonicalLabel.codePoints().anyMatch { codePoint ->
            codePoint < 0x20 || Character.isISOControl(codePoint) || Character.isWhitespace(codePoint)
        }
        val slug = when {
            displayLabel.isEmpty() -> shortHash(canonicalLabel)
            needsHash -> "${displayLabel}_${shortHash(canonicalLabel)}"
            else -> displayLabel
        }
        val key = "custom:${style.raw}:$slug"
        return PerformanceMetric(key, display, category.takeIf { it in PerformanceCategory.customChoices } ?: PerformanceCategory.Other, style, better)
    }

    /**
     * Maps a lift key (or a legacy alias key) onto its catalog key, paired
     * with the catalog's entry for that key.
     */
    fun resolveCatalogKey(ofCatalogKey: String): Pair<String, String>? {
        val lookupKey = parseLiftKey(ofCatalogKey)?.let {
            ofCatalogKey.substring(0, ofCatalogKey.lastIndexOf('.'))
        } ?: legacyKeyAliases[ofCatalogKey]?.let { (name, _) ->
            "lift.${sanitizeLabel(60, name)}"
        } ?: return null
        return lookupKey to (catalog.catalogKeys[lookupKey] ?: return null)
    }

    /** Returns the number at the end of a "lift.<name>.<n>" key when it is one of [validLiftSets]. */
    fun parseLiftKey(performanceKey: String?): Int? {
        val raw = performanceKey ?: return null
        if (!raw.startsWith("lift.") || !raw.endsWith("")) return null
        return raw.substringAfterLast('.').dropLast(2).toIntOrNull()?.takeIf { it in validLiftSets }
    }

    fun findPerformance(key: String): PerformanceMetric? = catalog.metricsByKey[key]

    fun metric(key: String): PerformanceMetric? = findPerformance(key)

    fun lookup(key: String): PerformanceMetric? = findPerformance(key)

    /** The catalog, under the name the sorters read it by. */
    fun getCatalogAthletes(): Catalog = catalog

    /** A metric for a key the catalog lacks, built from what an entry stores of it. */
    fun synthesizeMetric(key: String, name: String, styleRaw: String, betterRaw: String, categoryRaw: String?): PerformanceMetric =
        resolvePerformance(key, name, styleRaw, betterRaw, categoryRaw)

    /**
     * Single resolver for a performance key, catalog-backed or custom. Keys
     * missing from the catalog are built from the passed-in unit, direction
     * and category; for `custom:<style>:<slug>` keys the style embedded in the
     * key is used when it fits the unit.
     */
    fun resolvePerformance(
        key: String,
        label: String,
        unit: String,
        better: String,
        categoryRaw: String?
    ): PerformanceMetric {
        PerformanceCatalogRepository.findPerformance(key)?.let { return it }
        val baseUnit = PerformanceBaseUnit.entries.find { it.raw == unit } ?: PerformanceBaseUnit.Reps
        val resolvedBetter = PerformanceBetterLookup.fromRaw(better) ?: PerformanceBetter.Higher
        // A style embedded in a custom key wins when its base unit matches;
        // RoundsAndReps is never taken from the key.
        val style = if (key.startsWith("custom:")) {
            key.removePrefix("custom:").split(":", limit = 2).firstOrNull()
                ?.let { PerformanceStyleMapper.findByRaw(it) }
                ?.takeIf { it.baseUnit == baseUnit && it != PerformanceInputStyle.RoundsAndReps }
                ?: PerformanceStyleMapper.styleForUnit(baseUnit)
        } else {
            PerformanceStyleMapper.styleForUnit(baseUnit)
        }
        val category = if (key.startsWith("custom:")) {
            PerformanceCategoryLookup.fromRaw(categoryRaw)
                ?.takeIf { it in PerformanceCategory.customChoices }
                ?: PerformanceCategory.Other
        } else when (key.substringBefore(".")) {
            "lift" -> PerformanceCategory.Strength
            "bw" -> PerformanceCategory.Bodyweight
            "run", "row", "ski", "bike" -> PerformanceCategory.Conditioning
            "wod" -> PerformanceCategory.HeroWODs
            "hero" -> PerformanceCategory.HeroWODs
            "jump" -> PerformanceCategory.Jumps
            "sprint", "fly", "speed" -> PerformanceCategory.Speed
            "agility" -> PerformanceCategory.Agility
            "strength" -> PerformanceCategory.Strength
            else -> PerformanceCategory.Other
        }
        return PerformanceMetric(key, label, category, style, resolvedBetter)
    }

    fun matchHeroKey(key: String): Pair<HeroWOD, HeroWODVersion>? {
        val prefix = listOf("hero.", "wod.").firstOrNull(key::startsWith) ?: return null
        val rest = key.removePrefix(prefix)
        val scaled = rest.endsWith(".scaled")
        val body = if (scaled) rest.removeSuffix(".scaled") else rest
        val hero = catalog.heroWods[body] ?: return null
        if (!buildHeroKey(body, HeroWODVersion.Rx).startsWith(prefix)) return null
        val version = if (scaled) HeroWODVersion.Scaled else HeroWODVersion.Rx
        return hero to version
    }

    fun buildHeroKey(slug: String, version: HeroWODVersion): String {
        val hero = catalog.heroWods[slug]
        val prefix = if (hero != null && hero.kind != "hero") "wod" else "hero"
        return if (version == HeroWODVersion.Rx) "$prefix.$slug" else "$prefix.$slug.scaled"
    }

    fun getHeroPerformance(key: String, version: HeroWODVersion): PerformanceMetric? =
        matchHeroKey(key)?.let { findPerformance(buildHeroKey(it.first.slug, version)) }

    /** What a metric name is a variant of: its family ([id], the key without a rep or scaled suffix) and its rep count. */
    class Variant(val id: String, val reps: Int?)

    /**
     * The catalog metric named [name] (a Hero WOD also by one of its aliases), with the variant it
     * is of; null when the catalog has no such name.
     */
    fun variantOf(name: String): Pair<Variant, PerformanceMetric>? {
        val folded = foldName(name.trim())
        val metric = catalog.metrics.firstOrNull { foldName(it.name) == folded }
            ?: catalog.heroWods.values.firstOrNull { hero -> hero.aliases.any { foldName(it) == folded } }
                ?.let { findPerformance(buildHeroKey(it.slug, HeroWODVersion.Rx)) }
            ?: return null
        val key = metric.key
        val reps = if (key.startsWith("lift.")) key.substringAfterLast('.').removeSuffix("rm").toIntOrNull() else null
        val id = when {
            reps != null -> key.substringBeforeLast('.')
            key.endsWith(".scaled") -> key.removeSuffix(".scaled")
            else -> key
        }
        return Variant(id, reps) to metric
    }

    /**
     * A name's fuzzy key: folded, without a trailing " <n>RM", letters and digits only; paired with
     * the name it came from. Null when nothing is left.
     */
    fun fuzzyKeyOf(name: String): Pair<String, String>? {
        val key = foldName(name.trim()).replace(Regex(" \\d+rm$"), "").filter { it.isLetterOrDigit() }
        return if (key.isEmpty()) null else key to name
    }

    /** The catalog metric whose name has the same fuzzy key as [name], if any. */
    fun fuzzyMatchOf(name: String): PerformanceMetric? {
        val key = fuzzyKeyOf(name)?.first ?: return null
        return catalog.metrics.firstOrNull { fuzzyKeyOf(it.name)?.first == key }
    }

    private fun shortHash(value: String): String = MessageDigest.getInstance("SHA-256")
        .digest(value.toByteArray(Charsets.UTF_8)).take(4).joinToString("") { "%02x".format(it) }
}
