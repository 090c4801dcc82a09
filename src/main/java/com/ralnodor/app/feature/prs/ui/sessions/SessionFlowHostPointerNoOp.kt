package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

// Installs a pointer handler whose body does nothing with the events.
@Composable
internal fun Modifier.ignorePointerInput(enabled: Boolean) = if (enabled) this.pointerInput(Unit) {} else this
