/*
 * Loads the hero WOD catalog from a bundled JSON asset, caches it, and indexes it by slug and by
 * the normalized set of movement names. loadHeroes uses double-checked locking over volatile
 * fields, so concurrent callers parse the asset at most once. findHero then matches a workout's
 * exercises against the movement index and returns null until heroes are indexed.
 */
package com.ralnodor.app.feature.program.hero

import android.content.Context
import kotlinx.serialization.json.Json
import java.text.Normalizer
import java.util.Locale

object HeroWodRepository {
    /**
     * Unknown keys are skipped, and coerceInputValues swaps nulls and unknown enum values for
     * property defaults.
     */
    private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true }

    @Volatile
    private var cachedHeroes: List<HeroWOD>? = null
    /** The heroes once loaded; null before the first load. */
    val cached: List<HeroWOD>? get() = cachedHeroes
    @Volatile
    var heroesBySlug: Map<String, HeroWOD> = emptyMap()
        private set
    @Volatile
    private var heroesByMovements: Map<Set<String>, List<HeroWOD>> = emptyMap()

    fun loadHeroes(context: Context): List<HeroWOD> {
        cachedHeroes?.let { return it }
        synchronized(this) {
            cachedHeroes?.let { return it }
            // Any read or parse failure yields an empty list. That list is still cached, so a
            // failed load is not retried.
            val heroes = runCatching {
                context.assets.open("hero_wods.json").bufferedReader().use { reader ->
                    json.decodeFromString<HeroWODCatalogFile>(reader.readText()).heroWODs
                }
            }.getOrElse { emptyList() }
            indexHeroes(heroes)
            return heroes
        }
    }

    fun findHero(forGroupExercises: ArrayList<String>, workoutNotes: String, workoutTitle: String): HeroWOD? {
        if (forGroupExercises.isEmpty()) return null

        val fuzzyNames = forGroupExercises.map { normalizeForMatching(it) }
        // The lookup needs the exact set: order and duplicates are ignored, but an extra or
        // missing movement gives no match. For example, [Pull-up, Push-up] and [push-up, pull-up]
        // hit the same key.
        val heroMatch = heroesByMovements[fuzzyNames.toSet()] ?: return null

        // Several heroes share these movements: prefer the one whose prescription is in the notes,
        // then one whose name or alias matches the title, else the first.
        if (heroMatch.size > 1) {
            val title = normalizeForMatching(workoutTitle)
            val firstMatch = heroMatch.firstOrNull { workoutNotes.contains(it.prescriptionText) }
                ?: heroMatch.firstOrNull { hero ->
                    val candidates = listOf(hero.name) + hero.aliases
                    candidates.any { normalizeForMatching(it) == title }
                }
                ?: heroMatch.first()
            return firstMatch
        }

        return heroMatch.firstOrNull()
    }

    fun indexHeroes(heroes: List<HeroWOD>) {
        heroesBySlug = heroes.associateBy { it.slug }
        val movementsIndex = mutableMapOf<Set<String>, MutableList<HeroWOD>>()
        heroes.forEach { hero ->
            movementsIndex.getOrPut(
                hero.movements.map {
                    normalizeForMatching(it.exercise)
                }.toSet()
            ) { mutableListOf() }.add(hero)
        }

        heroesByMovements = movementsIndex
        cachedHeroes = heroes
    }

    fun normalizeForMatching(name: String): String {
        // NFD splits accented letters into a base letter plus combining marks, and the regex
        // strips those marks. For example, " Épée " becomes "epee".
        return Normalizer.normalize(name.trim(), Normalizer.Form.NFD).replace("\\p{Mn}+".toRegex(), "").lowercase(
            Locale.US)
    }

}
