package com.ralnodor.app.nav

import androidx.activity.compose.b_2
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.workout.WorkoutLambdaSwitch
import com.ralnodor.app.ui.components.SharedStateHolder

// kind 0 navigates the given controller to [argument]; any other kind is a
// DisposableEffect body that registers [argument] as a token.
class NavRouteCallback(
    val argument: Any,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * The cast throws ClassCastException if the controller type does not match kind.
     */
    override fun invoke(controller: Any?): Any? {
        when (kind) {
            0 -> {
                controller as NavHostController
                @Suppress("UNCHECKED_CAST")
                controller.navigate(argument, WorkoutLambdaSwitch(21) as androidx.navigation.NavOptionsBuilder.() -> Unit)
                return Unit
            }
            else -> {
                controller as DisposableEffectScope
                // The token is registered before the returned result is built.
                SharedStateHolder.snapshot.add(argument)
                return b_2(argument, 13)
            }
        }
    }
}
