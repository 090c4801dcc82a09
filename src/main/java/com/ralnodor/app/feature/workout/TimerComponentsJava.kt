@file:JvmName("TimerComponents")
package com.ralnodor.app.feature.workout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Hand-called form of [ShowWhenActive] for decompiled callers: the bottom padding in dp. */
fun ShowWhenActive(bottomPadding: Float, modifier: Modifier, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { ShowWhenActive(bottomPadding.dp, modifier) }
