package com.ralnodor.app.feature.gym

import com.ralnodor.app.feature.calendar.CalendarUtils
import io.github.jan.supabase.functions.FunctionRegion
import kotlinx.serialization.json.JsonObject
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.client.utils.EmptyContent

/**
 * Sets the request's method and content type, adds [defaultRegion] as an
 * `x-region` header, sends [body] encoded as a String (an empty body when it
 * encodes to null) and then adds [region] as an `x-region` header.
 */
internal class BodyRequestConfigurer(
    val region: FunctionRegion,
    val defaultRegion: FunctionRegion,
    val functions: io.github.jan.supabase.functions.Functions,
    val body: JsonObject,
) : (HttpRequestBuilder) -> Unit {

    override fun invoke(builder: HttpRequestBuilder) {
        builder.d(HttpMethod.Post)
        builder.c.q(ContentType.Application.Json)
        l1.a_2.L(builder, "x-region", defaultRegion.value)
        // Encoding runs after the default x-region header and before region's, matching the header
        // order used by RegionRequestConfigurer.
        val encoded = functions.g.b(typeOf<JsonObject>(), body)
        if (encoded == null) {
            builder.d = EmptyContent
            val bodyClass = String::class
            // If typeOf throws, a null type is passed on and only bodyClass describes the body.
            val bodyType: KType? = try {
                typeOf<String>()
            } catch (e: Throwable) {
                null
            }
            CalendarUtils.registerSerializer(bodyClass, bodyType, builder)
        } else {
            builder.d = encoded
            val bodyClass = String::class
            val bodyType: KType? = try {
                typeOf<String>()
            } catch (e: Throwable) {
                null
            }
            CalendarUtils.registerSerializer(bodyClass, bodyType, builder)
        }
        l1.a_2.L(builder, "x-region", region.value)
    }
}
