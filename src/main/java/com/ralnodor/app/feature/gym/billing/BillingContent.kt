/*
 * Renders the billing column by switching on uiState's current value: an idle placeholder, an
 * error with a retry action, or the membership view once data is ready. BillingContent is a
 * callable object taking a ColumnScope, a Composer and change flags, so it can be handed over as
 * column content. All of its screen state arrives from the caller as MutableState and
 * MutableIntState holders; apart from reading uiState and planState, this code only passes them
 * on. In the ready branch it prepares seven callbacks and hands them, with the data, to
 * showMembership. Each callback comes from composerImpl.M() and is built anew only when its listed
 * inputs report a change or that value is Composer.Empty.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.compose.runtime.*
import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavHostController
import app.callbacks.GymOptionClick
import com.ralnodor.app.feature.calendar.StateSetterLambda
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.ui.components.AppComponents
import kotlinx.coroutines.CoroutineScope

/**
 * The casts of composer slot values to function types and of typed MutableState holders to
 * MutableState<Any?> cannot be checked at runtime because of type erasure, so their warnings are
 * silenced here.
 */
@Suppress("UNCHECKED_CAST")
class BillingContent(
    private val summary: GymBillingSummary?,
    private val title: String,
    private val scope: CoroutineScope,
    private val plans: Array<MembershipPlan?>,
    private val onClose: () -> Unit,
    private val context: Context,
    private val membershipId: String,
    private val navController: NavHostController,
    private val uiState: MutableState<BillingEvents?>,
    private val lockState: MutableIntState,
    private val planState: MutableState<BillingMarker?>,
    private val dialogState: MutableState<MembershipDemo.Variant?>,
    private val selectionState: MutableState<JoinState?>,
    private val checkoutState: MutableState<String?>,
    private val retryState: MutableState<Boolean>,
    private val pendingState: MutableState<MembershipAgreement?>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * The whole body is skipped when the flags and composerImpl.D() allow it; otherwise exactly
     * one uiState branch runs.
     */
    override fun invoke(
        paddingValues: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // This cast throws ClassCastException if some other Composer implementation is passed in.
        val composerImpl = composer as ComposerImpl
        // The mask keeps bits 0 and 4 of changed. For changed = 16, 16 and 17 gives 16, so D() is
        // consulted. For changed = 17 the result is 17, and content is always emitted.
        if ((changed and 0x11) == 16 && composerImpl.D()) {
            composerImpl.Q()
        } else {
            // A null value, or any BillingEvents type other than these three, matches no branch,
            // so nothing is emitted.
            when (val state = uiState.value) {
                IdleState -> {
                    // Every W(...) call below is matched by a later q(false) before its branch
                    // ends, with inner pairs nested inside outer ones. Any edit must keep that
                    // pairing, including on early exits.
                    composerImpl.W(-1165480013)
                    GymUiComponents.PaddedContainer(
                        modifier = null,
                        content = null,
                        composer = composerImpl,
                        flags = 0,
                        changed = 3,
                    )
                    composerImpl.q(false)
                }
                is Failed -> {
                    composerImpl.W(-1165477970)
                    val message = state.message
                    composerImpl.W(-1165476793)
                    // The retry action is built only when M() returns Composer.Empty. It captures
                    // uiState and lockState and never depends on the changing inputs.
                    var onRetryValue = composerImpl.M()
                    if (onRetryValue === Composer.Empty) {
                        onRetryValue = GymOptionClick(7, uiState, lockState)
                        composerImpl.g0(onRetryValue)
                    }
                    val onRetry = onRetryValue as () -> Unit
                    composerImpl.q(false)
                    AppComponents.billingError(
                        message = message,
                        onRetry = onRetry,
                        modifier = null,
                        composer = composerImpl,
                        flags = 48,
                        changed = 4,
                    )
                    composerImpl.q(false)
                }
                is ReadyState -> {
                    composerImpl.W(-1769877975)
                    val data = state.data
                    // This is null when summary is null as well as when lockOn itself is null.
                    val locked = summary?.lockOn
                    // The value is read at this call, and the result is passed on as pending.
                    val pending = planState.value
                    composerImpl.W(-1165464413)
                    // Kotlin's Boolean or does not short-circuit, so all six checks run on every
                    // pass even after one reports true. The state holders the action also captures
                    // are not among these inputs.
                    val membershipActionChanged =
                        composerImpl.i(scope) or composerImpl.i(plans) or composerImpl.g(onClose) or
                            composerImpl.i(context) or composerImpl.g(title) or composerImpl.g(membershipId)
                    var membershipActionValue = composerImpl.M()
                    if (membershipActionChanged || membershipActionValue === Composer.Empty) {
                        membershipActionValue =
                            MembershipSetupAction(
                                title, scope, planState, dialogState, selectionState, plans, onClose, context,
                                checkoutState, membershipId, uiState,
                            )
                        composerImpl.g0(membershipActionValue)
                    }
                    val membershipAction = membershipActionValue as () -> Unit
                    composerImpl.q(false)
                    composerImpl.W(-1165461397)
                    // The inputs checked here are identical to those for the join action. Both
                    // handlers also receive the same constructor arguments.
                    val chargeOptionChanged =
                        composerImpl.i(scope) or composerImpl.i(plans) or composerImpl.g(onClose) or
                            composerImpl.i(context) or composerImpl.g(title) or composerImpl.g(membershipId)
                    var chargeOptionValue = composerImpl.M()
                    if (chargeOptionChanged || chargeOptionValue === Composer.Empty) {
                        chargeOptionValue =
                            ChargeActionHandler(
                                title, scope, planState, dialogState, selectionState, plans, onClose, context,
                                checkoutState, membershipId, uiState,
                            )
                        composerImpl.g0(chargeOptionValue)
                    }
                    val chargeOption = chargeOptionValue as (MemberCharge) -> Unit
                    composerImpl.q(false)
                    composerImpl.W(-1165457178)
                    // Built once with no tracked inputs; it holds only selectionState.
                    var deleteOptionValue = composerImpl.M()
                    if (deleteOptionValue === Composer.Empty) {
                        deleteOptionValue = StateSetterLambda(selectionState as MutableState<Any?>, 10)
                        composerImpl.g0(deleteOptionValue)
                    }
                    val deleteOption = deleteOptionValue as (MembershipPlan) -> Unit
                    composerImpl.q(false)
                    composerImpl.W(-1165455048)
                    // This is built once from retryState alone and is passed to showMembership as
                    // onShowQr.
                    var optionSelectValue = composerImpl.M()
                    if (optionSelectValue === Composer.Empty) {
                        optionSelectValue = BillingStateAction(retryState, 0)
                        composerImpl.g0(optionSelectValue)
                    }
                    val optionSelect = optionSelectValue as () -> Unit
                    composerImpl.q(false)
                    composerImpl.W(-1165453127)
                    var onCheckInValue = composerImpl.M()
                    // This is built once around pendingState, and the resulting setter is passed
                    // on as onCheckIn.
                    if (onCheckInValue === Composer.Empty) {
                        onCheckInValue = StateSetterLambda(pendingState as MutableState<Any?>, 11)
                        composerImpl.g0(onCheckInValue)
                    }
                    val onCheckIn = onCheckInValue as (MembershipAgreement) -> Unit
                    composerImpl.q(false)
                    composerImpl.W(-1165451377)
                    // Only title and membershipId are checked, while dialogState and uiState are
                    // captured as they are. The result is then treated as a suspend function.
                    val onPayNowChanged = composerImpl.g(title) or composerImpl.g(membershipId)
                    var onPayNowValue = composerImpl.M()
                    if (onPayNowChanged || onPayNowValue === Composer.Empty) {
                        onPayNowValue = MembershipScreenLambda(title, membershipId, dialogState, uiState, null)
                        composerImpl.g0(onPayNowValue)
                    }
                    val onPayNow = onPayNowValue as suspend () -> Unit
                    composerImpl.q(false)
                    composerImpl.W(-1165449845)
                    // This is rebuilt when navController or title reports a change, and is passed
                    // as onTeamPlans.
                    val onTeamPlansChanged = composerImpl.i(navController) or composerImpl.g(title)
                    var onTeamPlansValue = composerImpl.M()
                    if (onTeamPlansChanged || onTeamPlansValue === Composer.Empty) {
                        onTeamPlansValue = GymNavigationAction(0, navController, title)
                        composerImpl.g0(onTeamPlansValue)
                    }
                    val onTeamPlans = onTeamPlansValue as () -> Unit
                    composerImpl.q(false)
                    // deleteOption is passed as onAutoBill, now and zone are passed as null, and
                    // summary is passed as pastPayments alongside its lockOn value.
                    showMembership(
                        title = title,
                        data = data,
                        locked = locked,
                        pending = pending,
                        onJoinNow = membershipAction,
                        onBuy = chargeOption,
                        onAutoBill = deleteOption,
                        onShowQr = optionSelect,
                        onCheckIn = onCheckIn,
                        onPayNow = onPayNow,
                        onTeamPlans = onTeamPlans,
                        now = null,
                        zone = null,
                        pastPayments = summary,
                        composer = composerImpl,
                        flags = 114819072,
                        changed = 0,
                    )
                    composerImpl.q(false)
                }
            }
        }
    }
}
