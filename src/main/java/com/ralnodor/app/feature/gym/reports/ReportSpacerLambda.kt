/*
 * Provides composable item bodies stored as static JVM fields on a singleton. Lazy-list callers
 * can therefore pass the same lambda instance every time instead of creating a new one on each
 * composition.
 */
package com.ralnodor.app.feature.gym.reports

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Shared lazy-list item bodies: two 80dp spacers and a 12dp spacer. */
object ReportSpacerLambda {
    /**
     * The two large spacers fill the available width. The small one at 195 sets only a height, so
     * with no content its width is zero.
     */
    @JvmField val ItemSpacerLarge: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(80.dp))
    }
    @JvmField val ItemSpacerLargeAlt: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.fillMaxWidth().height(80.dp))
    }
    @JvmField val ItemSpacerSmall: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(12.dp))
    }
}
