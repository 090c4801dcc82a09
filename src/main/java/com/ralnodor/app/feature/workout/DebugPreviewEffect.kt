/*
 * Keyed on the requested tab, so its coroutine restarts whenever that value changes, including to
 * null.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.ralnodor.app.nav.AppTab

@Composable
internal fun DebugPreviewEffect(requested: AppTab?) {
    LaunchedEffect(requested) {
    }
}
