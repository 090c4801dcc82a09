package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composer

/** Composable singletons of the gym screens, in the form the decompiled callers pass them. */
object GymScreenLambdas {
    /**
     * The account screen's row between its action row and the join/create row. Nothing in the
     * tree says what it draws, so it draws nothing.
     */
    @JvmField
    val profileContent: Function2<Composer, Int, Unit> = { _, _ -> }
}
