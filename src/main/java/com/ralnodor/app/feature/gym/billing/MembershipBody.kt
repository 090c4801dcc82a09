@file:JvmMultifileClass
@file:JvmName("BillingComposablesKt")
package com.ralnodor.app.feature.gym.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemes
import com.ralnodor.app.feature.gym.GymAccount
import java.time.Instant
import java.time.ZoneId

/**
 * The membership screen's body once the membership is in: the gym, when access pauses
 * ([lockOn]), the member's pass with its charges, history and payments (through [GymListBlock]),
 * or, with no membership yet, the gym's plans to join; then the agreements and the way to the
 * member's receipts. [busy] marks the row whose payment page is being opened. A charge's Pay tap
 * goes to [onPayCharge], a plan's Join to [onJoinPlan], the fix-payment row to [onFixPayment],
 * an agreement to [onOpenAgreement], "Other plans" to [onShowPlans] and the receipts row to
 * [onReceipts]. When the billing summary the gym cards read turns (no longer past due or locked,
 * or newly so), [onReload] reads the membership again so the body agrees with it.
 */
@Composable
fun showMembership(
    gymId: String,
    data: MembershipData,
    lockOn: String?,
    busy: BillingMarker?,
    onFixPayment: () -> Unit,
    onPayCharge: (MemberCharge) -> Unit,
    onJoinPlan: (MembershipPlan) -> Unit,
    onShowPlans: () -> Unit,
    onOpenAgreement: (MembershipAgreement) -> Unit,
    onReload: suspend () -> Unit,
    onReceipts: () -> Unit,
    now: Instant,
    zone: ZoneId,
    summary: GymBillingSummary?,
) {
    val colors = ColorSchemes.LocalAppColors.current
    val reload by rememberUpdatedState(onReload)
    val seen = remember(gymId) { mutableStateOf(summary?.pastDue to summary?.locked) }
    LaunchedEffect(gymId, summary?.pastDue, summary?.locked) {
        val current = summary?.pastDue to summary?.locked
        if (current != seen.value) {
            seen.value = current
            reload()
        }
    }
    val onSelectCharge: (BillingMarker?) -> Unit = { marker ->
        if (marker is ChargeAction) data.charges.firstOrNull { it.id == marker.id }?.let(onPayCharge)
    }
    val subscription = data.subscriptions.firstOrNull { it.isLive || it.isIncomplete }
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                UppercaseCaption(data.gymName)
                Text("Membership", color = colors.textPrimary, style = textStyle(22, FontWeight.Bold))
                lockOn?.let { Text("Access pauses on $it", color = colors.warning, style = textStyle(13, FontWeight.SemiBold)) }
            }
        }
        if (subscription != null) {
            GymListBlock(
                subscription, passStateOf(subscription, summary), data, busy, onSelectCharge, zone, now,
                ArrayList(), false, onSelectCharge, onShowPlans, onOpenAgreement, data.gymName,
                { PillButton("Other plans", onShowPlans, kind = PillKind.Neutral) }, GymAccount.state.value.profileFullName.orEmpty(), summary, onFixPayment,
            )(this)
        } else {
            item { UppercaseCaption("Plans") }
            if (data.plans.isEmpty()) {
                item { Text("This gym has no plans to join in the app yet.", color = colors.textSecondary, style = textStyle(14)) }
            }
            data.plans.forEach { plan ->
                item {
                    Row(
                        Modifier.fillMaxWidth().cardSurface().padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                            Text(plan.name, color = colors.textPrimary, style = textStyle(16, FontWeight.SemiBold))
                            Text(
                                BillingFormatter.formatPrice(BillingFormatter.totalPriceCents(plan), plan.currency) + BillingFormatter.renewsEverySuffix(plan),
                                color = colors.textSecondary,
                                style = textStyle(13),
                            )
                        }
                        PillButton("Join", { onJoinPlan(plan) }, isSelected = busy == PlanAction(plan.id), enabled = busy == null)
                    }
                }
            }
            item { GymBillsSection(data.charges, busy, onSelectCharge, zone, now) }
            item { AgreementsSection(data.agreements, now, zone, onOpenAgreement) }
        }
        item { PillButton("My receipts", onReceipts, kind = PillKind.Neutral) }
    }
}

/**
 * [showMembership] for decompiled Kotlin callers: [now] and [zone] null are the current instant
 * and the device's zone; [flags] and [changed] are the two changed words.
 */
@JvmName("showMembershipBridge")
fun showMembership(
    title: String,
    data: MembershipData,
    locked: String?,
    pending: BillingMarker?,
    onJoinNow: () -> Unit,
    onBuy: (MemberCharge) -> Unit,
    onAutoBill: (MembershipPlan) -> Unit,
    onShowQr: () -> Unit,
    onCheckIn: (MembershipAgreement) -> Unit,
    onPayNow: suspend () -> Unit,
    onTeamPlans: () -> Unit,
    now: Instant?,
    zone: ZoneId?,
    pastPayments: GymBillingSummary?,
    composer: Composer,
    flags: Int,
    changed: Int,
) = drawComposable(composer, flags) {
    showMembership(
        title, data, locked, pending, onJoinNow, onBuy, onAutoBill, onShowQr, onCheckIn, onPayNow, onTeamPlans,
        now ?: Instant.now(), zone ?: ZoneId.systemDefault(), pastPayments,
    )
}

/** Which pass a subscription gives: locked by the gym's billing summary, else by its status. */
internal fun passStateOf(subscription: MemberSubscription, summary: GymBillingSummary?): MembershipText.PassState = when {
    summary?.locked == true -> MembershipText.PassState.Locked
    subscription.status == "past_due" -> MembershipText.PassState.PastDue
    subscription.status == "paused" -> MembershipText.PassState.Paused
    subscription.isIncomplete -> MembershipText.PassState.Waiting
    else -> MembershipText.PassState.Active
}
