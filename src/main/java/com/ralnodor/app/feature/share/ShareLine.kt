/*
 * Holds one named line as text, with optional detail, load and clip name strings.
 */
package com.ralnodor.app.feature.share

data class ShareLine(
    val name: String,
    val detail: String?,
    val load: String?,
    val clipName: String?,
)
