/*
 * Function object that launches addToWorkout for one hero on the given coroutine scope each time
 * it is invoked.
 */
package com.ralnodor.app.feature.program.hero

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HeroAddToWorkoutAction(private val scope: CoroutineScope, private val hero: HeroWOD, private val navigator: NavController, private val messageState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        // Main.immediate runs the body without a dispatch when already on the main thread.
        scope.launch(Dispatchers.Main.immediate) {
            addToWorkout(hero, navigator, messageState)
        }
    }

}
