@file:JvmMultifileClass
@file:JvmName("BillingComposablesKt")
package com.ralnodor.app.feature.gym.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.TextButton
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.GymAccount
import app.theme.ColorSchemes

/**
 * The notice a member sees over a gym's cards when a payment failed, or null when there is
 * nothing to say (no summary, billing off, not past due).
 */
internal fun billingBanner(summary: GymBillingSummary?): MembershipBanner? {
    if (summary == null || !summary.billingOn || !summary.pastDue) return null
    val detail = if (summary.bounced) "Your bank payment bounced." else "Your last payment didn't go through."
    return MembershipBanner("Payment failed", detail, summary.lockOn?.let { "Access pauses on $it" })
}

/** A billing notice card: [banner]'s title, detail and line; a tap runs [onClick] unless [busy]. */
@Composable
fun BillingNoticeCard(banner: MembershipBanner, onClick: () -> Unit, modifier: Modifier, busy: Boolean) {
    val colors = ColorSchemes.LocalAppColors.current
    val shape = RoundedCornerShape(14.dp)
    Column(
        modifier = modifier.fillMaxWidth().background(colors.warningContainer, shape)
            .border(1.dp, colors.warningBorder, shape).clickable(enabled = !busy, onClick = onClick).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(text = banner.title, color = colors.textPrimary, style = textStyle(15, FontWeight.SemiBold))
        banner.detail?.let { Text(text = it, color = colors.muted, style = textStyle(13)) }
        banner.line?.let { Text(text = it, color = colors.warning, style = textStyle(13, FontWeight.SemiBold)) }
    }
}

/**
 * Hands back the call that marks the hosted billing page as open; once the app comes back from
 * it, [block] runs (through [BrowserReturnObserver]).
 */
@Composable
private fun rememberBrowserReturn(block: suspend () -> Unit): () -> Unit {
    val owner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    val flags = remember { BillingFlags() }
    val latest = remember { mutableStateOf<suspend () -> Unit>({}) }
    latest.value = block
    DisposableEffect(owner) {
        val observer = BrowserReturnObserver(flags, scope, latest)
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
    return remember(flags) { { flags.isFirstFlag = true } }
}

/** The past-due banner on a member's gym home; a tap on it or its button opens the billing portal. */
@Composable
fun GymBillingBanner(gymId: String, summary: GymBillingSummary?, modifier: Modifier) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val failure: MutableState<String?> = remember(gymId) { mutableStateOf(null) }
    val opening = remember(gymId) { mutableStateOf(false) }
    val onOpened = rememberBrowserReturn { gymBillingBannerBrowserReturn(gymId) }
    val banner = billingBanner(summary) ?: return
    val onAction = { GymBillingActionHandler.gymBillingBannerAction(scope, gymId, onOpened, context, failure, opening) }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        BillingNoticeCard(banner.copy(line = failure.value ?: banner.line), onAction, modifier, opening.value)
        // Under the card, the first commit's banner body: the portal's button, loading while the
        // page opens, and the member's contract line for this gym.
        val phase = if (opening.value) BillingPhase.Opening else BillingPhase.Idle
        bannerActions("Update how you pay", phase, opening.value, onAction, gymId)()
    }
}

/** [GymBillingBanner] for decompiled Kotlin callers; a null [modifier] is the plain one. */
@JvmName("GymBillingBannerBridge")
fun GymBillingBanner(gymId: String, summary: GymBillingSummary?, modifier: Modifier?, c: Composer, changed: Int) =
    drawComposable(c, changed) { GymBillingBanner(gymId, summary, modifier ?: Modifier) }

/**
 * A locked member's whole gym home: access is paused, the open charges, and the way to the
 * billing portal. Coming back from the portal re-checks the lock.
 */
@Composable
fun GymLockedHome(gymId: String, gymName: String) {
    val colors = ColorSchemes.LocalAppColors.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val demo = remember { mutableStateOf<MembershipDemo.Variant?>(null) }
    val load = remember(gymId) { mutableStateOf<BillingEvents?>(null) }
    val failure: MutableState<String?> = remember(gymId) { mutableStateOf(null) }
    val opening = remember(gymId) { mutableStateOf(false) }
    LaunchedEffect(gymId) { gymLockedHomeLoad(demo, gymId, gymName, load) }
    val onOpened = rememberBrowserReturn { gymLockedHomeBrowserReturn(demo, gymId, gymName, load) }
    Column(Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        UppercaseCaption(gymName)
        Text(text = "Access paused", color = colors.textPrimary, style = textStyle(22, FontWeight.Bold))
        Text(text = "Pay the open balance to use the gym again.", color = colors.muted, style = textStyle(14))
        when (val state = load.value) {
            is ReadyState -> state.data.charges.forEach { charge ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(text = charge.description, color = colors.textPrimary, style = textStyle(14))
                    Text(text = formatCents(charge.amountCents, charge.currency), color = colors.textPrimary, style = textStyle(14, FontWeight.SemiBold))
                }
            }
            is Failed -> Text(text = state.message, color = colors.error, style = textStyle(13))
            else -> Unit
        }
        failure.value?.let { Text(text = it, color = colors.error, style = textStyle(13)) }
        Button(
            onClick = { GymBillingActionHandler.gymLockedHomeAction(scope, gymId, onOpened, context, failure, opening) },
            enabled = !opening.value,
        ) { Text("Update how you pay") }
    }
}

