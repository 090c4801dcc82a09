package com.ralnodor.app.feature.gym.billing

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.billing.MembershipDemo.Variant
import java.time.Instant
import java.time.ZoneId
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

/** Requests the agreement for the plan being joined, then records its outcome. */
internal suspend fun loadJoinAgreement(
    gymId: String,
    join: MutableState<JoinState?>,
    joinLoading: Boolean,
    demo: MutableState<Variant?>,
) = run {
    // Returns without a request unless the sheet is marked loading and holds a plan.
    val plan = join.value.takeIf { joinLoading }?.plan ?: return@run
    val outcome =
        if (demo.value != null) {
            // Demo mode: simulate a slow request.
            delay(600)
            // A plan without an agreement gives null text, which still goes to fromAgreement.
            val text = if (plan.hasAgreement) MembershipSamples.buildAgreementText(plan, Instant.now(), ZoneId.systemDefault()) else null
            JoinOutcome.fromAgreement(text)
        } else {
            try {
                val agreement = MemberBillingApi.instance.requestAgreement(gymId, plan.id)
                JoinOutcome.fromAgreement(agreement)
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Throwable) {
                JoinOutcome.Failed
            }
        }
    // The sheet may show another plan by now; only update it if it still shows this one.
    val current = join.value
    join.value = current?.takeIf { it.plan?.id == plan.id }?.copy(agreement = outcome) ?: current
}
