// Stand-in for the Supabase database: tables of JSON rows kept in memory, read and written the way
// PostgREST does (filters, order, limit/offset, insert, upsert, update, delete).
package com.ralnodor.stubserver

import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull

/** An error answered the way PostgREST answers it: HTTP status plus code and message. */
class PostgrestError(val status: Int, val code: String, override val message: String, val details: String? = null) :
    RuntimeException(message)

/** One parsed filter: `column=op.value`, or a nested `or`/`and` group. */
sealed class RowFilter {
    abstract fun test(row: JsonObject): Boolean

    class Compare(val column: String, val op: String, val value: String, val negated: Boolean) : RowFilter() {
        override fun test(row: JsonObject): Boolean = matches(row[column], op, value) != negated
    }

    class Group(val any: Boolean, val parts: List<RowFilter>, val negated: Boolean) : RowFilter() {
        override fun test(row: JsonObject): Boolean =
            (if (any) parts.any { it.test(row) } else parts.all { it.test(row) }) != negated
    }

    companion object {
        private val reserved = setOf("select", "order", "limit", "offset", "on_conflict", "columns")

        /** Reads the filters out of the query parameters, leaving out the reserved ones. */
        fun fromParams(params: List<Pair<String, String>>): List<RowFilter> = params.mapNotNull { (key, value) ->
            when {
                key in reserved -> null
                key == "or" || key == "not.or" -> group(true, value, key.startsWith("not."))
                key == "and" || key == "not.and" -> group(false, value, key.startsWith("not."))
                else -> compare(key, value)
            }
        }

        private fun group(any: Boolean, text: String, negated: Boolean): RowFilter {
            val inner = text.trim().removePrefix("(").removeSuffix(")")
            val parts = splitTopLevel(inner).map { part ->
                val p = part.trim()
                when {
                    p.startsWith("or(") -> group(true, p.removePrefix("or"), false)
                    p.startsWith("and(") -> group(false, p.removePrefix("and"), false)
                    p.startsWith("not.or(") -> group(true, p.removePrefix("not.or"), true)
                    p.startsWith("not.and(") -> group(false, p.removePrefix("not.and"), true)
                    else -> {
                        val dot = p.indexOf('.')
                        if (dot < 0) throw PostgrestError(400, "PGRST100", "failed to parse logic tree ($text)")
                        compare(p.substring(0, dot), p.substring(dot + 1))
                    }
                }
            }
            return Group(any, parts, negated)
        }

        private fun compare(column: String, expression: String): RowFilter {
            var rest = expression
            var negated = false
            if (rest.startsWith("not.")) {
                negated = true
                rest = rest.removePrefix("not.")
            }
            val dot = rest.indexOf('.')
            if (dot < 0) throw PostgrestError(400, "PGRST100", "failed to parse filter ($column=$expression)")
            return Compare(column, rest.substring(0, dot), rest.substring(dot + 1), negated)
        }

        /** Splits on commas outside parentheses and double quotes. */
        fun splitTopLevel(text: String): List<String> {
            val out = mutableListOf<String>()
            var depth = 0
            var quoted = false
            val current = StringBuilder()
            for (c in text) {
                when {
                    c == '"' -> { quoted = !quoted; current.append(c) }
                    quoted -> current.append(c)
                    c == '(' -> { depth++; current.append(c) }
                    c == ')' -> { depth--; current.append(c) }
                    c == ',' && depth == 0 -> { out += current.toString(); current.clear() }
                    else -> current.append(c)
                }
            }
            if (current.isNotEmpty() || out.isNotEmpty()) out += current.toString()
            return out
        }

        private fun unquote(s: String): String {
            val t = s.trim()
            return if (t.length >= 2 && t.startsWith('"') && t.endsWith('"')) t.substring(1, t.length - 1).replace("\\\"", "\"") else t
        }

        /** The text PostgreSQL would compare for a JSON value, or null for SQL null. */
        fun text(value: JsonElement?): String? = when (value) {
            null, JsonNull -> null
            is JsonPrimitive -> value.content
            else -> value.toString()
        }

        /** Orders two values as PostgreSQL would for numbers, timestamps and text. */
        fun compareValues(value: JsonElement?, other: String): Int? {
            val mine = text(value) ?: return null
            // Values that both parse as numbers are compared as numbers whatever the column type,
            // and other text falls back to Kotlin's code-unit order. PostgreSQL compares a text
            // column as text under its collation, so "10" sorts before "9" there but after it
            // here.
            val a = mine.toDoubleOrNull()
            val b = other.toDoubleOrNull()
            if (a != null && b != null) return a.compareTo(b)
            val ta = instant(mine)
            val tb = instant(other)
            if (ta != null && tb != null) return ta.compareTo(tb)
            return mine.compareTo(other)
        }

        private fun instant(s: String): Instant? =
            runCatching { Instant.parse(s) }.getOrNull()
                ?: runCatching { OffsetDateTime.parse(s).toInstant() }.getOrNull()
                ?: runCatching { OffsetDateTime.parse(s.replace(' ', 'T')).toInstant() }.getOrNull()
                ?: runCatching { LocalDate.parse(s).atStartOfDay().toInstant(java.time.ZoneOffset.UTC) }.getOrNull()

        private fun equal(value: JsonElement?, other: String): Boolean {
            val mine = text(value) ?: return false
            if (mine == other) return true
            if (value is JsonPrimitive && !value.isString) {
                value.booleanOrNull?.let { return it.toString() == other.lowercase() }
                value.doubleOrNull?.let { d -> return other.toDoubleOrNull() == d }
            }
            // uuid and timestamp columns compare by value, not by spelling.
            if (isUuid(mine) && isUuid(other)) return mine.equals(other, ignoreCase = true)
            return compareValues(value, other) == 0 && instant(mine) != null
        }

        private fun isUuid(s: String) = runCatching { UUID.fromString(s) }.isSuccess && s.length == 36

        private fun like(value: JsonElement?, pattern: String, ignoreCase: Boolean): Boolean {
            val mine = text(value) ?: return false
            val regex = buildString {
                // A backslash in the pattern is matched literally here. PostgreSQL LIKE takes
                // backslash as its default escape character, so an escaped % or _ matches only
                // itself there.
                for (c in pattern) when (c) {
                    '%', '*' -> append(".*")
                    '_' -> append('.')
                    else -> append(Regex.escape(c.toString()))
                }
            }
            val options = if (ignoreCase) setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL) else setOf(RegexOption.DOT_MATCHES_ALL)
            return Regex(regex, options).matches(mine)
        }