/** [GymLockedHome] for decompiled Kotlin callers. */
@JvmName("GymLockedHomeBridge")
fun GymLockedHome(gymId: String, gymName: String, c: Composer, changed: Int) =
    drawComposable(c, changed) { GymLockedHome(gymId, gymName) }

/**
 * The gym's membership screen for [gymId]: a back row, then the body ([BillingContent]) for the
 * membership as it loads; the join sheet for a plan the member picked, and the agreement a member
 * opens, show in sheets, and a checkout that failed says why under the title. Coming back from the
 * payment page reads the membership again.
 */
@Composable
fun MembershipScreen(navController: NavHostController, gymId: String) {
    val colors = ColorSchemes.LocalAppColors.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val gymName = GymAccount.state.value.findMembershipForGym(gymId)?.gym?.name ?: ""
    val summary = GymAccount.billingStore().summaryFor(gymId)
    val load = remember(gymId) { mutableStateOf<BillingEvents?>(IdleState) }
    val attempt = remember(gymId) { mutableIntStateOf(0) }
    val busy = remember(gymId) { mutableStateOf<BillingMarker?>(null) }
    val demo = remember(gymId) { mutableStateOf<MembershipDemo.Variant?>(null) }
    val demoBusy = remember(gymId) { mutableStateOf<MembershipPlan?>(null) }
    val join = remember(gymId) { mutableStateOf<JoinState?>(null) }
    val actionError = remember(gymId) { mutableStateOf<String?>(null) }
    val showPlans = remember(gymId) { mutableStateOf(false) }
    val agreement = remember(gymId) { mutableStateOf<MembershipAgreement?>(null) }
    val checkingOut = remember(gymId) { arrayOfNulls<MembershipPlan>(1) }
    // The cancel-for-a-refund confirm, and the cancel running.
    val refundAsked = remember(gymId) { mutableStateOf(false) }
    val refunding = remember(gymId) { mutableStateOf<Boolean?>(null) }
    LaunchedEffect(gymId, attempt.intValue) { fetchMembership(gymId, gymName, demo, load) }
    val joinLoading = join.value?.agreement is LoadingState
    LaunchedEffect(join.value?.plan?.id, joinLoading) { loadJoinAgreement(gymId, join, joinLoading, demo) }
    // Back from the payment page: the membership is read again, and a plan bought there is welcomed (demoBusy).
    val onOpened = rememberBrowserReturn { browserReturn(checkingOut, load, gymId, gymName, demo, demoBusy) }
    val body = BillingContent(
        summary, gymId, scope, checkingOut, onOpened, context, gymName, navController,
        load, attempt, busy, demo, join, actionError, showPlans, agreement,
    )
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { navController.popBackStack() }) { Text("Back") }
        }
        actionError.value?.let { Text(it, color = colors.error, style = textStyle(13), modifier = Modifier.padding(horizontal = 20.dp)) }
        // Within the days after a payment that the agreement gives, the member can cancel for a refund.
        val refundUntil = summary?.refundUntil?.let { runCatching { java.time.Instant.parse(it) }.getOrNull() }
        if (refundUntil != null && refundUntil.isAfter(java.time.Instant.now())) {
            TextButton(onClick = { refundAsked.value = true }, enabled = refunding.value == null, modifier = Modifier.padding(horizontal = 8.dp)) {
                Text("Cancel and get a refund")
            }
        }
        val welcome = demoBusy.value
        val ready = load.value as? ReadyState
        if (welcome != null && ready != null) {
            Column(Modifier.padding(20.dp)) {
                showPaymentSuccess("Welcome", ready.data, welcome, { demoBusy.value = null }, java.time.ZoneId.systemDefault())
            }
        } else {
            body(this, currentComposer, 0)
        }
    }
    if (refundAsked.value) {
        androidx.compose.material3.AlertDialog(
            onDismissRequest = { refundAsked.value = false },
            title = { Text("Cancel and get a refund?") },
            text = { Text("Your plan ends now and its last payment goes back to your card.") },
            confirmButton = {
                TextButton(onClick = CancelRefundAction(refundAsked, refunding, demo, load, actionError, gymId, gymName, scope)) {
                    Text("Cancel and refund")
                }
            },
            dismissButton = { TextButton(onClick = { refundAsked.value = false }) { Text("Keep my plan") } },
        )
    }
    join.value?.let { sheet ->
        GymBillingSheet(
            gymName, sheet, "", busy.value == PlanAction(sheet.plan.id),
            { join.value = it },
            CheckoutAction(sheet, summary, scope, demo, actionError, gymId, gymName, load, demoBusy, busy, join, checkingOut, onOpened, context),
            { join.value = null },
            summary?.bankDebit,
        )
    }
    agreement.value?.let { AgreementSheet(gymName, it) { agreement.value = null } }
}
