/*
 * The kind value never changes the outcome. All three branches make the same four calls in the
 * same order. Every call receives the same builder, so the method, content type and both region
 * headers all end up on the one request.
 */
package com.ralnodor.app.feature.gym

import io.github.jan.supabase.functions.FunctionRegion
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod

/**
 * Sets the request's method and content type and adds [defaultRegion], then
 * [region], as `x-region` headers.
 */
internal class RegionRequestConfigurer(
    val region: FunctionRegion,
    val defaultRegion: FunctionRegion,
    val kind: Int,
) : (HttpRequestBuilder) -> Unit {

    override fun invoke(builder: HttpRequestBuilder) {
        when (kind) {
            0 -> {
                builder.d(HttpMethod.Post)
                builder.c.q(ContentType.Application.Json)
                // The default region goes in before the requested region. This order holds in
                // every branch.
                l1.a_2.L(builder, "x-region", defaultRegion.value)
                l1.a_2.L(builder, "x-region", region.value)
            }
            1 -> {
                builder.d(HttpMethod.Post)
                builder.c.q(ContentType.Application.Json)
                l1.a_2.L(builder, "x-region", defaultRegion.value)
                l1.a_2.L(builder, "x-region", region.value)
            }
            else -> {
                builder.d(HttpMethod.Post)
                builder.c.q(ContentType.Application.Json)
                l1.a_2.L(builder, "x-region", defaultRegion.value)
                l1.a_2.L(builder, "x-region", region.value)
            }
        }
    }
}
