/*
 * Draws a pass status as an IconTextRow, and both modes map each MembershipText.PassState to the
 * same short label. Compact mode uses the fixed Compact colours and adds ActionIcons.statusIcon(),
 * and it ignores textColor. The full mode takes its background and outline from the light scheme,
 * colours the text with textColor and passes no icon.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import icons.ActionIcons
import app.theme.ColorSchemes

@Composable
internal fun PassStateLabel(
    passState: MembershipText.PassState,
    compact: Boolean,
    textColor: Color,
) {
    if (compact) {
        // The when is used as a value with no else, so a new PassState will not compile until both
        // blocks give it a label.
        val label = when (passState) {
            MembershipText.PassState.Active -> "Active"
            MembershipText.PassState.PastDue -> "Payment failed"
            MembershipText.PassState.Locked -> "Access paused"
            MembershipText.PassState.Paused -> "Paused"
            MembershipText.PassState.Waiting -> "Not paid yet"
        }
        IconTextRow(
            label,
            CompactStateBackground,
            CompactStateOutline,
            CompactStateText,
            ActionIcons.statusIcon(),
        )
    } else {
        val label = when (passState) {
            MembershipText.PassState.Active -> "Active"
            MembershipText.PassState.PastDue -> "Payment failed"
            MembershipText.PassState.Locked -> "Access paused"
            MembershipText.PassState.Paused -> "Paused"
            MembershipText.PassState.Waiting -> "Not paid yet"
        }
        IconTextRow(
            label,
            ColorSchemes.lightScheme.stateBackground,
            ColorSchemes.lightScheme.stateOutline,
            textColor,
        )
    }
}
