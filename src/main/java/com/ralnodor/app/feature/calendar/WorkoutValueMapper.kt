/*
 * One function object whose behavior kind picks, each branch using the captured value: a count
 * text, an order copy, an Int sum or a month shift.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.s_2
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import java.time.LocalDate

/**
 * Single-argument callbacks sharing one captured [value]; [kind] selects which one runs.
 */
class WorkoutValueMapper(private val value: Int, private val kind: Int) : (Any?) -> Any? {

    /**
     * Each branch casts arg, so a mismatched type throws ClassCastException; kinds outside 0 to 5
     * take the else branch.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val receiver = arg as SemanticsPropertyReceiver
            s_2.g(receiver, if (value == 1) "1 new personal record" else "$value new personal records")
            Unit
        }
        1 -> (arg as WorkoutItemEntity).copy(order = value)
        2 -> (arg as WorkoutItemEntity).copy(order = value)
        3 -> (arg as SupersetGroupEntity).copy(order = value)
        4 -> (arg as Int) + value
        // plusMonths clamps the day, so the 31st plus one month ends on a shorter month's last
        // day.
        5 -> (arg as LocalDate).plusMonths(value.toLong())
        else -> {
            val receiver = arg as SemanticsPropertyReceiver
            s_2.g(receiver, "$value of 500 characters")
            Unit
        }
    }
}
