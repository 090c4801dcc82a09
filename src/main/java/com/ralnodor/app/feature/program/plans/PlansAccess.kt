/*
 * Keeps the signed-in member's plan access state in process-wide flows and decides whether a plan
 * may be opened. Access comes from an all-access flag, free plans, billing-owned ids, a selected
 * pass for pass-eligible plans, or grants sent to the member. refreshGrants fetches the grant
 * rows, publishes them, rewrites a per-user slug cache in prefs, removes unstarted workouts for
 * plans that lost access, and may raise a featured notice. Until a fetch succeeds, hasGrant falls
 * back to that cache; dismiss and openFeatured clear the notice.
 */
package com.ralnodor.app.feature.program.plans

import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.PlanDetail
import com.ralnodor.app.nav.TabNavigator
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Columns
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

object PlansAccess {

    internal val grantsState = MutableStateFlow<List<PlanGrant>>(emptyList())
    val grants: StateFlow<List<PlanGrant>> = grantsState.asStateFlow()
    /**
     * Once true, hasGrant reads grants instead of the prefs cache; nothing here sets it back to
     * false.
     */
    internal var grantsLoaded: Boolean = false
    private var accessChecked: Boolean = false
    /**
     * Holds at most one notice, and refreshGrants fills it only while it is null, so a pending
     * notice stays until dismissed.
     */
    @JvmStatic val featuredPlanState = MutableStateFlow<PlanScope?>(null)
    val featuredPlan = featuredPlanState.asStateFlow()
    val allAccessState = MutableStateFlow(false)
    val allAccess = allAccessState.asStateFlow()
    val refreshLock = Mutex()
    private val refreshingState = MutableStateFlow(false)
    /**
     * Counts overlapping refreshGrants calls, including those waiting on refreshLock, so
     * refreshing turns false only when the last one ends.
     */
    private var activeRefreshes = 0
    /** True while [refreshGrants] runs. */
    val refreshing: StateFlow<Boolean> = refreshingState.asStateFlow()

    /**
     * Reads the list refreshGrants writes under the upper-cased user id; no user, no stored value
     * or undecodable JSON all give an empty set.
     */
    fun loadCachedSlugs(): Set<String> {
        val id = Backend.currentUserId ?: return emptySet()
        val key = "plans.received.${id.uppercase()}"
        val raw = AppContainer.prefs.stringFlow(key, null).value ?: return emptySet()
        return runCatching { Backend.json.decodeFromString(ListSerializer(String.serializer()), raw).toSet() }
            .getOrDefault(emptySet())
    }

    /**
     * All access wins even for coming-soon plans; otherwise a coming-soon plan is denied, and
     * free, owned, pass-covered or granted opens it.
     */
    fun canAccess(plan: WorkoutPlan): Boolean {
        if (!accessChecked) accessChecked = true
        return allAccess.value ||
                !plan.isComingSoon &&
                (plan.free ||
                        plan.slug in accessibleSlugs() ||
                        (PlansBilling.selectedPass != null && plan.isPassEligible) ||
                        hasGrant(plan))
    }

    /**
     * Grants are not counted here; with all access every catalog slug is added to the owned ids.
     */
    fun accessibleSlugs(): Set<String> = if (allAccess.value) {
        PlansBilling.ownedPlanIds + PlanCatalog.allPlans().map { it.slug }
    } else {
        PlansBilling.ownedPlanIds
    }

    fun senderNameFor(plan: WorkoutPlan): String? {
        return grants.value.firstOrNull { it.planSlug == plan.slug }?.sentByName
    }

    /**
     * If reading signedIn throws, the member is treated as signed out and the cache is not
     * consulted.
     */
    fun hasGrant(plan: WorkoutPlan): Boolean {
        if (grantsLoaded) return grants.value.any { it.planSlug == plan.slug }
        val signed = runCatching { AppContainer.signedIn.value }.getOrDefault(false)
        if (!signed) return false
        val cached = runCatching { loadCachedSlugs() }.getOrDefault(emptySet())
        return plan.slug in cached
    }

    suspend fun refreshGrants() {
        // Serialises refreshes so cache writes and featured-plan updates from two calls never
        // interleave. refreshing stays true until the refresh ends, whichever way it ends.
        synchronized(this) {
            activeRefreshes++
            refreshingState.value = true
        }
        try { refreshLock.withLock {
            val id = Backend.currentUserId ?: return
            val key = Backend.currentUserId?.let { "plans.received.${it.uppercase()}" } ?: return
            val BackendGrants = try {
                Backend.client.from("plan_grants")
                    .select(Columns.raw("id, gym_id, plan_slug, member_id, sent_by_name")) {
                        filter { eq("member_id", id) }
                    }
                    .decodeList<PlanGrant>()
            } catch (e: Exception) {
                return
            }

            // Its result decides whether slugs missing from the new grants are dropped from the
            // cache.
            val refreshed = PlansBilling.refreshEntitlement()
            val cached = loadCachedSlugs()
            val granted = BackendGrants.map { it.planSlug }.toSet()
            grantsState.value = BackendGrants
            grantsLoaded = true
            // Slugs no longer granted stay cached unless the billing refresh returned true
            val lost = if (refreshed) emptySet() else cached - granted
            AppContainer.prefs.setString(
                key,
                Backend.json.encodeToString(ListSerializer(String.serializer()), (granted + lost).sorted()),
            )
            val newGrants = (granted - cached).sorted()
            // Example: cached {a,b}, granted {b,c}, refreshed false gives lost {a}, cache [a,b,c],
            // newGrants [c] and empty lostGrants; refreshed true gives cache [b,c] and lostGrants
            // [a] unless a is owned or pass-covered.
            val lostGrants = (cached - granted - lost)
                .sorted()
                .filter { it !in accessibleSlugs() && !(PlansBilling.selectedPass != null && PlanCatalog.findPlan(it)?.passEligible == true) }

            // canAccess is checked again so free or all-access plans keep their workouts; slugs
            // missing from the catalog are skipped and scheduler failures ignored.
            for (plan in lostGrants.mapNotNull { PlanCatalog.findPlan(it) }.filterNot { canAccess(it) }) {
                runCatching { PlanScheduler.removeUnstartedWorkouts(plan, false) }
            }
            // Only the first new slug in sorted order becomes a Sent notice; a Lost notice lists
            // the names of all lost plans found in the catalog.
            if (featuredPlanState.value == null) {
                val plan = newGrants.firstOrNull()?.let { PlanCatalog.findPlan(it) }
                if (plan != null) {
                    featuredPlanState.value = Sent(plan.slug, plan.name, senderNameFor(plan))
                } else if (lostGrants.isNotEmpty()) {
                    featuredPlanState.value = Lost(
                        lostGrants.mapNotNull { PlanCatalog.findPlan(it)?.name },
                    )
                }
            }
        } } finally {
            synchronized(this) {
                activeRefreshes--
                refreshingState.value = activeRefreshes > 0
            }
        }
    }

    /** Clears the sent or removed plan notice. */
    fun dismiss() {
        featuredPlanState.value = null
    }

    /** Clears the notice and opens the sent plan's detail on the Program tab. */
    internal fun openFeatured(sent: Sent) {
        // The notice is cleared before navigating, so it is not shown again when the Program tab
        // opens.
        dismiss()
        TabNavigator.navigateTo(AppTab.Program, PlanDetail(sent.planSlug))
    }
}
