/*
 * Fetches one member's billing data for one gym as five concurrent queries inside a
 * coroutineScope, then builds MembershipData once every result is awaited. Plans come from an RPC,
 * and the other four come from table selects filtered by gym and user. A failure in plans,
 * subscriptions, charges or payments fails the whole scope and cancels the sibling queries. A
 * failure in agreements becomes an empty list.
 */
package com.ralnodor.app.feature.gym.billing

import com.ralnodor.app.feature.gym.GymSerialization
import errors.isCancellationChain
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import io.github.jan.supabase.postgrest.rpc
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Loads plans, subscriptions, open charges, payments and agreements of a member in parallel.
 */
internal suspend fun loadMembershipData(gymName: String, gymId: String, userId: String): MembershipData = coroutineScope {
    val plans = async {
        // Only the gym id is sent, so this RPC receives no user id.
        val jsonObject = buildJsonObject { put("p_gym_id", gymId) }
        val postgrestResult = MemberBillingApi.postgrest().rpc("membership_plans_for_member", jsonObject)
        GymSerialization.json.decodeFromString<List<MembershipPlan>>(postgrestResult.data)
    }
    val subscriptions = async {
        val postgrestResult = MemberBillingApi.postgrest().from("member_subscriptions")
            .select(Columns.raw("id, plan_id, status, current_period_end, cancel_at_period_end, past_due_since, created_at, next_retry_at")) {
                filter {
                    eq("gym_id", gymId)
                    eq("user_id", userId)
                }
                // Newest subscription comes first, so index 0 is the most recent one created.
                order("created_at", Order.DESCENDING)
            }
        GymSerialization.json.decodeFromString<List<MemberSubscription>>(postgrestResult.data)
    }
    val charges = async {
        val postgrestResult = MemberBillingApi.postgrest().from("member_charges")
            .select(Columns.raw("id, description, amount_cents, currency, tax_percent, created_at")) {
                filter {
                    eq("gym_id", gymId)
                    eq("user_id", userId)
                    // Only charges with status open are read, and they are listed oldest first.
                    eq("status", "open")
                }
                order("created_at", Order.ASCENDING)
            }
        GymSerialization.json.decodeFromString<List<MemberCharge>>(postgrestResult.data)
    }
    val payments = async {
        val postgrestResult = MemberBillingApi.postgrest().from("member_payments")
            .select(Columns.raw("id, description, amount_cents, refunded_cents, currency, status, occurred_at, plan_id")) {
                filter {
                    eq("gym_id", gymId)
                    eq("user_id", userId)
                }
                order("occurred_at", Order.DESCENDING)
                // Only the 50 newest payments are loaded, so older history never reaches
                // MembershipData.
                limit(50)
            }
        GymSerialization.json.decodeFromString<List<MemberPayment>>(postgrestResult.data)
    }
    val agreements = async {
        // Any failure other than a cancellation leaves the agreements empty.
        try {
            val postgrestResult = MemberBillingApi.postgrest().from("membership_agreements")
                .select(Columns.raw("id, plan_name, agreement, accepted_at")) {
                    filter {
                        eq("gym_id", gymId)
                        eq("user_id", userId)
                    }
                    order("accepted_at", Order.DESCENDING)
                }
            GymSerialization.json.decodeFromString<List<MembershipAgreement>>(postgrestResult.data)
        } catch (e: Throwable) {
            val cause = e.cause
            // A cancellation is rethrown when it is the error itself, or when it sits in a
            // distinct cause chain. For example, a decode error with no cause yields an empty
            // list, while a wrapper whose cause is a cancellation is rethrown.
            if (e !is CancellationException && (cause == null || cause == e || !isCancellationChain(cause))) {
                emptyList()
            } else {
                throw e
            }
        }
    }
    // All five queries are already running, so the order of these awaits does not add waiting
    // time.
    MembershipData(
        gymName,
        plans.await(),
        subscriptions.await(),
        charges.await(),
        payments.await(),
        agreements.await(),
    )
}
