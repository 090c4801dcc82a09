/*
 * One callable stands in for many small mappers, predicates and JSON builder setups, chosen by
 * kind. Kinds 0, 3, 4, 5, 6 and 10 fall through to return Unit. For them the cast works only as a
 * type check, and the JSON kinds act by mutating the builder they receive.
 */
package com.ralnodor.app.feature.program.plans

import com.ralnodor.app.data.model.WeightMode
import com.ralnodor.app.data.payload.WorkoutPayload
import kotlinx.serialization.json.JsonBuilder

class PlansMapper(val kind: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        p1 as Boolean
        PlansAccess
      }
      1 -> {
        val pair = p1 as Pair<*, *>
        // For example, Pair("Squat", 5) becomes "Squat: 5".
        return "${pair.first}: ${pair.second}"
      }
      2 -> return (p1 as CoachingGym).name
      3 -> p1 as PlansBilling.Pass
      4 -> p1 as String
      5 -> {
        val builder = p1 as JsonBuilder
        builder.ignoreUnknownKeys = true
        builder.coerceInputValues = true
      }
      6 -> (p1 as JsonBuilder).ignoreUnknownKeys = true
      7 -> return p1 as String
      8 -> return WorkoutPlan.weekDaysSequence(p1 as WorkoutPlan.Week)
      9 -> return WorkoutPlan.dayNeededMaxesSequence(p1 as WorkoutPlan.Day)
      10 -> (p1 as JsonBuilder).ignoreUnknownKeys = true
      // A line counts as percent-based if it has a single percent or any per-set percents.
      11 -> return ((p1 as WorkoutPlan.Line).percent != null) || p1.setPercents.isNotEmpty()
      12 -> return (p1 as WorkoutPlan.Line).exercise
      13 -> return (p1 as WorkoutPayload.ItemPayload).section == "warmup"
      14 -> {
        val itemPayload = p1 as WorkoutPayload.ItemPayload
        // Both halves must hold. The mode must say percentage, or there is no absolute weight
        // while a percent exists. There must also be a percent or a non-empty planned set loads
        // list. For example, the percentage mode with a null weightPercent and empty
        // plannedSetLoads gives false.
        return ((itemPayload.weightMode == WeightMode.Percentage.raw) || ((itemPayload.weight == null && itemPayload.weightPercent != null))) && ((itemPayload.weightPercent != null) || itemPayload.plannedSetLoads?.isNotEmpty() == true)
      }
      15 -> return (p1 as WorkoutPayload.ItemPayload).exerciseName
      16 -> return (p1 as WorkoutPlan.Block).lines
      17 -> return ((p1 as WorkoutPlan.Line).percent != null) || p1.setPercents.isNotEmpty()
      else -> return (p1 as WorkoutPlan.Line).exercise
    }
    return Unit
  }
}
