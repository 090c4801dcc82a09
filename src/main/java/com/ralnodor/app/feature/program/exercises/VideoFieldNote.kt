package com.ralnodor.app.feature.program.exercises

import androidx.compose.runtime.Composable

/** The note under a custom exercise's video field: the shared Watch-button hint. */
@Suppress("UNCHECKED_CAST")
internal val VideoFieldNote: @Composable () -> Unit
    get() = WatchButtonHintHolder.watchButtonHintLambda as @Composable () -> Unit
