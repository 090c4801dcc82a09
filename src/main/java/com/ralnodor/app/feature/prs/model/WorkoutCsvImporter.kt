package com.ralnodor.app.feature.prs.model

import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.catalog.ExerciseCatalog
import app.util.AppHelpers
import java.time.LocalDate
import java.time.format.DateTimeFormatterBuilder
import java.util.Locale

/**
 * Parses history CSV exports from workout-logger apps: a small quote-aware CSV reader, a header auto-mapper,
 * a hero-WOD name index and a single-lift parser.
 */
object WorkoutCsvImporter {

    /** Column roles and the lowercased header spellings each matches (first alias present in the header and not yet claimed wins). */
    private val columnAliases: LinkedHashMap<HistoryImport.Column, List<String>> = linkedMapOf(
        HistoryImport.Column.Date to listOf("date", "performance date", "wod date", "class date", "workout date", "result date"),
        HistoryImport.Column.Title to listOf("title", "workout", "wod", "workout name", "wod name", "name", "component", "component name"),
        HistoryImport.Column.Lift to listOf("barbell_lift", "barbell lift", "lift", "exercise", "movement", "lift name"),
        HistoryImport.Column.Result to listOf("best_result_display", "best result", "result", "score", "performance result", "fully formatted result", "best_result_raw", "weight", "load"),
        HistoryImport.Column.Reps to listOf("reps", "rep scheme", "repetitions", "rep max"),
        HistoryImport.Column.Unit to listOf("unit", "units", "measure", "weight unit"),
        HistoryImport.Column.Rx to listOf("rx_or_scaled", "rx", "rx/scaled", "is rx", "scaled"),
        HistoryImport.Column.Kind to listOf("score_type", "score type", "result type", "performance result type", "type"),
        HistoryImport.Column.Notes to listOf("notes", "comment", "comments"),
        HistoryImport.Column.Description to listOf("description"),
    )

    /** Shorthand lift names (normalised) mapped to catalog exercise names. */
    private val liftAliases: Map<String, String> = mapOf(
        "press" to "Military Press", "strictpress" to "Military Press", "shoulderpress" to "Military Press",
        "overheadpress" to "Military Press", "clean" to "Squat Clean", "cleanjerk" to "Clean and Jerk",
        "cj" to "Clean and Jerk", "ohs" to "Overhead Squat", "ohsquat" to "Overhead Squat",
        "jerk" to "Split Jerk", "bench" to "Barbell Bench Press", "squat" to "Barbell Back Squat",
        "rdl" to "Romanian Deadlift", "row" to "Bent-Over Barbell Row", "pendlayrow" to "Bent-Over Barbell Row",
    )

    /** Exercise catalog names keyed by their normalised form; built once on first use. */
    @Volatile
    private var catalogNames: Map<String, String>? = null

    /**
     * Key used to detect results that are already recorded: metric, day and the value rounded to hundredths.
     */
    private fun dedupKey(value: Double, metricKey: String, day: String): String =
        "${metricKey}|${day}|${Math.round(value * 100)}"

    // Shared name normalisation: lowercase, treat & as "and", drop the stop-words and every character that is
    // not a lowercase letter or digit.
    fun normalizeName(name: String): String {
        // Worked example: "Clean & Jerk" becomes "clean  and  jerk", the stop-words become spaces,
        // and removing non-alphanumerics gives "cleanjerk", which matches the lift alias key.
        var out = name.lowercase().replace("&", " and ")
        out = stopWordRegex.replace(out, " ")
        return nonAlphanumRegex.replace(out, "")
    }

