package com.ralnodor.app.feature.gym.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.ralnodor.app.ui.components.ComposeWindowEffect
import com.ralnodor.app.ui.components.WindowInsetSpacing

/** Body of the logo refresh box: shows [content] unchanged. */
internal fun refreshBoxSlot(content: @Composable () -> Unit): @Composable BoxScope.() -> Unit = {
    content()
}

/** Body of the bottom sheet: installs the window effect, then shows [content]. */
internal fun sheetSlot(content: @Composable () -> Unit): @Composable ColumnScope.() -> Unit = {
    ComposeWindowEffect.installWindowListener(currentComposer, 0)
    WindowInsetSpacing.ContentWithBottomInset(0f) { content() }
}
