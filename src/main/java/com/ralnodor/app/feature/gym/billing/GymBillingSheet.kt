@file:JvmMultifileClass
@file:JvmName("BillingComposablesKt")
package com.ralnodor.app.feature.gym.billing

import androidx.compose.material3.Text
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
 * [onUpdate] (through [MembershipStateAction]).
 */
@Composable
fun GymBillingSheet(
    gymName: String,
    join: JoinState,
    caption: String,
    busy: Boolean,
    onUpdate: (JoinState) -> Unit,
    onContinue: () -> Unit,
    onDismiss: () -> Unit,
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
                item {
                    if (join.agreed) {
                        Text("You agreed to the membership agreement.", color = colors.textSecondary, style = textStyle(13))
                    } else {
                        PillButton("I agree", { MembershipStateAction(onUpdate, join, 1).invoke() }, kind = PillKind.Neutral)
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
        if (caption.isNotEmpty()) {
            item { Text(caption, color = colors.textSecondary, style = textStyle(13)) }
        }
        item { PillButton("Continue", onContinue, isSelected = busy, enabled = !busy && !join.agreement.blocks(!join.agreed)) }
    }
}

