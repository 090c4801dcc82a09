package com.ralnodor.app.feature.social.data

import kotlinx.serialization.json.JsonBuilder

/** Builder settings for [JSON]: coerce input values and parse leniently. */
internal object JsonConfigurer : (JsonBuilder) -> Unit {
    /**
     * Null or unknown values fall back to defaults, and unquoted strings are accepted.
     */
    override fun invoke(builder: JsonBuilder) {
        builder.coerceInputValues = true
        builder.isLenient = true
    }
}