    /** Loads the exercise catalog index; an unreadable catalog yields an empty index. */
    private fun catalogIndex(): Map<String, String> {
        // Double-checked locking: the unlocked read is for the fast path, and the @Volatile field
        // makes the index built under the lock visible to other threads.
        catalogNames?.let { return it }
        synchronized(this) {
            catalogNames?.let { return it }
            // A failed load is cached as an empty index and is never retried. Lift names then fall
            // back to the alias table or the raw text.
            val names = runCatching { ExerciseCatalog.loadSeeds(AppContainer.context).map { it.name } }
                .getOrDefault(emptyList())
            val index = LinkedHashMap<String, String>()
            for (name in names) {
                // When two catalog names normalise to the same key, the later one wins.
                index[normalizeName(name)] = name
            }
            catalogNames = index
            return index
        }
    }

    private val weightValueRegex = Regex("""(\d+(?:[.,]\d+)?)\s*(lbs?|pounds?|kgs?|kilos?)?""", RegexOption.IGNORE_CASE)

    /**
     * Reads the first number (with an optional unit) from [text]. A missing or unrecognised unit falls back to
     * [unit] and then to [fallback]. Returns the weight in kilograms and whether the unit had to be assumed, or
     * null when no positive number is found.
     */
    private fun parseWeight(text: String, unit: String, fallback: WeightUnit): Pair<Double, Boolean>? {
        val match = weightValueRegex.find(text) ?: return null
        val number = match.groupValues[1].replace(',', '.').toDoubleOrNull() ?: return null
        if (number <= 0) return null
        // A unit from the Unit cell is used only when the number itself has no unit. Only units
        // starting with k, l or p count; anything else counts as assumed.
        var u = match.groups[2]?.value ?: unit
        u = u.trim().lowercase()
        val explicitKg: Boolean? =
            if (u.startsWith("k")) true else if (u.startsWith("l") || u.startsWith("p")) false else null
        val inKg = explicitKg ?: (fallback == WeightUnit.Kg)
        // Exact pound-to-kilogram factor: 225 lb gives 102.05828325 kg.
        val kg = if (inKg) number else number * 0.45359237
        val guessed = explicitKg == null
        return Pair(kg, guessed)
    }

    private val isoDateRegex = Regex("""^(\d{4})-(\d{2})-(\d{2})""")
    private val slashDateRegex = Regex("""^(\d{1,2})/(\d{1,2})/(\d{2,4})""")

    /** Formats the exported date text as `YYYY-MM-DD`, or null when unrecognizable. */
    private fun parseDateText(text: String): String? {
        val t = text.trim()
        // Anchored only at the start, so "2024-03-07T10:00" still gives 2024-03-07.
        isoDateRegex.find(t)?.let { return "${it.groupValues[1]}-${it.groupValues[2]}-${it.groupValues[3]}" }
        slashDateRegex.find(t)?.let {
            // Slash dates are read month first and two-digit years get "20": "3/7/24" gives
            // 2024-03-07.
            val year = if (it.groupValues[3].length == 2) "20${it.groupValues[3]}" else it.groupValues[3]
            return "$year-${it.groupValues[1].padStart(2, '0')}-${it.groupValues[2].padStart(2, '0')}"
        }
        // LocalDate.parse must consume the whole text, so trailing text makes every pattern fail.
        // Locale.US fixes English month and day names.
        val formatters = listOf("d MMM yyyy", "d MMMM yyyy", "MMM d, yyyy", "MMMM d, yyyy", "MMM d yyyy", "MMMM d yyyy", "EEE, d MMM yyyy", "EEE MMM d yyyy", "yyyy/M/d")
            .map { DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern(it).toFormatter(Locale.US) }
        return formatters.firstNotNullOfOrNull { runCatching { LocalDate.parse(t, it).toString() }.getOrNull() }
    }

    // ---------- Hero WOD scores ----------

    private val clockTimeRegex = Regex("""^(\d+):(\d{1,2})(?::(\d{1,2}))?(?:\.\d+)?$""")
    private val minutesSecondsRegex = Regex("""^(?:(\d+)\s*m(?:in)?)?\s*(?:(\d+)\s*s(?:ec)?)?$""", RegexOption.IGNORE_CASE)

