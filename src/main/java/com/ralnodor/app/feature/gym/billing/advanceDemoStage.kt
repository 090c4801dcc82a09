package com.ralnodor.app.feature.gym.billing

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.billing.MembershipDemo.Stage
import com.ralnodor.app.feature.gym.billing.MembershipDemo.Variant
import java.time.Instant
import java.time.ZoneId

/** In demo mode, applies the pending demo stage to the sample plan: its join sheet,
 *  agreement, or welcome. No-op outside demo. */
private suspend fun advanceDemoStage(
    demo: MutableState<Variant?>,
    join: MutableState<JoinState?>,
    welcome: MutableState<MembershipPlan?>,
) = run {
    // Outside demo the stage is not consumed, so it stays pending.
    val stage = MembershipSamples.stage.takeIf { demo.value != null } ?: return@run
    // Cleared before applying, so each pending stage takes effect once.
    MembershipSamples.stage = null
    val openPlan =
        MembershipSamples
            .buildMembershipData(Variant.NoPlan, Instant.now(), ZoneId.systemDefault())
            .plans
            .first { it.id == MembershipSamples.sampleId(1) }
    when (stage) {
        Stage.Join -> join.value = JoinState(openPlan)
        Stage.Agreement -> join.value = JoinState(openPlan, reading = true)
        Stage.Welcome -> welcome.value = openPlan
    }
}
