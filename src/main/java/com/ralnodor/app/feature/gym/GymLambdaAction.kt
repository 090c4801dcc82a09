/*
 * Implements one Function1 whose behaviour is chosen by kind. Kinds 0 to 5 and the else branch
 * give seven behaviours: stacking placeables, capping text input, editing one list entry, moving a
 * workout item into a superset group, setting activity orientation, storing a plate pair count,
 * and setting accessibility semantics. The index field means something different in each branch,
 * and target is cast to whatever that branch needs. Kinds 3, 4 and 5 return a value; the rest
 * return Unit. An argument of the wrong type throws ClassCastException.
 */
package com.ralnodor.app.feature.gym

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.social.DisposableEffectHandle
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import com.ralnodor.app.feature.tools.ui.formatPairCount
import java.util.Locale
import app.lifting.Plate
import util.MathUtils

/** One-argument actions, picked by [kind]; [index] and [target] are the captured values. */
class GymLambdaAction(
    val index: Int,
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                val layout = it as Placeable.PlacementScope
                val spacing = index
                val placed = target as ArrayList<Placeable>
                var yPos = 0
                placed.forEach { placeable ->
                    with(layout) { placeable.placeRelative(0, yPos) }
                    // Each child starts below the previous one plus the gap: with spacing 8 and
                    // heights 40 and 30, the children sit at y=0 and y=48.
                    yPos += placeable.height + spacing
                }
                return Unit
            }
            1 -> {
                val newValue = it as String
                val maxLen = index
                val f = target as (String) -> Unit
                // take keeps at most maxLen characters, so "abcdef" with 4 forwards "abcd";
                // shorter input passes through unchanged.
                f(newValue.take(maxLen))
                return Unit
            }
            2 -> {
                val v = it as String
                val state = target as MutableState<List<String>>
                // The edit is made on a copy, so the state receives a new list instead of the one
                // it already holds is changed; an index outside the list throws.
                val list = state.value.toMutableList()
                list[index] = v
                state.value = list
                return Unit
            }
            3 -> {
                val item = it as WorkoutItemEntity
                val group = target as SupersetGroupEntity
                // All other fields are kept; the item takes its position from index and both ids
                // from the group.
                return item.copy(
                    order = index,
                    groupID = group.id,
                    blockID = group.blockID,
                )
            }
            4 -> {
                val activity = target as Activity?
                val previousOrientation = activity?.requestedOrientation
                // The previous orientation is read before it is overwritten. With a null activity
                // nothing is changed, and the handle gets null for both.
                activity?.requestedOrientation = index
                return DisposableEffectHandle(1, previousOrientation, activity)
            }
            5 -> {
                val settings = it as PlateSettings
                val plate = target as Plate
                val unit = plate.unit
                val rounded = CalendarUtils.scaledFraction(plate.weight, 0.25, 0.25)
                var weightKey: String
                // Whole numbers become plain integers, so 20.0 gives "20".
                if (rounded == MathUtils.floor(rounded)) {
                    weightKey = rounded.toLong().toString()
                } else {
                    // Two decimals, trailing zeros trimmed.
                    weightKey = String.format(Locale.US, "%.2f", rounded)
                    // Locale.US fixes the decimal point, and trimming turns "2.50" into "2.5".
                    while (weightKey.endsWith("0")) {
                        weightKey = weightKey.dropLast(1)
                    }
                }
                return settings.setPairs(unit, weightKey, index)
            }
            else -> {
                val receiver = it as SemanticsPropertyReceiver
                val plateWeight = target as String
                // The text is built from target, so "20" reads "Pairs of 20s"; the state text
                // comes from the pair count in index.
                receiver.contentDescription = "Pairs of $plateWeight" + "s"
                receiver.stateDescription = formatPairCount(index)
                return Unit
            }
        }
    }
}