    /** Time in seconds from "h:mm:ss", "m:ss" (fractions dropped), "Xm Ys" text or a bare number of seconds. */
    private fun timeSeconds(text: String): Double? {
        val t = text.trim()
        clockTimeRegex.find(t)?.let { mm ->
            val first = mm.groupValues[1].toDouble()
            val second = mm.groupValues[2].toDouble()
            val third = mm.groups[3]?.value
            // "1:02:03" gives 3723 seconds and "12:34" gives 754. A fractional part such as ".7"
            // is matched but dropped.
            return if (third != null) first * 3600 + second * 60 + third.toDouble() else first * 60 + second
        }
        minutesSecondsRegex.find(t)?.let { mm ->
            val mins = mm.groups[1]?.value
            val secs = mm.groups[2]?.value
            // This regex also matches empty text, so a value is returned only when a minutes or
            // seconds group is present. "12m 30s" gives 750.
            if (mins != null || secs != null) return (mins?.toDouble() ?: 0.0) * 60 + (secs?.toDouble() ?: 0.0)
        }
        // Decimal seconds such as "95.5" are not accepted here and give null.
        return if (integerRegex.matches(t)) t.toDouble() else null
    }

    /**
     * Reps score: "N + M" is N rounds plus M reps; a bare leading number counts as rounds when the text names
     * rounds or the score kind does (unless the text mentions reps). Rounds need a known reps-per-round, else null.
     */
    private fun repScore(text: String, repsPerRound: Int, kindLower: String): Double? {
        // A reps-per-round of zero or less means unknown, so any rounds-based score becomes null.
        val rpr: Int? = if (repsPerRound > 0) repsPerRound else null
        val t = text.trim().lowercase()
        roundsPlusRepsRegex.find(t)?.let { mm ->
            return if (rpr != null) mm.groupValues[1].toDouble() * rpr + mm.groupValues[2].toDouble() else null
        }
        val lead = leadingIntRegex.find(t) ?: return null
        val value = lead.groupValues[1].toDouble()
        if (roundsWordRegex.containsMatchIn(t)) return if (rpr != null) value * rpr else null
        // Under a rounds score kind a bare number counts rounds, unless the text speaks of reps.
        if (kindLower.contains("round") && !t.contains("rep")) return if (rpr != null) value * rpr else null
        return value
    }

    /**
     * Rep count of the lift: from the first cell with a rep max, rep range (its lowest number) or sets x reps,
     * else from "heavy single"/"heavy triple"; null when none is found or the count is not a valid lift.
     */
    private fun repsFromCells(cells: List<String>): Int? {
        for (text in cells) {
            val lower = text.lowercase()
            // The pattern that starts earliest in the cell decides.
            val picks = listOfNotNull(
                repMaxRegex.find(lower)?.let { it.range.first to it.groupValues[1].toIntOrNull() },
                rangeRepsRegex.find(lower)?.let { m ->
                    m.range.first to digitsRegex.findAll(m.value).mapNotNull { digits -> digits.value.toIntOrNull() }.minOrNull()
                },
                setsTimesRepsRegex.find(lower)?.let { it.range.first to it.groupValues[1].toIntOrNull() },
            )
            // Example: "3x5 then 1RM" gives 5, because the sets-x-reps match starts first. A range
            // such as "5-3-1" gives its lowest number, 1.
            val first = picks.minByOrNull { it.first } ?: continue
            val reps = first.second ?: continue
            // The first cell with any match decides. An invalid count returns null without looking
            // at later cells.
            return if (PerformanceCatalogRepository.validLiftSets.contains(reps)) reps else null
        }
        for (text in cells) {
            val lower = text.lowercase()
            if (heavySingleRegex.containsMatchIn(lower)) return 1
            if (heavyTripleRegex.containsMatchIn(lower)) return 3
        }
        return null
    }

    // =====================================================================
    // CSV parse.
    // =====================================================================

