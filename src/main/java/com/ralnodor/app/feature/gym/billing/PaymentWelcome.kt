@file:JvmMultifileClass
@file:JvmName("BillingComposablesKt")
package com.ralnodor.app.feature.gym.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemes
import java.time.LocalDate
import java.time.ZoneId

/**
 * The welcome after a plan is bought: [label] over [data]'s gym and the [plan] now held, then what
 * it renews at, dated from today in [zone]. Done runs [onDone].
 */
@Composable
fun showPaymentSuccess(label: String, data: MembershipData, plan: MembershipPlan, onDone: () -> Unit, zone: ZoneId) {
    val colors = ColorSchemes.LocalAppColors.current
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        UppercaseCaption(label)
        Text(data.gymName, color = colors.textSecondary, style = textStyle(14))
        Text(plan.name, color = colors.textPrimary, style = textStyle(22, FontWeight.Bold))
        Text(BillingFormatter.renewalDescription(plan, LocalDate.now(zone)), color = colors.textSecondary, style = textStyle(14))
        BillingActionButton("Done", false, true, onDone)
    }
}
