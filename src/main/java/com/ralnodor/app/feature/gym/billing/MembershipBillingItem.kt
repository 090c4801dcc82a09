/*
 * Renders one membership billing entry inside a lazy list as a single column, choosing one of four
 * layouts from the subscription and its pass state. Waiting, other non-past-due states, past-due
 * or locked states, and the case with no subscription or no pass state each get their own header,
 * followed by the bills and the payments, with a history list in every layout except past-due or
 * locked. The caller's content slot always sits inside the header column, after the summary and
 * any payment action. Whatever the layout, a dismiss row when a dismiss callback is given, then
 * the agreements and subscriptions sections close the column.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.Instant
import java.time.ZoneId

/**
 * Holds everything the entry needs as constructor values; callbacks go straight to child
 * composables, and zone with now are passed to each section that takes them, so every date is
 * formatted against the same clock.
 */
class MembershipBillingItem(
    private val subscription: MemberSubscription?,
    private val passState: MembershipText.PassState?,
    private val planData: MembershipData,
    private val mode: BillingMarker?,
    private val onSelect: (BillingMarker) -> Unit,
    private val zone: ZoneId,
    private val now: Instant,
    private val history: ArrayList<BillingMarker>,
    private val collapsed: Boolean,
    private val onHistoryClick: (BillingMarker) -> Unit,
    private val onDismiss: (() -> Unit)?,
    private val onDetailsClick: (MembershipAgreement) -> Unit,
    private val label: String,
    private val content: @Composable () -> Unit,
    private val name: String,
    private val summary: GymBillingSummary?,
    private val onFixPayment: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Spaces the chosen layout's blocks and the trailing sections 22 dp apart, wider than the
        // 10 to 16 dp used inside the header columns.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(22.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Both values must be present to use a pass-state layout; if either is null, the
            // generic header layout further down is used instead.
            if (subscription != null && passState != null) {
                // Waiting shows the summary with no payment action, and its HistoryList is
                // expanded exactly when collapsed is false.
                if (passState == MembershipText.PassState.Waiting) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.spacedBy(14.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        MembershipSummary(
                            label = label,
                            data = planData,
                            subscription = subscription,
                            passState = passState,
                            nowUtc = now,
                            zone = zone,
                        )
                        content()
                    }
                    GymBillsSection(
                        charges = planData.charges,
                        mode = mode,
                        onSelect = onSelect,
                        zone = zone,
                        nowUtc = now,
                    )
                    HistoryList(
                        entries = history,
                        expanded = !collapsed,
                        onEntryClick = onHistoryClick,
                    )
                    PaymentsSection(
                        payments = planData.payments,
                        nowUtc = now,
                        zone = zone,
                    )
                } else if (passState != MembershipText.PassState.PastDue && passState != MembershipText.PassState.Locked) {
                    // Reached for any pass state other than Waiting, PastDue or Locked; this
                    // inverted flag feeds both the payment row's history-card style and the
                    // BillingHistoryList expansion, so collapsed = false gives true to both.
                    val collapsedState = !collapsed
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.spacedBy(14.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        MembershipSummary(
                            label = label,
                            data = planData,
                            subscription = subscription,
                            passState = passState,
                            nowUtc = now,
                            zone = zone,
                        )
                        // The row is shown as selected only while mode is BillingSentinel.instance.
                        ManagePaymentRow(isSelected = mode == BillingSentinel.instance, isHistoryCard = collapsedState, onClick = onFixPayment)
                        content()
                    }
                    GymBillsSection(
                        charges = planData.charges,
                        mode = mode,
                        onSelect = onSelect,
                        zone = zone,
                        nowUtc = now,
                    )
                    BillingHistoryList(
                        entries = history,
                        expanded = collapsedState,
                        onEntryClick = onHistoryClick,
                    )
                    PaymentsSection(
                        payments = planData.payments,
                        nowUtc = now,
                        zone = zone,
                    )
                } else {
                    // PastDue and Locked share this layout. The first lookup supplies the
                    // currency, and a second lookup feeds the price chain, so chargeLabel stays
                    // null when no plan matches or no total comes back; a found total is narrowed
                    // to Int before formatting.
                    val plan = BillingFormatter.findPlan(subscription, planData.plans)
                    val chargeLabel = BillingFormatter.findPlan(subscription, planData.plans)?.let { BillingFormatter.totalPriceCents(it) }?.let { amountCents ->
                        BillingFormatter.formatPriceWithDefaults(amountCents = amountCents.toInt(), currency = plan!!.currency)
                    }
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // showDeclineText is true only when a summary exists and reports bounced;
                        // a null summary counts as not bounced.
                        PastDueSummary(
                            label = label,
                            data = planData,
                            subscription = subscription,
                            passState = passState,
                            subscriberName = name,
                            chargeLabel = chargeLabel,
                            nowUtc = now,
                            zone = zone,
                            showDeclineText = summary?.bounced == true,
                        )
                        Column(Modifier, Arrangement.spacedBy(10.dp), Alignment.Start) {
                            // The badge is 54 high and uses the same selection and history-card
                            // rules as ManagePaymentRow in the other layout.
                            PillBadge("Fix payment", onFixPayment, height = 54f, isSelected = mode == BillingSentinel.instance, isHistoryCard = !collapsed)
                            val updateLabel = if (summary?.bounced == true) "Update how you pay" else "Update your card"
                            // For example, with bounced true and no charge label the note reads
                            // "Update how you pay on Stripe's page."; with a label, the charge
                            // sentence is appended.
                            val billingActionNote = if (chargeLabel != null) "$updateLabel on Stripe's page. We'll charge $chargeLabel right away." else "$updateLabel on Stripe's page."
                            PlainText(text = billingActionNote, modifier = Modifier.padding(horizontal = 16.dp))
                        }
                        content()
                    }
                    // showBounce is set only in this layout.
                    GymBillsSection(
                        charges = planData.charges,
                        mode = mode,
                        onSelect = onSelect,
                        zone = zone,
                        nowUtc = now,
                        showBounce = true,
                    )
                    PaymentsSection(
                        payments = planData.payments,
                        nowUtc = now,
                        zone = zone,
                    )
                }
            } else {
                // Used when the subscription or the pass state is missing: a SubscriptionHeader
                // over all subscriptions replaces the summary, and it can toggle only when the
                // history has at least one entry.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    SubscriptionHeader(
                        eyebrow = label,
                        subscriptions = planData.subscriptions,
                        canToggle = history.isNotEmpty(),
                    )
                    content()
                }
                GymBillsSection(
                    charges = planData.charges,
                    mode = mode,
                    onSelect = onSelect,
                    zone = zone,
                    nowUtc = now,
                )
                HistoryList(
                    entries = history,
                    expanded = !collapsed,
                    onEntryClick = onHistoryClick,
                )
                PaymentsSection(
                    payments = planData.payments,
                    nowUtc = now,
                    zone = zone,
                )
            }
            // Shown in every layout, but only when a dismiss callback was supplied.
            if (onDismiss != null) {
                DismissRow(onClick = onDismiss)
            }
            // Drawn after every branch; choosing an agreement hands it to onDetailsClick.
            AgreementsSection(
                agreements = planData.agreements,
                nowUtc = now,
                zone = zone,
                onSelect = onDetailsClick,
            )
            SubscriptionsSection(
                subscriptions = planData.subscriptions,
                plans = planData.plans,
            )
        }
    }
}
