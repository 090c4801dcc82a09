@file:JvmName("MiniTimerTextByHand")

package com.ralnodor.app.feature.tools.timer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** [MiniTimerText] as compiled callers call it: [color] packed, then the composer and changed bits. */
fun MiniTimerText(text: String, color: Long, modifier: Modifier, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { MiniTimerText(text, Color(color.toULong()), modifier) }
