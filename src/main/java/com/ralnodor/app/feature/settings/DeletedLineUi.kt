package com.ralnodor.app.feature.settings

/** A recently deleted item as listed on the Recently Deleted screen. */
data class DeletedLineUi(
    val id: String,
    val title: String,
    val detail: String,
)
