/*
 * Calls TutorialState.checkTutorialNeeded once when the composable enters composition, and
 * discards any exception it throws.
 */
package com.ralnodor.app.feature.tutorial

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun checkTutorialOnStart() {
    LaunchedEffect(Unit) {
        runCatching { TutorialState.checkTutorialNeeded() }
    }
}
