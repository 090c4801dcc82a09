@file:JvmMultifileClass
@file:JvmName("BillingComposablesKt")
package com.ralnodor.app.feature.gym.billing

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.ColorSchemes
import com.ralnodor.app.feature.gym.ui.GymSheet

/**
 * A signed membership agreement read back in a sheet: the gym, when it was accepted, and its
 * full text under the plan's name. Closing the sheet runs [onDismiss].
 */
@Composable
fun AgreementSheet(gymName: String, agreement: MembershipAgreement, onDismiss: () -> Unit) {
    val colors = ColorSchemes.LocalAppColors.current
    GymSheet(agreement.planName, onDismiss, "Close") {
        item { UppercaseCaption(gymName) }
        item { Text(BillingFormatter.acceptedSince(agreement), color = colors.textSecondary, style = textStyle(13)) }
        item { Text(agreement.agreement, color = colors.textPrimary, style = bodyTextStyle(15)) }
    }
}
