/*
 * Adapts WorkoutRow to a composable slot that takes a pair, adding change tracking; both kinds run
 * the same steps.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.Composer
import com.ralnodor.app.data.db.WorkoutEntity

// Composes a WorkoutRow for one pair item.
class PairSlotContent(val content: Function1<Any?, Unit>, val kind: Int) : Function3<Pair<Any?, Any?>, Composer, Int, Unit> {
    override fun invoke(p0: Pair<Any?, Any?>, p1: Composer, p2: Int) {
        when (kind) {
        0 -> {
            var changed = p2
            if (((changed and 6) == 0)) {
              // If p2 carries no change bits for the pair, the pair is compared now, by equality
              // or by instance when bit 8 is set, adding 4 if it changed and 2 if it did not.
              changed = changed or if (if ((changed and 8) == 0) p1.changed(p0) else p1.changedInstance(p0)) 4 else 2
            }
            if (((changed and 19) == 18) && p1.skipping) {
              p1.skipToGroupEnd()
            } else {
              WorkoutRow(p0, content, p1, (changed and 14))
            }
        }
        else -> {
            var changed = p2
            if (((changed and 6) == 0)) {
              changed = changed or if (if ((changed and 8) == 0) p1.changed(p0) else p1.changedInstance(p0)) 4 else 2
            }
            if (((changed and 19) == 18) && p1.skipping) {
              p1.skipToGroupEnd()
            } else {
              WorkoutRow(p0, content, p1, (changed and 14))
            }
        }
        }
    }
}
