/*
 * Writes into stateHolder according to kind. Kinds 0–2 replace the whole value with a focus, a
 * string or a gym's id. Every higher kind expects the state to already hold a PlanPitch and
 * replaces it with a copy that changes one field. Writing a new instance each time lets readers of
 * the state see the edit. Any kind above 14 sets isOwnWork.
 */
package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.MutableState

class PlansStateUpdater(val stateHolder: MutableState<Any?>, val kind: Int) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when (kind) {
      0 -> stateHolder.value = p1 as WorkoutPlan.Focus?
      1 -> stateHolder.value = p1 as String
      // Only the gym's id is stored, not the gym object.
      2 -> stateHolder.value = (p1 as CoachingGym).id
      // If the state does not hold a PlanPitch yet, this cast throws, so it must be set before any
      // form edit.
      3 -> stateHolder.value = (stateHolder.value as PlanPitch).copy(name = p1 as String)
      4 -> stateHolder.value = (stateHolder.value as PlanPitch).copy(email = p1 as String)
      5 -> stateHolder.value = (stateHolder.value as PlanPitch).copy(coaching = p1 as String)
      6 -> stateHolder.value = (stateHolder.value as PlanPitch).copy(link = p1 as String)
      7 -> stateHolder.value = (stateHolder.value as PlanPitch).copy(planName = p1 as String)
      8 -> stateHolder.value = (stateHolder.value as PlanPitch).copy(trains = p1 as String)
      // weeks and daysPerWeek take an Int, so text input must be converted before it reaches here.
      9 -> stateHolder.value = (stateHolder.value as PlanPitch).copy(weeks = p1 as Int)
      10 -> stateHolder.value = (stateHolder.value as PlanPitch).copy(daysPerWeek = p1 as Int)
      11 -> stateHolder.value = (stateHolder.value as PlanPitch).copy(equipment = p1 as String)
      12 -> stateHolder.value = (stateHolder.value as PlanPitch).copy(audience = p1 as String)
      13 -> stateHolder.value = (stateHolder.value as PlanPitch).copy(price = p1 as String)
      14 -> stateHolder.value = (stateHolder.value as PlanPitch).copy(more = p1 as String)
      else -> stateHolder.value = (stateHolder.value as PlanPitch).copy(isOwnWork = p1 as Boolean)
    }
  }
}
