/*
 * Serializable record of one desk product; price and sort order use snake_case JSON keys, and
 * defaults fill absent fields.
 */
package com.ralnodor.app.feature.gym.desk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeskProduct(
    val id: String,
    val name: String,
    val kind: String = "item",
    @SerialName("price_cents") val priceCents: Int = 0,
    val category: String? = null,
    val barcode: String? = null,
    val tax1: Boolean = true,
    val tax2: Boolean = false,
    val active: Boolean = true,
    @SerialName("sort_order") val sortOrder: Int = 0,
) {
    /**
     * Exact, case-sensitive match; the default "item" gives false.
     */
    val isMembership: Boolean get() = kind == "membership"
}
