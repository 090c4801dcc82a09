/*
 * Click handler for adding a hero: if the current workout already has items, it opens the picker
 * instead of adding; otherwise it launches addToWorkout on the main dispatcher.
 */
package com.ralnodor.app.feature.program.hero

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.data2.WorkoutFull

class HeroAddToWorkoutClick(private val workoutState: State<WorkoutFull?>, private val pickerVisibleState: MutableState<Boolean>, private val scope: CoroutineScope, private val hero: HeroWOD, private val navigator: NavController, private val messageState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        // A null workout or null item list counts as zero items, so it falls through to the direct
        // add.
        if ((workoutState.value?.items?.size ?: 0) > 0) {
            pickerVisibleState.value = true
        } else {
            scope.launch(Dispatchers.Main.immediate) {
                addToWorkout(hero, navigator, messageState)
            }
        }
    }

}
