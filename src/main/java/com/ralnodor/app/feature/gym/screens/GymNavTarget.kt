package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** Content lambdas of the gym screens built once, as compiled Compose keeps its singletons. */
object GymNavTarget {
    /** The gym tab card's content: its "Open Gym Tab" button. */
    @JvmField
    val infoContent: ComposableLambda = composableLambdaInstance(-1655744893, false, GymScreenContent2(0))
}
