@file:JvmMultifileClass
@file:JvmName("BillingComposablesKt")
package com.ralnodor.app.feature.gym.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemes
import java.time.Instant
import java.time.ZoneId

/**
 * The head of a membership that is running or waiting: the gym's pass ([GymPassCard]) with the
 * first commit's body ([PassCardContent]): the plan, its price with tax, the next charge or end and
 * since when they are a member.
 */
@Composable
fun MembershipSummary(
    label: String,
    data: MembershipData,
    subscription: MemberSubscription,
    passState: MembershipText.PassState,
    nowUtc: Instant,
    zone: ZoneId,
) {
    val pass = passColors()
    GymPassCard(label, passState, pass) {
        PassCardContent(passState, subscription, zone, nowUtc, data, BillingFormatter.findPlan(subscription, data.plans))(this, pass, currentComposer, 0)
    }
}

/** The pass's colours from the app's: its ground, edge and dashes, its text, and the accent for its state. */
@Composable
internal fun passColors(): PassColors {
    val colors = ColorSchemes.LocalAppColors.current
    return PassColors(colors.surface, colors.border, colors.textPrimary, colors.textSecondary, colors.accent, colors.divider, colors)
}

/**
 * A gym pass: the gym's [label] with the pass's state on the right (the first commit's
 * [PassStatusContent] for Active and Access paused, the state's own label otherwise), a wash of the
 * accent from the top corner ([ColourPainter] 2), then [content].
 */
@Composable
internal fun GymPassCard(label: String, passState: MembershipText.PassState, pass: PassColors, content: @Composable ColumnScope.() -> Unit) {
    val shape = RoundedCornerShape(16.dp)
    Column(
        Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(pass.ground)
            .border(1.dp, pass.border ?: pass.dash, shape)
            .drawBehind { ColourPainter(pass.label.value.toLong(), 2)(this) }
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(label, Modifier.weight(1f), color = pass.text, style = textStyle(18, FontWeight.Bold))
            when (passState) {
                MembershipText.PassState.Active -> PassStatusContent.activeStatus(pass, currentComposer, 0)
                MembershipText.PassState.Locked -> PassStatusContent.pausedStatus(pass, currentComposer, 0)
                else -> PassStateLabel(passState, false, pass.label)
            }
        }
        content()
    }
}


/**
 * The member's open charges, each with its Pay button ([ChargeListContent]); paying one hands
 * its [ChargeAction] to [onSelect]. [mode] is the busy marker: while one is set, every Pay button
 * waits. [showBounce] says above them that the last payment bounced.
 */
@Composable
fun GymBillsSection(
    charges: List<MemberCharge>,
    mode: BillingMarker?,
    onSelect: (BillingMarker) -> Unit,
    zone: ZoneId,
    nowUtc: Instant,
    showBounce: Boolean = false,
) {
    if (charges.isEmpty()) return
    val colors = ColorSchemes.LocalAppColors.current
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        UppercaseCaption("Charges")
        if (showBounce) {
            Text("Your last payment didn't go through.", color = colors.error, style = textStyle(13))
        }
        ChargeListContent(charges, { onSelect(ChargeAction(it.id)) }, false, mode, colors, zone, nowUtc)
    }
}


/** What one entry of a billing history is: a plan, a charge or the payment method. */
private fun historyLabel(entry: BillingMarker): String = when (entry) {
    is PlanAction -> "Plan"
    is ChargeAction -> "Charge"
    else -> "Payment method"
}

/**
 * The billing history under a membership: while [expanded], one row per entry, a tap on a row
 * hands its entry to [onEntryClick]; folded, a single line says how many there are.
 */
@Composable
fun HistoryList(entries: List<BillingMarker>, expanded: Boolean, onEntryClick: (BillingMarker) -> Unit) {
    if (entries.isEmpty()) return
    val colors = ColorSchemes.LocalAppColors.current
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        UppercaseCaption("History")
        if (expanded) {
            entries.forEach { entry ->
                Text(
                    historyLabel(entry),
                    color = colors.textPrimary,
                    style = textStyle(15),
                    modifier = Modifier.fillMaxWidth().clickable { onEntryClick(entry) }.padding(vertical = 8.dp),
                )
                HorizontalDivider(color = colors.divider)
            }
        } else {
            Text("${entries.size} earlier", color = colors.textSecondary, style = textStyle(13))
        }
    }
}

/** [HistoryList] on a billing card, as a running membership shows it. */
@Composable
fun BillingHistoryList(entries: List<BillingMarker>, expanded: Boolean, onEntryClick: (BillingMarker) -> Unit) {
    if (entries.isEmpty()) return
    Column(Modifier.fillMaxWidth().cardSurface().padding(16.dp)) {
        HistoryList(entries, expanded, onEntryClick)
    }
}

