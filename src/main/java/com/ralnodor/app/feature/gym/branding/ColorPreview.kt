package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composableAs
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The colour picker's preview frame, as its restart lambda (PlateLayoutLambda) calls it with the composer by hand. */
object BrandColorPicker {
    /** [content] inset by [start], [top] and [end] dp. */
    @JvmStatic
    fun ColorPreview(start: Float, top: Float, end: Float, content: Any?, composer: Composer, changed: Int) =
        drawComposable(composer, changed) {
            Box(Modifier.padding(start = start.dp, top = top.dp, end = end.dp)) {
                composableAs<@Composable () -> Unit>(content)()
            }
        }
}
