/*
 * Holds a named, labelled value as display text, with an optional previous value as text.
 */
package com.ralnodor.app.feature.share

data class SharePR(
    val name: String,
    val label: String,
    val value: String,
    val previous: String?,
)
