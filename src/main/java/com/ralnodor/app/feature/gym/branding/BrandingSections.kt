package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.MinifiedRowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The branding editor's section cards as decompiled code calls them, from inside its own row. */
object BrandingSections {
    /**
     * [SectionCard] titled [title] in the packed colour [tint], its tile drawn by [content], which
     * takes the tile's constraints scope, the composer and the changed bits.
     */
    @JvmStatic
    fun SectionCard(title: String, tint: Long, content: Function3<Any?, Composer, Int, Any?>, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            with(MinifiedRowScope) {
                SectionCard(title, Color(tint.toULong())) {
                    BoxWithConstraints(Modifier.fillMaxSize()) { content(this, currentComposer, 0) }
                }
            }
        }
}
