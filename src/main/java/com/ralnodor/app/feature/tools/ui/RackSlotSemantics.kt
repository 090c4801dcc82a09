/*
 * Builds the accessibility description for one rack slot. It announces what a tap adds and how
 * many pairs are on each side, and it offers a take-off action only when plates are loaded.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.stateDescription
import app.lifting.Plate as Plate2
import app.lifting.PlateCalculator2

internal class RackSlotSemantics(private val plate: Plate2, private val count: Int, private val noneLeft: Boolean, private val callbacks: PlateCalculatorCallbacks) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "Add a pair of ${PlateCalculator2.formatWeight(plate.weight)} ${plate.unit.spokenName} plates"
        // With count 2 and noneLeft set, this reads "2 on each side, None left". With neither, the
        // string is empty.
        val description = listOfNotNull(
            if (count > 0) "$count on each side" else null,
            if (noneLeft) "None left" else null,
        ).joinToString(", ")
        // The state description is left unset instead of being given an empty string.
        if (description.isNotEmpty()) {
            receiver.stateDescription = description
        }
        // The remove action is offered only when at least one pair is loaded, and it runs through
        // CallbackInvoker built from these callbacks and this plate.
        if (count > 0) {
            receiver.customActions = listOf(
                CustomAccessibilityAction(
                    "Take off a pair of ${PlateCalculator2.formatWeight(plate.weight)}s",
                    @Suppress("UNCHECKED_CAST") (CallbackInvoker(callbacks, plate, 0) as () -> Boolean),
                ),
            )
        }
    }
}
