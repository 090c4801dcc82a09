@file:JvmMultifileClass
@file:JvmName("BillingComposablesKt")
package com.ralnodor.app.feature.gym.billing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import com.ralnodor.app.ComposeLambdas
import java.time.Instant
import java.time.ZoneId

/**
 * The member's payments on one card, grouped by month under month headers: the shared payments
 * content (ComposeLambdas kind 3) for [payments] as of [nowUtc] in [zone].
 */
@Composable
fun PaymentsSection(payments: List<MemberPayment>, nowUtc: Instant, zone: ZoneId) {
    val content = remember(payments, nowUtc, zone) { ComposeLambdas(payments, nowUtc, zone, 3) }
    content(currentComposer, 0)
}
