/*
 * Asks the locator to reveal the anchor using the store's value at call time.
 */
package com.ralnodor.app.feature.tutorial

import androidx.compose.runtime.State

internal suspend fun revealOnAnchorChange(
    anchor: String,
    locator: TutorialLocator,
    currentStore: State<TutorialDemoData>,
) { locator.reveal(anchor, currentStore.value) }