        private fun listValues(value: String): List<String> =
            splitTopLevel(value.trim().removePrefix("(").removeSuffix(")")).map(::unquote)

        private fun arrayValues(value: String): List<String> =
            splitTopLevel(value.trim().removePrefix("{").removeSuffix("}")).filter { it.isNotEmpty() }.map(::unquote)

        private fun elements(value: JsonElement?): List<String>? = (value as? JsonArray)?.map { text(it) ?: "" }

        fun matches(value: JsonElement?, op: String, raw: String): Boolean {
            val arg = unquote(raw)
            // Only these operators are understood here. PostgREST also accepts others, such as
            // match, imatch and the full-text ones, which this stub refuses as an unknown
            // operator.
            return when (op) {
                "eq" -> equal(value, arg)
                "neq" -> text(value) != null && !equal(value, arg)
                "gt" -> (compareValues(value, arg) ?: return false) > 0
                "gte" -> (compareValues(value, arg) ?: return false) >= 0
                "lt" -> (compareValues(value, arg) ?: return false) < 0
                "lte" -> (compareValues(value, arg) ?: return false) <= 0
                "like" -> like(value, arg, false)
                "ilike" -> like(value, arg, true)
                "in" -> listValues(raw).any { equal(value, it) }
                "is" -> when (arg.lowercase()) {
                    "null" -> value == null || value == JsonNull
                    "true" -> (value as? JsonPrimitive)?.booleanOrNull == true
                    "false" -> (value as? JsonPrimitive)?.booleanOrNull == false
                    else -> throw PostgrestError(400, "PGRST100", "failed to parse filter (is.$arg)")
                }
                "cs" -> elements(value)?.containsAll(arrayValues(raw)) ?: containsObject(value, raw)
                "cd" -> elements(value)?.let { arrayValues(raw).containsAll(it) } ?: false
                "ov" -> elements(value)?.any { it in arrayValues(raw) } ?: false
                else -> throw PostgrestError(400, "PGRST100", "unknown operator $op")
            }
        }

