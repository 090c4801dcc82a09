@file:JvmMultifileClass
@file:JvmName("BillingComposablesKt")
package com.ralnodor.app.feature.gym.billing

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.ColorSchemes
import com.ralnodor.app.feature.gym.ui.GymSheet
import java.time.LocalDate

/**
 * The sheet for joining [join]'s plan at [gymName]: its price and how it renews, the plan's
 * agreement (loading, failed with a retry, or its text to read and accept), [caption], and
 * Continue, which runs [onContinue] unless [busy] or the agreement still holds it (its `blocks`
 * for a member who hasn't agreed). Reading, agreeing and retrying hand the changed sheet to
 * [onUpdate] (through [MembershipStateAction], and [MembershipFlagHandler] for the agreement's tick
 * and, where the gym debits by bank ([bankRail] "pad" or "ach"), paying by bank).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun GymBillingSheet(
    gymName: String,
    join: JoinState,
    caption: String,
    busy: Boolean,
    onUpdate: (JoinState) -> Unit,
    onContinue: () -> Unit,
    onDismiss: () -> Unit,
    bankRail: String? = null,
) {
    val colors = ColorSchemes.LocalAppColors.current
    val plan = join.plan
    GymSheet(plan.name, onDismiss, "Close") {
        item { UppercaseCaption(gymName) }
        item {
            Text(
                BillingFormatter.formatPrice(BillingFormatter.totalPriceCents(plan), plan.currency) + BillingFormatter.renewsEverySuffix(plan),
                color = colors.textPrimary,
                style = textStyle(20, FontWeight.Bold),
            )
        }
        item { Text(BillingFormatter.renewalDescription(plan, LocalDate.now()), color = colors.textSecondary, style = textStyle(13)) }
        when (val agreement = join.agreement) {
            is TextValue -> {
                if (join.reading) {
                    item { Text(agreement.text, color = colors.textPrimary, style = bodyTextStyle(15)) }
                    item { PillButton("Done reading", { MembershipStateAction(onUpdate, join, 0).invoke() }, kind = PillKind.Neutral) }
                } else {
                    item { PillButton("Read the agreement", { MembershipStateAction(onUpdate, join, 4).invoke() }, kind = PillKind.Neutral) }
                }
                // Ticking and unticking the agreement (MembershipFlagHandler 0).
                item {
                    Row(Modifier.toggleable(join.agreed, onValueChange = MembershipFlagHandler(onUpdate, join, 0) as (Boolean) -> Unit), verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(join.agreed, null)
                        Text("I agree to the membership agreement", color = colors.textPrimary, style = textStyle(14))
                    }
                }
            }
            is FailedState -> {
                item { Text("Couldn't load the agreement.", color = colors.error, style = textStyle(13)) }
                item { PillButton("Try again", { MembershipStateAction(onUpdate, join, 3).invoke() }, kind = PillKind.Neutral) }
            }
            is LoadingState -> item { Text("Loading the agreement…", color = colors.textSecondary, style = textStyle(13)) }
            else -> Unit
        }
        // A gym that debits by bank (pad or ach) lets the member pay by bank (MembershipFlagHandler 1), as checkout reads it.
        if (bankRail == "pad" || bankRail == "ach") {
            item {
                Row(Modifier.toggleable(join.bank, onValueChange = MembershipFlagHandler(onUpdate, join, 1) as (Boolean) -> Unit), verticalAlignment = Alignment.CenterVertically) {
                    Text("Pay by bank", Modifier.weight(1f), color = colors.textPrimary, style = textStyle(14))
                    Switch(join.bank, null)
                }
            }
        }
        if (caption.isNotEmpty()) {
            item { Text(caption, color = colors.textSecondary, style = textStyle(13)) }
        }
        item { PillButton("Continue", onContinue, isSelected = busy, enabled = !busy && !join.agreement.blocks(!join.agreed)) }
    }
}

