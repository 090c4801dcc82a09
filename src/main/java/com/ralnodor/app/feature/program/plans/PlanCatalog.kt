package com.ralnodor.app.feature.program.plans

import android.content.Context
import plannames.PlanNames
import kotlinx.serialization.json.Json

/** Provides the plan catalog: the plans from the bundled `plans.json` asset plus any plan in
 *  [RemotePlans] that isn't in the bundled file. */
object PlanCatalog {
    private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true }
    @Volatile private var plans: List<WorkoutPlan>? = null
    var featured: String = ""
        private set

    fun allPlans(): List<WorkoutPlan> {
        val base = plans ?: emptyList()
        return base + missingDefaultPlans()
    }

    fun findPlan(slug: String): WorkoutPlan? = allPlans().find { it.slug == slug }

    fun missingDefaultPlans(): List<WorkoutPlan> {
        // Bundled plans win on a slug clash. Cached plans with a bundled slug are dropped.
        val bundled = plans?.map { it.slug }?.toHashSet() ?: emptySet()
        return RemotePlans.plansState.value.filter { it.slug !in bundled }
    }

    /** Reads plans.json from assets once and caches it; safe to call again. Also asks [RemotePlans] to load. */
    fun loadPlans(context: Context): List<WorkoutPlan> {
        // Runs on every call, not only the first, before the bundled check.
        RemotePlans.loadFromFile(context)
        // Double-checked under the lock so the asset is parsed at most once across threads. A
        // failed read or parse leaves plans null, so the next call tries again.
        if (plans == null) synchronized(this) {
            if (plans == null) {
                val loaded = runCatching {
                    val text = context.assets.open("plans.json").bufferedReader().use { it.readText() }
                    val file = json.decodeFromString<WorkoutPlanCatalogFile>(text)
                    file.plans to file.featured
                }.getOrNull()
                if (loaded != null) {
                    val (loadedPlans, loadedFeatured) = loaded
                    featured = loadedFeatured
                    plans = loadedPlans
                    // Remember each plan's name under its slug.
                    for (p in loadedPlans) if (PlanNames.bySlug[p.slug] != p.name) PlanNames.bySlug[p.slug] = p.name
                }
            }
        }
        // If the asset could not be loaded, only the cached plans are returned.
        return plans?.let { allPlans() } ?: missingDefaultPlans()
    }
}
