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
        val root = locator.semanticsRoot
        val target = root?.let { TutorialLocator.findByTag(it, tag) }
        val result = target?.let { node ->
            val b = node.e(); val p = 64 * locator.density
            mutableListOf<Bounds>().also { TutorialLocator.forEachNode(node, TutorialOverlayNode(locator, node, b.top + p, it)) }.distinct()
        } ?: emptyList()
        rects.value = result
        delay(if (System.currentTimeMillis() - start < 1_000) 16 else 200)
    }
}
