/*
 * Shows the member's plans, subscriptions, charges and payments at the gym named by the route on
 * the current back stack entry. The gym's name comes from the account's membership for that gym
 * and is passed with the id to fetchMembership, which writes its result into the remembered load
 * state. While load is null a spinner shows; a Failed result shows its message with a retry; a
 * ReadyState result fills the list. The retry clears load before fetching again, so the spinner is
 * back while the new attempt runs.
 */
package com.ralnodor.app.feature.gym

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.ralnodor.app.feature.gym.billing.BillingEvents
import com.ralnodor.app.feature.gym.billing.Failed
import com.ralnodor.app.feature.gym.billing.MembershipDemo
import com.ralnodor.app.feature.gym.billing.ReadyState
import com.ralnodor.app.feature.gym.billing.fetchMembership
import kotlinx.coroutines.launch

/**
 * The membership destination for the gym its route names: the member's plans, subscriptions,
 * charges and payments there, loaded through fetchMembership, with a retry after a failed load.
 */
@Composable
internal fun GymMembershipScreen(nav: NavHostController) {
    // The route is read once for this composition; with no back stack entry, nothing is drawn.
    val route = remember { nav.currentBackStackEntry?.toRoute<GymMembershipRoute>() } ?: return
    val gymId = route.gymId
    // With no membership matching gymId, the name falls back to an empty string.
    val gymName = GymAccount.state.value.findMembershipForGym(gymId)?.gym?.name ?: ""
    val scope = rememberCoroutineScope()
    // Both states belong to fetchMembership, which fills them; a null load means no result has
    // arrived yet.
    val demo: MutableState<MembershipDemo.Variant?> = remember { mutableStateOf(null) }
    val load: MutableState<BillingEvents?> = remember { mutableStateOf(null) }

    // Keyed on gymId, so a different gym restarts the load, and leaving composition cancels it.
    LaunchedEffect(gymId) { fetchMembership(gymId, gymName, demo, load) }

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            TextButton(onClick = { nav.popBackStack() }) { Text("Back") }
            Text("Membership", Modifier.weight(1f).padding(top = 12.dp))
        }
        // Any other BillingEvents kind leaves only the header row on screen.
        when (val current = load.value) {
            null -> CircularProgressIndicator(Modifier.padding(24.dp))
            is Failed -> {
                Text(current.message, Modifier.padding(16.dp))
                // The retry runs in the screen's own scope, so it ends when the screen leaves
                // composition.
                TextButton(onClick = {
                    load.value = null
                    scope.launch { fetchMembership(gymId, gymName, demo, load) }
                }) { Text("Try again") }
            }
            is ReadyState -> {
                val data = current.data
                LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
                    item { Text(data.gymName) }
                    data.subscriptions.forEach { sub ->
                        item {
                            // A subscription whose planId matches no plan is labelled
                            // "Membership"; for example, a plan "Gold" with status active and an
                            // end date shows "Gold: active until" that date.
                            val plan = data.plans.firstOrNull { it.id == sub.planId }
                            Text("${plan?.name ?: "Membership"}: ${sub.status}" + (sub.currentPeriodEnd?.let { " until $it" } ?: ""))
                        }
                    }
                    // Plans are listed as offers only while the member has no subscription.
                    if (data.subscriptions.isEmpty()) {
                        data.plans.forEach { plan -> item { Text("${plan.name} ${money(plan.priceCents, plan.currency)}") } }
                    }
                    data.charges.forEach { charge -> item { Text("${charge.description} ${money(charge.amountCents, charge.currency)}") } }
                    data.payments.forEach { pay -> item { Text("${pay.description} ${money(pay.amountCents, pay.currency)} ${pay.status}") } }
                }
            }
            else -> Unit
        }
    }
}

/**
 * The price is split into whole units and two-digit cents: 1999 with "usd" gives "19.99 USD", and
 * 5 gives "0.05".
 */
private fun money(cents: Int, currency: String): String =
    "%d.%02d %s".format(cents / 100, cents % 100, currency.uppercase())
