package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * A slot of the PRs home screen (a tab button, the log button) drawn into the [modifier] its
 * row hands it; the composer and changed flags are passed on as decompiled callers give them.
 */
interface ComposableLambda {
    @Composable
    fun invoke(modifier: Modifier, composer: Composer?, changed: Int)
}
