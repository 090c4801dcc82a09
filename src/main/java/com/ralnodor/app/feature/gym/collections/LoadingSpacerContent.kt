/*
 * Provides two lazy-list item lambdas, each drawing a full-width PaddedContainer 80 dp tall, which
 * gives a fixed-height placeholder row.
 */
package com.ralnodor.app.feature.gym.collections

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.ui.PaddedContainer

object LoadingSpacerContent {
    @JvmField val LoadingSpacer: @Composable LazyItemScope.() -> Unit = {
        PaddedContainer(Modifier.fillMaxWidth().height(80.dp))
    }

    /**
     * Draws the same layout as LoadingSpacer, but as a separate lambda instance.
     */
    @JvmField val LoadingSpacerAlt: @Composable LazyItemScope.() -> Unit = {
        PaddedContainer(Modifier.fillMaxWidth().height(80.dp))
    }
}
