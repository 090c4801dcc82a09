package com.ralnodor.app.feature.gym

import io.github.jan.supabase.functions.FunctionRegion

/**
 * Sets the request's method and content type and adds [defaultRegion], then
 * [region], as `x-region` headers.
 */
internal class RegionRequestConfigurer(
    val region: FunctionRegion,
    val defaultRegion: FunctionRegion,
    val kind: Int,
) : (F4.d_2) -> Unit {

    override fun invoke(builder: F4.d_2) {
        // All three branches run the same steps, so kind does not change the result.
        when (kind) {
            0 -> {
                builder.d(I4.A_2.c)
                builder.c.q(I4.k_2.c)
                // defaultRegion is added before region; keep that order in every branch.
                l1.a_2.L(builder, "x-region", defaultRegion.value)
                l1.a_2.L(builder, "x-region", region.value)
            }
            1 -> {
                builder.d(I4.A_2.c)
                builder.c.q(I4.k_2.c)
                l1.a_2.L(builder, "x-region", defaultRegion.value)
                l1.a_2.L(builder, "x-region", region.value)
            }
            else -> {
                builder.d(I4.A_2.c)
                builder.c.q(I4.k_2.c)
                l1.a_2.L(builder, "x-region", defaultRegion.value)
                l1.a_2.L(builder, "x-region", region.value)
            }
        }
    }
}
