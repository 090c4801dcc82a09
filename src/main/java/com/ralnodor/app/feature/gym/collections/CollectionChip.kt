/*
 * Holds one chip's text and whether it is shown strong.
 */
package com.ralnodor.app.feature.gym.collections

data class CollectionChip(
    val text: String,
    val strong: Boolean,
)
