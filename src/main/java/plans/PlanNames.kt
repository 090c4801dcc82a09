package plans

import com.ralnodor.app.feature.program.plans.PlanCatalog

/** Display name of each catalog plan, by its slug. */
val planNamesBySlug: Map<String, String>
    get() = PlanCatalog.allPlans().associate { it.slug to it.name }
