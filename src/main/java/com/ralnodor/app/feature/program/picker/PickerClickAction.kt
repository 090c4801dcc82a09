/*
 * Packs several picker click handlers into one no-argument callable whose behaviour is picked by
 * kind, with target and argument cast to whatever that branch needs. A kind paired with the wrong
 * target or argument type compiles but throws ClassCastException only when the click fires. Kind 0
 * opens a state and starts refreshSpinner in a coroutine, while the other kinds forward argument
 * to a callback or to navigation.
 */
package com.ralnodor.app.feature.program.picker

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.data.model.WorkoutCategory
import com.ralnodor.app.feature.program.hero.HeroWOD
import com.ralnodor.app.nav.AllExercises
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import app.data2.WorkoutFull
import app.data2.WorkoutItemFull

class PickerClickAction(val kind: Int, val target: Any, val argument: Any) : () -> Unit {
  override fun invoke() {
    when (kind) {
      0 -> {
        val expanded = argument as MutableState<Boolean>
        // The flag is set before launching, so the expanded state shows at once instead of waiting
        // for the coroutine.
        expanded.value = true
        (target as CoroutineScope).launch {
          refreshSpinner(expanded)
        }
      }
      1 -> (target as (BodyPart) -> Unit).invoke(argument as BodyPart)
      2 -> (target as PickerCallbacks).onCategory(argument as WorkoutCategory)
      3 -> (target as PickerCallbacks).onUpNext(argument as WorkoutFull)
      4 -> (target as PickerCallbacks).onHero.invoke(argument as HeroWOD)
      // The route gets the mode's enum name as a string, so renaming a PickerMode constant changes
      // the value passed to AllExercises.
      5 -> (target as NavController).navigate(AllExercises(mode = (argument as PickerMode).name))
      else -> (target as (String) -> Unit).invoke((argument as WorkoutItemFull).item.id)
    }
  }
}
