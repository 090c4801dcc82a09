package com.ralnodor.app.feature.social.data

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.add

/** Fills a JSON array with the raw values of one of [source]'s part lists:
 *  cases 0 and 2 take the primary list, every other case the secondary one. */
internal class PutJsonArrayAction(
    val source: TVLayout,
    val caseIndex: Int,
) : (JsonArrayBuilder) -> Unit {
    override fun invoke(builder: JsonArrayBuilder) {
        val parts = when (caseIndex) {
            0, 2 -> source.order
            else -> source.hidden
        }
        // Values are added in list order, and an empty list gives an empty array.
        parts.forEach { builder.add(it.raw) }
    }
}
