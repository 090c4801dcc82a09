/*
 * Fills in an HTTP request when invoked with its builder: POST, a JSON content type, an x-region
 * header from the fallback region, the body converted through the client, then x-region again from
 * the primary region.
 */
package com.ralnodor.app.feature.gym.billing

import com.ralnodor.app.feature.calendar.CalendarUtils
import io.github.jan.supabase.functions.FunctionRegion
import kotlinx.serialization.json.JsonObject
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.client.utils.EmptyContent

internal class FunctionRequestBuilder(
    private val region: FunctionRegion,
    private val fallbackRegion: FunctionRegion,
    private val client: io.github.jan.supabase.functions.Functions,
    private val body: Any?
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(it: HttpRequestBuilder) {
        it.d(HttpMethod.Post)
        it.c.q(ContentType.Application.Json)
        l1.a_2.L(it, "x-region", fallbackRegion.value)
        val bodyOrNull = client.g.b(typeOf<JsonObject>(), body)
        // A null conversion result sends EmptyContent instead of a body; both branches then make
        // the same registerSerializer call.
        if (bodyOrNull == null) {
            it.d = EmptyContent
            CalendarUtils.registerSerializer(String::class, stringTypeOrNull(), it)
        } else {
            it.d = bodyOrNull
            CalendarUtils.registerSerializer(String::class, stringTypeOrNull(), it)
        }
        // Runs after the body is set, so the primary region is the last x-region value written.
        with(it) { l1.a_2.L(this, "x-region", region.value) }
    }

    // Reflective type lookup may fail on some runtimes; the body type is then set without a KType.
    private fun stringTypeOrNull(): KType? =
        try {
            typeOf<String>()
        } catch (e: Throwable) {
            null
        }
}
