package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.internal.ComposableLambda

/** A keyed piece of composable content. */
class ContentSlot(
    val key: String,
    val content: ComposableLambda,
)