        private fun containsObject(value: JsonElement?, raw: String): Boolean {
            val mine = value as? JsonObject ?: return false
            val wanted = runCatching { StubJson.parse(raw) as? JsonObject }.getOrNull() ?: return false
            // Each wanted key must equal the stored value exactly here. PostgreSQL's jsonb @>
            // checks containment recursively, so a nested object or array that holds more than the
            // filter asks for still matches there but not here.
            return wanted.all { (k, v) -> mine[k] == v }
        }
    }
}

/** Order terms of `order=col.desc.nullslast,other.asc`. */
class RowOrder(val column: String, val descending: Boolean, val nullsFirst: Boolean) {
    companion object {
        fun parse(text: String?): List<RowOrder> = text?.split(',')?.filter { it.isNotBlank() }?.map { term ->
            val parts = term.trim().split('.')
            val descending = parts.drop(1).contains("desc")
            val nullsFirst = when {
                parts.contains("nullsfirst") -> true
                parts.contains("nullslast") -> false
                else -> descending
            }
            RowOrder(parts[0], descending, nullsFirst)
        } ?: emptyList()
    }
}

/** Not-null columns the database fills with their default when a written row leaves them out, by table. */
private val columnDefaults = mapOf(
    "member_subscriptions" to mapOf("cancel_at_period_end" to { JsonPrimitive(false) }),
    "waivers" to mapOf("signed_at" to { JsonPrimitive(Instant.now().toString()) }),
)

/** Unique keys besides `id`, by table; PostgreSQL names each `<table>_<columns>_key`. */
private val uniqueKeys = mapOf("gym_groups" to listOf("gym_id", "name"))

/** The tables, created on first write; reads of a table never written answer no rows. */
class RowStore {
    private val tables = LinkedHashMap<String, MutableList<JsonObject>>()

    @Synchronized
    fun tableNames(): List<String> = tables.keys.toList()

    // A table that no insert has created reads as empty here, while PostgREST answers an error for
    // a relation that does not exist.
    @Synchronized
    fun rows(table: String): List<JsonObject> = tables[table]?.toList() ?: emptyList()

    @Synchronized
    fun select(table: String, filters: List<RowFilter>): List<JsonObject> =
        rows(table).filter { row -> filters.all { it.test(row) } }

    /**
     * Inserts [incoming] rows. With [onConflict] columns (upsert) a row matching an existing one on
     * those columns merges into it (or is skipped with [ignoreDuplicates]); otherwise a second row
     * with the same `id`, or with the same values in the table's unique key ([uniqueKeys]), is
     * refused as a unique violation. Rows get an `id` and `created_at` when they come without them.
     * Returns the rows as stored.
     */
    @Synchronized
    fun insert(
        table: String,
        incoming: List<JsonObject>,
        onConflict: List<String>?,
        ignoreDuplicates: Boolean,
        columns: List<String>?,
        missingDefault: Boolean,
    ): List<JsonObject> {
        val rows = tables.getOrPut(table) { mutableListOf() }
        val written = mutableListOf<JsonObject>()
        for (raw in incoming) {
            var row = raw
            if (columns != null) {
                val kept = LinkedHashMap<String, JsonElement>()
                for (c in columns) {
                    val v = raw[c]
                    if (v != null) kept[c] = v else if (!missingDefault) kept[c] = JsonNull
                }
                row = JsonObject(kept)
            }
            val key = onConflict ?: listOf("id")
            val existingIndex = if (key.all { row[it] != null && row[it] != JsonNull }) {
                rows.indexOfFirst { old -> key.all { RowFilter.text(old[it]) == RowFilter.text(row[it]) } }
            } else -1
            if (existingIndex >= 0) {
                if (onConflict == null) {
                    throw PostgrestError(
                        409, "23505",
                        "duplicate key value violates unique constraint \"${table}_pkey\"",
                        "Key (${key.joinToString()})=(${key.joinToString { RowFilter.text(row[it]) ?: "" }}) already exists.",
                    )
                }
                if (ignoreDuplicates) continue
                val merged = JsonObject(rows[existingIndex] + row)
                rows[existingIndex] = merged
                written += merged
            } else {
                val fresh = withDefaults(table, row)
                uniqueKeys[table]?.let { key ->
                    if (rows.any { old -> key.all { c -> RowFilter.text(fresh[c]).let { it != null && it == RowFilter.text(old[c]) } } }) {
                        throw PostgrestError(
                            409, "23505",
                            "duplicate key value violates unique constraint \"${table}_${key.joinToString("_")}_key\"",
                            "Key (${key.joinToString()})=(${key.joinToString { RowFilter.text(fresh[it]) ?: "" }}) already exists.",
                        )
                    }
                }
                rows += fresh
                written += fresh
            }
        }
        return written
    }

