package com.ralnodor.app

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import app.data2.WorkoutFull
import app.theme.TypeScale
import theme.LocalAppColors

/** Section content for [workout]: the names of its exercises, one line each, in stored order. */
class WorkoutComposeLambda(private val workout: WorkoutFull, private val kind: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val c = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && c.skipping) c.skipToGroupEnd()
        else drawComposable(c, 0) {
            // Rows with no exercise behind them are left out.
            workout.items.mapNotNull { it.exercise?.name }.forEach {
                Text(it, color = LocalAppColors.current.contentColor, style = TypeScale.body)
            }
        }
    }
}
