package com.ralnodor.app.feature.tools.access

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier

/**
 * The tool banner in the form decompiled callers use (their facade name for it): the demo card
 * framing a tool's demo, as the paywall's preview and the how-it-works sheet show it.
 */
object ToolBannerKt {
    /** [DemoCard] with [cornerRadius], drawing the compiled [content] lambda inside. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun toolBanner(modifier: Modifier, cornerRadius: Int, content: Any?, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { DemoCard(modifier, cornerRadius, content as @Composable BoxScope.() -> Unit) }
}
