package com.ralnodor.app.feature.gym

import com.ralnodor.app.feature.calendar.CalendarUtils
import io.github.jan.supabase.functions.FunctionRegion
import kotlinx.serialization.json.JsonObject
import kotlin.reflect.KType
import kotlin.reflect.typeOf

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
) : (F4.d_2) -> Unit {

    override fun invoke(builder: F4.d_2) {
        builder.d(I4.A_2.c)
        builder.c.q(I4.k_2.c)
        l1.a_2.L(builder, "x-region", defaultRegion.value)
        // Encoding runs after the default x-region header and before region's, matching the header
        // order used by RegionRequestConfigurer.
        val encoded = functions.g.b(typeOf<JsonObject>(), body)
        if (encoded == null) {
            builder.d = J4.c_2.a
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
