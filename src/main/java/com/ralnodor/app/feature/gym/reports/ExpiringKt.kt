package com.ralnodor.app.feature.gym.reports

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** Loads the member contract for [gymId] into [contract] (best-effort). */
private suspend fun fetchContract(gymId: String, contract: MutableState<MemberContract?>) =
    runCatching { ReportsApi.getMyContract(gymId) }.getOrNull()?.let { contract.value = it }

/**
 * Forwards unchanged to load; loadExpiringSecond and loadExpiringThird take the same arguments and
 * do the same.
 */
private suspend fun loadExpiringFirst(
    gymId: String,
    days: MutableIntState,
    report: MutableState<ItemsReport?>,
    problem: MutableState<Boolean>,
) = load(gymId, days, report, problem)

private suspend fun loadExpiringSecond(
    gymId: String,
    days: MutableIntState,
    report: MutableState<ItemsReport?>,
    problem: MutableState<Boolean>,
) = load(gymId, days, report, problem)

private suspend fun loadExpiringThird(
    gymId: String,
    days: MutableIntState,
    report: MutableState<ItemsReport?>,
    problem: MutableState<Boolean>,
) = load(gymId, days, report, problem)

/** Loads the number of expiring memberships into [count] (best-effort). */
private suspend fun fetchExpiringCount(gymId: String, count: MutableState<Int>) =
    runCatching { ReportsApi.getExpiringCount(gymId) }.getOrNull()?.let { count.value = it }

/** Hands [mailto] to an ACTION_SENDTO handler; failures are ignored. */
private fun open(context: Context, mailto: String) {
    // Any exception from startActivity, such as ActivityNotFoundException when no app handles the
    // mailto URI, is dropped, so this never throws.
    runCatching {
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(mailto)))
    }
}
