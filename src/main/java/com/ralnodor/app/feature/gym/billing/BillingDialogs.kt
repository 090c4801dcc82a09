@file:JvmName("BillingDialogs")
package com.ralnodor.app.feature.gym.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemes
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** The sample plan the billing previews show: the demo's open monthly plan. */
private fun samplePlan(): MembershipPlan =
    MembershipSamples.buildMembershipData(MembershipDemo.Variant.NoPlan, Instant.now(), ZoneId.systemDefault())
        .plans
        .first { it.id == MembershipSamples.sampleId(1) }

/** Preview: the join dialog for the sample plan, its price with tax and how it renews. */
@Composable
fun PurchaseDialog() {
    val plan = remember { samplePlan() }
    var open by remember { mutableStateOf(true) }
    if (!open) return
    AlertDialog(
        onDismissRequest = { open = false },
        confirmButton = { TextButton(onClick = { open = false }) { Text("Close") } },
        title = { Text("Join ${plan.name}") },
        text = {
            Text(
                "${BillingFormatter.formatPrice(BillingFormatter.totalPriceCents(plan), plan.currency)} today. " +
                    BillingFormatter.renewalDescription(plan, LocalDate.now()),
            )
        },
    )
}

/** Preview: the sample plan's card, its name, price per period with tax and description. */
@Composable
fun PricingCard() {
    val colors = ColorSchemes.LocalAppColors.current
    val plan = remember { samplePlan() }
    Column(
        Modifier.fillMaxWidth().cardSurface().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        UppercaseCaption(plan.name)
        Text(
            BillingFormatter.formatPrice(BillingFormatter.totalPriceCents(plan), plan.currency) + BillingFormatter.renewsEverySuffix(plan),
            color = colors.textPrimary,
            style = textStyle(22, FontWeight.Bold),
        )
        plan.description?.let { Text(it, color = colors.textSecondary, style = textStyle(14)) }
    }
}
