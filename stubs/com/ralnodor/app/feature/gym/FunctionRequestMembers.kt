// Members R8 renamed on Ktor and supabase-kt types that the function-request builders of this
// package call: HttpRequestBuilder's method setter d(method), headers c and body d; the content-type
// setter q on HeadersBuilder; the Functions plugin's serializer g and its encode b (null for a null
// value, so the caller sends an empty body).
@file:JvmName("GymFunctionRequestMembers")
@file:OptIn(io.ktor.utils.io.InternalAPI::class)
package com.ralnodor.app.feature.gym

import io.github.jan.supabase.SupabaseSerializer
import io.github.jan.supabase.functions.Functions
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import kotlin.reflect.KType

internal fun HttpRequestBuilder.d(method: HttpMethod) {
    this.method = method
}

internal val HttpRequestBuilder.c: HeadersBuilder get() = headers

internal var HttpRequestBuilder.d: Any
    get() = body
    set(value) {
        body = value
    }

internal fun HeadersBuilder.q(type: ContentType) = set(HttpHeaders.ContentType, type.toString())

internal val Functions.g: SupabaseSerializer get() = serializer

internal fun SupabaseSerializer.b(type: KType, value: Any?): String? = value?.let { encode(type, it) }