    /**
     * Parses one CSV export into an import plan: detects the source app from the header, maps the columns,
     * matches hero WODs by title and otherwise reads single lifts ("3x5 @ 100" or a load with a rep count).
     * Unreadable rows are counted as skipped, results already in [existing] or earlier in the file as duplicates.
     */
    internal fun importCsv(
        text: String,
        existing: List<PerformanceEntry>,
        fallbackUnit: WeightUnit,
    ): ImportPlan {
        val rows = mutableListOf<List<String>>()
        var row = mutableListOf<String>()
        var field = StringBuilder()
        var inQuotes = false
        // Drops a UTF-8 byte-order mark, which would otherwise stick to the first header name and
        // stop it matching.
        val src = text.removePrefix("\uFEFF")
        var i = 0
        while (i < src.length) {
            val ch = src[i]
            when {
                inQuotes -> when {
                    ch == '"' -> {
                        // Inside quotes, a doubled quote is a literal quote. Commas and line
                        // breaks are kept as field text.
                        if (i + 1 < src.length && src[i + 1] == '"') { field.append('"'); i++ } else inQuotes = false
                    }
                    else -> field.append(ch)
                }
                ch == '"' -> inQuotes = true
                ch == ',' -> { row.add(field.toString()); field = StringBuilder() }
                ch == '\n' || ch == '\r' -> {
                    // CRLF is consumed as one break, so it does not produce an extra empty row.
                    if (ch == '\r' && i + 1 < src.length && src[i + 1] == '\n') i++
                    row.add(field.toString()); field = StringBuilder()
                    // Rows whose cells are all blank are dropped, including blank lines.
                    if (row.any { it.trim().isNotEmpty() }) rows.add(row)
                    row = mutableListOf()
                }
                else -> field.append(ch)
            }
            i++
        }
        // The last row may have no trailing line break.
        row.add(field.toString()); field = StringBuilder()
        if (row.any { it.trim().isNotEmpty() }) rows.add(row)

        // Empty input gives an empty header. No columns then map, and there are no data rows.
        val header = rows.firstOrNull()?.map { it.trim().lowercase() } ?: emptyList()

        val columns = linkedMapOf<HistoryImport.Column, Int>()
        for ((col, aliases) in columnAliases) {
            for (alias in aliases) {
                val idx = header.indexOf(alias)
                // Each header index is claimed once, in columnAliases order. A "weight" column is
                // taken as Result only if no earlier Result alias is present.
                if (idx >= 0 && !columns.values.contains(idx)) {
                    columns[col] = idx
                    break
                }
            }
        }

        // Source detection depends only on header names, never on row contents.
        val source: String = if (header.contains("best_result_display") || header.contains("barbell_lift")) {
            "SugarWOD"
        } else if (header.any { it.contains("component") }) {
            "Wodify"
        } else {
            "CSV"
        }

        val heroByName = mutableMapOf<String, HeroWOD>()
        for (hero in PerformanceCatalogRepository.catalog.heroes.values.toList()) {
            for (alias in (listOf(hero.name) + hero.aliases)) {
                // A later hero whose name or alias normalises to the same key replaces the earlier
                // one.
                heroByName[normalizeName(alias)] = hero
            }
        }

        fun cellText(row: List<String>, key: HistoryImport.Column): String {
            val idx = columns[key] ?: return ""
            val v = row.getOrNull(idx) ?: return ""
            return v.trim()
        }

        // Existing entries and new rows must build keys the same way. 100.004 and 100.001 both
        // round to 10000, so they count as duplicates.
        val seen = existing.mapTo(mutableSetOf()) { dedupKey(it.value, it.metricKey, it.recordedOn.toString()) }

        val fresh = mutableListOf<ImportedResult>()
        var duplicates = 0
        var skipped = 0
        var guessedUnit = false

        for (cells in rows.drop(1)) {
            val dateText = parseDateText(cellText(cells, HistoryImport.Column.Date))
            val day = AppHelpers.parseLocalDate(dateText)
            val title = cellText(cells, HistoryImport.Column.Title)
            val lift = cellText(cells, HistoryImport.Column.Lift).ifEmpty { null }
            val resultText = cellText(cells, HistoryImport.Column.Result).ifEmpty { null }
            val notes = cellText(cells, HistoryImport.Column.Notes).ifEmpty { null }
            // An empty Rx cell counts as Rx. "no" and "false" must be the whole cell to mean
            // scaled.
            val rx = !notRxRegex.containsMatchIn(cellText(cells, HistoryImport.Column.Rx))
            val kindLower = cellText(cells, HistoryImport.Column.Kind).lowercase()

            // Rows without a readable date or a result are counted as skipped before any matching
            // is tried.
            if (day == null || resultText == null) { skipped += 1; continue }

            var entry: ImportedResult? = null
            // Retries with parenthesised text and rx/scaled words removed, so "Murph (Rx)" matches
            // "Murph".
            val hero = heroByName[normalizeName(title)] ?: heroByName[normalizeName(title.replace(parenthesesRegex, ""))]
            if (hero != null) {
                val version: HeroWODVersion = if (rx) HeroWODVersion.Rx else HeroWODVersion.Scaled
                val key = PerformanceCatalogRepository.buildHeroKey(hero.slug, version)
                val metric = PerformanceCatalogRepository.findPerformance(key)
                val value: Double? = if (metric == null) null else when (hero.score) {
                    "time" -> timeSeconds(resultText)
                    "load" -> parseWeight(resultText, cellText(cells, HistoryImport.Column.Unit), fallbackUnit)?.first
                    else -> repScore(resultText, hero.repsPerRound, kindLower)
                }
                entry = when {
                    // A missing catalog metric or a non-positive score turns the row into a skip.
                    metric == null || value == null || value <= 0.0 -> null
                    else -> ImportedResult(metric, value, day, notes)
                }
            } else {
                // For "3x5 @ 100", group 2 is the 5 and group 3 is "100". A number not in
                // validLiftSets gives null and the row is skipped.
                val schemeMatch = schemeLoadRegex.find(resultText)
                val declaredSets: Int? =
                    if (schemeMatch != null) (schemeMatch.groupValues[2].toIntOrNull()?.takeIf { PerformanceCatalogRepository.validLiftSets.contains(it) })
                    else {
                        val repsCell = cellText(cells, HistoryImport.Column.Reps)
                        val description = cellText(cells, HistoryImport.Column.Description)
                        val repsText = repsCell.trim()
                        // A non-integer Reps cell is searched together with the title and
                        // description, in that order.
                        if (!integerRegex.matches(repsText)) repsFromCells(listOf(title, repsText, description))
                        else repsText.toIntOrNull()?.takeIf { PerformanceCatalogRepository.validLiftSets.contains(it) }
                    }

                var liftName: String? = lift
                if (liftName == null) {
                    // The lift name is taken from the title with rep markers removed: "Back Squat
                    // 5RM" gives "Back Squat". Titles with workout words such as "EMOM" give no
                    // lift.
                    val stripped = title.replace(repsPrefixStripRegex, "")
                    val item = stripped.replace(trailingSeparatorRegex, "").trim().trimEnd(':').trim()
                    liftName = if (workoutKeywordRegex.containsMatchIn(item)) null else item
                }
                // Only load-type results, or untyped ones that are not clock times, are read as weights.
                val loadKind = kindLower.contains("load") || kindLower.contains("weight")
                // Untyped results containing ':' are treated as times and not read as weights.
                val weightish = loadKind || (kindLower.isEmpty() && !resultText.contains(':'))
                entry = if (declaredSets != null && !liftName.isNullOrEmpty() && weightish) {
                    // With a scheme match, only the text after "@" is read, so the 3 and the 5 are
                    // never taken as the load.
                    val parsed = parseWeight(schemeMatch?.groupValues?.get(3) ?: resultText, cellText(cells, HistoryImport.Column.Unit), fallbackUnit)
                    val ln = liftName
                    val normalized = normalizeName(ln)
                    // Strips a plural "s", so "Cleans" resolves through the "clean" alias.
                    val singular = normalized.removeSuffix("s")
                    // Exact catalog names take precedence over aliases, and the full form is tried
                    // before the singular form.
                    val resolved = catalogIndex()[normalized] ?: liftAliases[normalized]
                        ?: catalogIndex()[singular] ?: liftAliases[singular]
                    // An unresolved lift keeps its own text, with runs of whitespace collapsed to
                    // one space.
                    val name = resolved ?: ln.trim().replace(whitespaceRegex, " ")
                    val metric = io.ktor.util.pipeline.i.Z(declaredSets, name)
                    if (parsed == null || metric == null) null
                    else {
                        if (parsed.second) guessedUnit = true
                        // Stored in kilograms rounded to thousandths: 225 lb gives 102.058.
                        ImportedResult(metric, Math.round(parsed.first * 1000) / 1000.0, day, notes)
                    }
                } else null
            }

            if (entry == null) { skipped += 1; continue }
            val key = dedupKey(entry.value, entry.metric.key, entry.day.toString())
            // The seen set also holds keys from earlier rows, so repeats within the same file
            // count as duplicates.
            if (!seen.add(key)) { duplicates += 1; continue }
            fresh.add(entry)
        }

        fresh.sortWith(SwitchingComparator(0))
        return ImportPlan(source, fresh, duplicates, skipped, guessedUnit)
    }