    private fun withDefaults(table: String, row: JsonObject): JsonObject {
        val out = LinkedHashMap<String, JsonElement>()
        if (row["id"] == null || row["id"] == JsonNull) out["id"] = JsonPrimitive(UUID.randomUUID().toString())
        out.putAll(row.filterValues { true })
        if (out["id"] == JsonNull) out["id"] = JsonPrimitive(UUID.randomUUID().toString())
        if (row["created_at"] == null || row["created_at"] == JsonNull) out["created_at"] = JsonPrimitive(Instant.now().toString())
        columnDefaults[table]?.forEach { (column, value) -> if (row[column] == null) out[column] = value() }
        return JsonObject(out)
    }

    /** Sets [changes] on every row matching [filters]; returns the updated rows. */
    @Synchronized
    fun update(table: String, filters: List<RowFilter>, changes: JsonObject): List<JsonObject> {
        val rows = tables[table] ?: return emptyList()
        val out = mutableListOf<JsonObject>()
        for (i in rows.indices) {
            if (filters.all { it.test(rows[i]) }) {
                // Any key is merged into the row here, while PostgREST refuses a column the table
                // does not have.
                rows[i] = JsonObject(rows[i] + changes)
                out += rows[i]
            }
        }
        return out
    }

    /** Removes every row matching [filters]; returns the removed rows. */
    @Synchronized
    fun delete(table: String, filters: List<RowFilter>): List<JsonObject> {
        val rows = tables[table] ?: return emptyList()
        val gone = rows.filter { row -> filters.all { it.test(row) } }
        rows.removeAll(gone.toSet())
        return gone
    }

    companion object {
        /** Sorts [rows] by [orders]; nulls go first or last as asked. */
        fun sort(rows: List<JsonObject>, orders: List<RowOrder>): List<JsonObject> {
            if (orders.isEmpty()) return rows
            return rows.sortedWith { a, b ->
                for (o in orders) {
                    val va = RowFilter.text(a[o.column])
                    val vb = RowFilter.text(b[o.column])
                    val c = when {
                        va == null && vb == null -> 0
                        va == null -> if (o.nullsFirst) -1 else 1
                        vb == null -> if (o.nullsFirst) 1 else -1
                        else -> {
                            val plain = RowFilter.compareValues(a[o.column], vb) ?: 0
                            if (o.descending) -plain else plain
                        }
                    }
                    if (c != 0) return@sortedWith c
                }
                0
            }
        }

        /** Keeps the columns of `select=a,b,alias:c,d::text`; `*` keeps everything. */
        fun project(row: JsonObject, select: String?): JsonObject {
            if (select == null || select.isBlank()) return row
            val terms = RowFilter.splitTopLevel(select.replace(" ", "").replace("\n", "")).filter { it.isNotEmpty() }
            if (terms.any { it == "*" } && terms.all { it == "*" || !it.contains(':') }) return row
            val out = LinkedHashMap<String, JsonElement>()
            for (term in terms) {
                if (term == "*") { out.putAll(row); continue }
                // A ::cast is dropped and the JSON value is kept as stored. PostgREST would return
                // the value converted to the cast type, such as a number given as a string under
                // ::text.
                val noCast = term.substringBefore("::")
                val alias = noCast.substringBefore(':', noCast)
                // An embedded resource such as alias:other(cols) is read as a column of this row
                // rather than joined from a related table as PostgREST would, so it gives the
                // row's own value under that name or null.
                val column = noCast.substringAfter(':', noCast).substringBefore('(').removeSuffix("!inner")
                out[alias] = row[column] ?: JsonNull
            }
            return JsonObject(out)
        }
    }
}
