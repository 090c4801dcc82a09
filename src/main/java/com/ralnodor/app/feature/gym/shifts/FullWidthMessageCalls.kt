@file:JvmName("FullWidthMessageCalls")
package com.ralnodor.app.feature.gym.shifts

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable

/** [FullWidthMessage] as hand-called slots call it; bit 1 of [defaults] leaves it a plain message. */
fun FullWidthMessage(text: String?, isProblem: Boolean, composer: Composer, changed: Int, defaults: Int) =
    drawComposable(composer, changed) { FullWidthMessage(text.orEmpty(), if (defaults and 2 != 0) false else isProblem) }
