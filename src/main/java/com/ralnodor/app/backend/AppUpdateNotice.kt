package com.ralnodor.app.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Checks for a newer app release; [Row] carries the latest released version
 * and the store link to it.
 */
class AppUpdateNotice {
    /**
     * Neither field has a default, so a payload missing either key fails to decode.
     */
    @Serializable
    private data class Row(
        @SerialName("latest_version") val latestVersion: String,
        @SerialName("store_url") val storeUrl: String,
    )
}
