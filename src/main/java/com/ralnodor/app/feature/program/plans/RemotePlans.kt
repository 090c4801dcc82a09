package com.ralnodor.app.feature.program.plans

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.backend.Backend
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.rpc
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import plannames.PlanNames

/**
 * Name of the file in the app's files directory that caches the fetched plan catalog.
 */
internal const val PLANS_FILE = "coach_plans.json"

/**
 * Writes the fetched catalog [text] to [PLANS_FILE]. Returns `true` on success, `false` if the
 * write failed.
 */
internal fun writePlansFile(context: Context, text: String): Boolean =
    runCatching { File(context.filesDir, PLANS_FILE).writeText(text) }.isSuccess

/**
 * Holds the fetched and cached plan shapes; the cached shape uses its property names as JSON keys.
 *
 * Plan catalog store, seeded from a disk cache and then refreshed from the
 * `plan_catalog` RPC (`refresh`): rows without an embedded snapshot are resolved
 * from the same disk cache when their version matches. Plans missing from the
 * response are kept as retired entries.
 */
object RemotePlans {

    /**
     * Fetched row shape. sale_state and price_cents map to camelCase properties, and a missing
     * snapshot decodes as null, so rows without one still parse.
     */
    @Serializable
    private data class Row(
        val slug: String,
        val version: Int,
        @SerialName("sale_state") val saleState: String,
        val sendable: Boolean,
        @SerialName("price_cents") val priceCents: Int,
        val snapshot: JsonObject? = null,
    )

    /** The cached form of a plan; unlike [Row], its snapshot is required. */
    @Serializable
    private data class Cached(
        val slug: String,
        val version: Int,
        val saleState: String,
        val sendable: Boolean,
        val priceCents: Int,
        val snapshot: JsonObject,
    )

    val plansState = mutableStateOf<List<WorkoutPlan>>(emptyList())
    val saleStates = mutableStateOf<Map<String, String>>(emptyMap())

    val storageJson = Json { }

    /** cached -> plans + slug->name map + sale states, derived once per set. */
    private fun updateCache(cached: List<Cached>) {
        // A row whose snapshot fails to decode is skipped here, so plansState can be shorter than
        // cached while saleStates still has an entry for every slug.
        val plans = cached.mapNotNull { c ->
            runCatching {
                snapshotJson.decodeFromJsonElement(WorkoutPlan.serializer(), c.snapshot)
                    .copy(slug = c.slug, sendable = c.sendable, priceCents = c.priceCents)
            }.getOrNull()
        }
        // Only changed names are written, and slugs not in this set keep their existing PlanNames
        // entries.
        plans.forEach { plan ->
            if (PlanNames.bySlug[plan.slug] != plan.name) PlanNames.bySlug[plan.slug] = plan.name
        }
        saleStates.value = cached.associate { it.slug to it.saleState }
        plansState.value = plans
    }

    /** Disk cache is read once per process. */
    @Volatile
    private var loaded = false

    fun loadFromFile(context: Context) {
        // The volatile check skips the lock after the first call. Because loaded is set before
        // reading, a missing or unreadable file is not retried in this process.
        if (loaded) return
        synchronized(this) {
            if (loaded) return
            loaded = true
            val raw = runCatching { File(context.filesDir, "coach_plans.json").readText() }
                .getOrNull() ?: return
            // A corrupt file decodes to an empty list, and that empty set is still published.
            val cached = runCatching { storageJson.decodeFromString(cachedSerializer, raw) }
                .getOrDefault(emptyList())
            cachedPlans = cached
            updateCache(cached)
        }
    }

    private var cachedPlans = emptyList<Cached>()
    private val cachedSerializer = ListSerializer(Cached.serializer())

    /**
     * Refreshes the catalog from the `plan_catalog` RPC, sending the cached slug
     * versions. Returns true when the cached set changed.
     */
    suspend fun refresh(context: Context): Boolean {
        refreshMutex.withLock {
            loadFromFile(context)  // make sure we diff against the file, not an empty list
            val have = buildJsonObject { cachedPlans.forEach { put(it.slug, it.version) } }
            val params = buildJsonObject {
                put("p_have", have)
                put("p_include_test", false)
            }
            val rows = try {
                val supa = Backend.client
                supa.postgrest.rpc("plan_catalog", params).decodeList<Row>()
            } catch (e: Exception) {
                // On any RPC or decode failure, state and file stay as they were and no change is
                // reported.
                return false
            }

            // incoming rows lacking a snapshot are unchanged - resolve from the cache.
            val cachedBySlug = cachedPlans.associateBy { it.slug }
            val incoming = rows.mapNotNull { row ->
                val snapshot = row.snapshot
                    ?: cachedBySlug[row.slug]?.takeIf { it.version == row.version }?.snapshot
                    ?: return@mapNotNull null  // no snapshot available: drop, never cache a null
                Cached(
                    slug = row.slug,
                    version = row.version,
                    saleState = row.saleState,
                    sendable = row.sendable,
                    priceCents = row.priceCents,
                    snapshot = snapshot,
                )
            }
            // Slugs missing from the response are kept, marked retired.
            val incomingSlugs = incoming.mapTo(HashSet()) { it.slug }
            // Retired entries keep their last snapshot and version, so they are sent again in
            // p_have on the next refresh.
            val tombstones = cachedPlans
                .filter { it.slug !in incomingSlugs }
                .map { it.copy(saleState = "retired") }
            val next = incoming + tombstones
            // List equality is order-sensitive, so the same entries in a new order count as a
            // change and are rewritten.
            if (next == cachedPlans) return false

            cachedPlans = next
            val text = storageJson.encodeToString(cachedSerializer, next)
            withContext(Dispatchers.IO) { writePlansFile(context, text) }
            updateCache(next)
            return true
        }
    }

    private val refreshMutex = Mutex()

    private val snapshotJson = Json { ignoreUnknownKeys = true }
}
