/*
 * Draws the top of a gym pass as one full-width row: a left column taking the spare width stacks
 * the gym name over the plan name, and the pass-state label sits top-aligned on the right, all
 * coloured from the given PassColors.
 */
@file:JvmMultifileClass
@file:JvmName("BillingComposablesKt")
package com.ralnodor.app.feature.gym.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/** The top of a gym pass: the gym's name over the plan's, and the pass's state on the right. */
@Composable
fun GymPassHeader(gymName: String, planName: String, passState: MembershipText.PassState, pass: PassColors) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        // The weight keeps long names inside the column so the state label keeps its place.
        Column(Modifier.weight(1f)) {
            Text(text = gymName, color = pass.text, style = textStyle(18, FontWeight.Bold))
            // An empty plan name leaves the gym name alone in the column.
            if (planName.isNotEmpty()) Text(text = planName, color = pass.muted, style = textStyle(13))
        }
        PassStateLabel(passState, false, pass.label)
    }
}