/**
 * The row that opens the payment page to change how the member pays; [isSelected] while that
 * page is being opened, and in the history card's quieter colours when [isHistoryCard].
 */
@Composable
fun ManagePaymentRow(isSelected: Boolean, isHistoryCard: Boolean, onClick: () -> Unit) {
    PillButton(
        "Manage payment",
        onClick,
        kind = if (isHistoryCard) PillKind.Neutral else PillKind.Lime,
        isSelected = isSelected,
        enabled = !isSelected,
    )
}


/**
 * A round-ended button [height] dp high in [kind]'s colours (the quieter ones when
 * [isHistoryCard]); [boosted] sets its text bold, a positive [status] shows that count after the
 * text, and [isSelected] shows a spinner while its action runs; [enabled] false holds it (by
 * default while [isSelected]).
 */
@Composable
fun PillBadge(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    kind: PillKind = PillKind.Lime,
    height: Float = 48f,
    boosted: Boolean = false,
    status: Int = 0,
    isSelected: Boolean = false,
    isHistoryCard: Boolean = false,
    enabled: Boolean = !isSelected,
) {
    val colors = ColorSchemes.LocalAppColors.current
    val shown = if (isHistoryCard) PillKind.Neutral else kind
    val container = when (shown) {
        PillKind.Lime -> colors.primary
        PillKind.Neutral -> colors.surfaceDim
        PillKind.Ink -> colors.textPrimary
    }
    val content = when (shown) {
        PillKind.Lime -> colors.onPrimary
        PillKind.Neutral -> colors.textPrimary
        PillKind.Ink -> colors.background
    }
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(height.dp),
        enabled = enabled,
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(containerColor = container, contentColor = content),
    ) {
        if (isSelected) {
            CircularProgressIndicator(Modifier.size(18.dp), color = content, strokeWidth = 2.dp)
        } else {
            Text(if (status > 0) "$text ($status)" else text, style = textStyle(15, if (boosted) FontWeight.Bold else FontWeight.SemiBold))
        }
    }
}


/** A plain note under a billing action, in the secondary text colour. */
@Composable
fun PlainText(text: String, modifier: Modifier = Modifier) {
    Text(text, color = ColorSchemes.LocalAppColors.current.textSecondary, style = textStyle(13), modifier = modifier)
}

/** [PlainText] for decompiled callers, which pass (changed, defaults, composer, modifier, text). */
fun PlainText(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, text: String) =
    drawComposable(composer, changed) { PlainText(text, if (defaults and 2 != 0 || modifier == null) Modifier else modifier) }

/**
 * The head of the billing card when there is no running membership to show: the [eyebrow] and
 * how many memberships there are; [canToggle] adds that a tap shows their history.
 */
@Composable
fun SubscriptionHeader(eyebrow: String, subscriptions: List<MemberSubscription>, canToggle: Boolean) {
    val colors = ColorSchemes.LocalAppColors.current
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        UppercaseCaption(eyebrow)
        val live = subscriptions.count { it.isLive }
        Text(
            if (live == 0) "No membership" else if (live == 1) "1 membership" else "$live memberships",
            color = colors.textPrimary,
            style = textStyle(22, FontWeight.Bold),
        )
        if (canToggle) {
            Text("Tap to see the history.", color = colors.textSecondary, style = textStyle(13))
        }
    }
}

/** The row that closes the billing card. */
@Composable
fun DismissRow(onClick: () -> Unit) {
    PillButton("Close", onClick, kind = PillKind.Neutral)
}

/**
 * The membership agreements the member accepted, one row each with its plan and when it was
 * accepted; a tap hands that agreement to [onSelect].
 */
@Composable
fun AgreementsSection(agreements: List<MembershipAgreement>, nowUtc: Instant, zone: ZoneId, onSelect: (MembershipAgreement) -> Unit) {
    if (agreements.isEmpty()) return
    val colors = ColorSchemes.LocalAppColors.current
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        UppercaseCaption("Agreements")
        agreements.forEach { agreement ->
            Row(
                Modifier.fillMaxWidth().cardSurface().clickable { onSelect(agreement) }.padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(agreement.planName, color = colors.textPrimary, style = textStyle(15, FontWeight.SemiBold), modifier = Modifier.weight(1f))
                Text(BillingFormatter.acceptedSince(agreement, nowUtc, zone), color = colors.textSecondary, style = textStyle(13))
            }
        }
    }
}


/** Every membership the member holds at this gym, one line each with its status. */
@Composable
fun SubscriptionsSection(subscriptions: List<MemberSubscription>, plans: List<MembershipPlan>) {
    if (subscriptions.isEmpty()) return
    val colors = ColorSchemes.LocalAppColors.current
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        UppercaseCaption("Memberships")
        subscriptions.forEach { subscription ->
            BillingRow(BillingFormatter.planNameFor(subscription, plans), subscription.status.replace('_', ' '), false)
        }
    }
}
