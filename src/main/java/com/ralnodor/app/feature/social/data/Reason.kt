package com.ralnodor.app.feature.social.data

/**
 * A reason choice: `id` is its code, `label` the text shown for it.
 */
data class Reason(val id: String, val label: String)
