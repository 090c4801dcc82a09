package com.ralnodor.app.feature.program.hero

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.data2.WorkoutFull

class HeroAddToWorkoutClick(private val workoutState: MutableState<WorkoutFull?>, private val pickerVisibleState: MutableState<Boolean>, private val scope: CoroutineScope, private val hero: HeroWOD, private val navigator: NavController, private val messageState: MutableState<String?>) : Function0<Unit> {
    override fun invoke() {
        // A null or empty workout gets the hero directly; one with items opens the picker instead.
        if ((workoutState.value?.items?.size ?: 0) > 0) {
            pickerVisibleState.value = true
        } else {
            // Immediate dispatch starts at once when already on the main thread.
            scope.launch(Dispatchers.Main.immediate) {
                addToWorkout(hero, navigator, messageState)
            }
        }
    }

}
