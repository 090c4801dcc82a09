package com.ralnodor.app.feature.workout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier

/** The rest chip between two sets ([RestTimerEntry]) as the decompiled code calls it; a null modifier keeps the default. */
object RestTimerRow {
    @JvmStatic
    fun row(restSeconds: Int, changed: Int, composer: Composer, modifier: Modifier?, id: String) =
        drawComposable(composer, changed or 1) { RestTimerEntry(restSeconds, id, modifier ?: Modifier) }
}
