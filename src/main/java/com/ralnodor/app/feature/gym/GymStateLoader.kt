package com.ralnodor.app.feature.gym

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.drawComposable

/** Loads the gym account once when a gym screen first shows, unless it is loaded already. */
@Composable
fun GymStateLoader() {
    LaunchedEffect(Unit) { GymAccount.ensureLoaded() }
}

/** The same loader as decompiled screens call it, with the composer handed in by hand. */
object GymLoader {

    @JvmStatic
    fun ensureLoaded(changed: Int, defaults: Int, composer: Composer, key: Any?) {
        drawComposable(composer, changed) { GymStateLoader() }
    }
}
