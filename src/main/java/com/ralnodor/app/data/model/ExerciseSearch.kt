/*
 * Matches and ranks exercise names against free-text search. Both sides are normalized:
 * lowercased, each run of non-letter, non-digit characters turned into one space, then trimmed.
 * They are also compacted with spaces removed, so "Pull-Up" and "pull up" both become "pullup".
 * matches runs a substring check, a compact substring check and an alias-prefix check.
 * sortByRelevance orders by the FormCallback kind 0 rank, then by equipment order, then by English
 * collation.
 */
package com.ralnodor.app.data.model

import java.text.Collator
import java.util.Locale

object ExerciseSearch {
    val nonWordPattern = Regex("[^\\p{L}\\p{N}]+")
    val whitespacePattern = Regex("\\s+")

    /**
     * Tie-break order after rank; equipment missing from this list gets index -1 and sorts first.
     */
    val equipmentTypes = listOf(
        Equipment.Barbell,
        Equipment.Dumbbell,
        Equipment.Kettlebell,
        Equipment.Bodyweight,
        Equipment.Machine,
        Equipment.Cable,
        Equipment.Band,
    )

    val collator: Collator = Collator.getInstance(Locale.ENGLISH)

    /**
     * Keys must be compact forms, since matchesAlias compares them with compact(query); values
     * must equal the exercise name exactly, case included.
     */
    val aliases = mapOf(
        "ohp" to "Military Press",
        "overheadpress" to "Military Press",
        "shoulderpress" to "Military Press",
        "strictpress" to "Military Press",
        "hspu" to "Handstand Push-Up",
        "t2b" to "Toes-to-Bar",
        "ttb" to "Toes-to-Bar",
        "c2b" to "Chest-to-Bar Pull-Up",
        "k2e" to "Knees-to-Elbows",
        "du" to "Double-Under",
        "dus" to "Double-Under",
        "rdl" to "Romanian Deadlift",
        "ohs" to "Overhead Squat",
        "tgu" to "Turkish Get-Up",
    )

    fun normalize(search: String): String =
        search.lowercase().replace(nonWordPattern, " ").trim()

    fun compact(value: String): String =
        normalize(value).replace(" ", "")

    fun matches(name: String, search: String): Boolean {
        val needle = normalize(search)
        if (needle.isEmpty()) return true
        val haystack = normalize(name)
        return haystack.contains(needle) ||
            compact(name).contains(compact(search)) ||
            matchesAlias(search, name, exactKey = false)
    }

    fun matchesAlias(query: String, value: String, exactKey: Boolean): Boolean {
        val key = compact(query)
        // A one-character key would prefix-match several aliases, so "t" would match both "t2b"
        // and "ttb" for Toes-to-Bar.
        if (key.length < 2) return false
        return aliases.any { (aliasKey, canonicalName) ->
            if (canonicalName != value) return@any false
            if (exactKey) aliasKey == key else aliasKey.startsWith(key)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> sortByRelevance(
        items: ArrayList<T>,
        search: String,
        name: (T) -> String,
        equipment: (T) -> Equipment,
    ): List<T> {
        val q = normalize(search)
        // A query that normalizes to empty, such as "--", sorts purely alphabetically.
        if (q.isEmpty()) {
            return items.sortedWith(Comparator { x, y -> collator.compare(name(x), name(y)) })
        }
        val comparator = compareBy<T>(
            FormCallback(name, equipment, q, 0) as (T) -> Comparable<*>?,
            { item: T -> equipmentTypes.indexOf(equipment(item)) },
        )
        return items.sortedWith(
            Comparator { x, y ->
                val byRelevance = comparator.compare(x, y)
                if (byRelevance != 0) byRelevance else collator.compare(name(x), name(y))
            },
        )
    }
}
