/*
 * Wraps a billing item as a LazyListScope lambda. The class stores every argument, and each
 * invocation adds exactly one list item that builds MembershipBillingItem from them and applies
 * the result to the item scope.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import java.time.Instant
import java.time.ZoneId

internal class GymListBlock(
    private val subscription: MemberSubscription,
    private val passState: MembershipText.PassState,
    private val response: MembershipData,
    private val action: BillingMarker?,
    private val onSelect: (BillingMarker?) -> Unit,
    private val zone: ZoneId,
    private val now: Instant,
    private val items: ArrayList<BillingMarker>,
    private val expanded: Boolean,
    private val onPlanClick: (BillingMarker) -> Unit,
    private val onBack: () -> Unit,
    private val onAction: (MembershipAgreement) -> Unit,
    private val gymName: String,
    private val colors: @Composable () -> Unit,
    private val gymId: String,
    private val summary: GymBillingSummary?,
    private val onRefresh: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            // Arguments are passed by position, so their order must match MembershipBillingItem's
            // parameter order. Its result is a function that is called at once with this item
            // scope.
            MembershipBillingItem(
                subscription,
                passState,
                response,
                action,
                onSelect,
                zone,
                now,
                items,
                expanded,
                onPlanClick,
                onBack,
                onAction,
                gymName,
                colors,
                gymId,
                summary,
                onRefresh,
            )(this)
        }
    }
}
