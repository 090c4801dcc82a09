/*
 * Packs three callbacks into one function type chosen by kind: setting a content description,
 * opening a plan's detail screen, or asking WorkoutPlan.isMaxNeeded for the target plan.
 */
package com.ralnodor.app.feature.program.plans

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavController
import com.ralnodor.app.nav.PlanDetail

class PlanActionFunction(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        // The casts are unchecked, so a target or argument of the wrong type for the kind throws
        // ClassCastException.
        when (kind) {
            0 -> { (arg as SemanticsPropertyReceiver).contentDescription = target as String; return Unit }
            1 -> { val plan = arg as WorkoutPlan; (target as NavController).navigate(PlanDetail(plan.slug)); return Unit }
            else -> return WorkoutPlan.isMaxNeeded(target as WorkoutPlan, arg as String)
        }
    }
}
