package com.ralnodor.app.feature.program.plans

import android.content.Context
import java.io.File
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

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
 */
class RemotePlans {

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
}
