package com.ralnodor.app.feature.tutorial

import geometry.Bounds
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Polls every 16 ms during the first second, then every 200 ms.
internal suspend fun trackMaskRects(
    locator: TutorialLocator,
    tag: String,
    rects: MutableState<List<Bounds>>,
) {
    // Each poll rebuilds the list from scratch, so rects from an earlier poll never carry over.
    val start = System.currentTimeMillis()
    while (true) {
        rects.value = locator.maskRects(tag)
        delay(if (System.currentTimeMillis() - start < 1_000) 16 else 200)
    }
}