    private val stopWordRegex = Regex("\\b(and|the|barbell|bb)\\b")
    private val nonAlphanumRegex = Regex("[^a-z0-9]")
    private val whitespaceRegex = Regex("\\s+")
    private val integerRegex = Regex("^\\d+$")
    private val repMaxRegex = Regex("""(?<![\d.])(\d+)\s*-?\s*(rm|rep max|repetition max)\b""")
    private val rangeRepsRegex = Regex("""(?<![\d.])\d+(?:\s*-\s*\d+)+(?![\d.])""")
    private val setsTimesRepsRegex = Regex("""(?<![\d.])\d+\s*x\s*(\d+)(?![\d.])""")
    private val digitsRegex = Regex("\\d+")
    private val heavySingleRegex = Regex("\\bheavy single\\b|\\bmax single\\b")
    private val heavyTripleRegex = Regex("\\bheavy triple\\b")
    private val roundsPlusRepsRegex = Regex("""^(\d+)\s*(?:rounds?|rds?)?\s*\+\s*(\d+)""")
    private val leadingIntRegex = Regex("""^(\d+)""")
    private val roundsWordRegex = Regex("\\b(rounds?|rds?)\\b")
    private val notRxRegex = Regex("scaled|^false$|^no$", RegexOption.IGNORE_CASE)
    private val parenthesesRegex = Regex("\\(.*?\\)|\\b(rx|scaled)\\b", RegexOption.IGNORE_CASE)
    private val repsPrefixStripRegex = Regex("(?<![\\d.])\\d+\\s*-?\\s*(rm|rep max)\\b|(?<![\\d.])\\d+(?:\\s*-\\s*\\d+)+(?![\\d.])|(?<![\\d.])\\d+\\s*x\\s*\\d+(?![\\d.])|\\bheavy (single|triple)\\b", RegexOption.IGNORE_CASE)
    private val trailingSeparatorRegex = Regex("(?:\\s+(?:x|@|-|&|\\+))+\\s*$", RegexOption.IGNORE_CASE)
    private val workoutKeywordRegex = Regex("\\b(otm|emom|e\\d+mom|amrap|every|for time|rounds?|accessory|skill|warm ?up|metcon|wod|complex|weightlifting)\\b", RegexOption.IGNORE_CASE)
    private val schemeLoadRegex = Regex("""^(\d+)\s*x\s*(\d+)\s*@\s*(.+)$""", RegexOption.IGNORE_CASE)
}
