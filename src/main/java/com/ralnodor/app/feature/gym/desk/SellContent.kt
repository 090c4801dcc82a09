package com.ralnodor.app.feature.gym.desk

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.theme.AppColors
import app.theme.TypeScale
import com.ralnodor.app.Routes
import com.ralnodor.app.feature.gym.GymGuestsRoute
import com.ralnodor.app.feature.gym.GymSellRoute
import com.ralnodor.app.feature.gym.desk.ReceiptFormat.formatMoney
import com.ralnodor.app.feature.gym.desk.ReceiptFormat.receiptTitle
import errors.ErrorMessages
import java.math.RoundingMode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.withWeight

/** Cents from a typed amount in major units ("12.5" gives 1250); null when it doesn't read. */
private fun centsOf(text: String): Int? =
    text.trim().toBigDecimalOrNull()?.movePointRight(2)?.setScale(0, RoundingMode.HALF_UP)?.toInt()

/** The bills a tap on the cash row adds to the cash received, in major units. */
private val billValues = listOf(5, 10, 20, 50, 100)

/**
 * The sell screen's body: who is buying, the products, the bill, how it is paid and the Sell
 * button, then the finished sale and the day's sales. Everything it changes lives in the states
 * [SellScreen] keeps.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun SellContent(
    padding: PaddingValues,
    settings: DeskSettings?,
    colors: AppColors,
    cart: SnapshotStateList<CartLine>,
    gymId: String,
    done: MutableState<Sale?>,
    listState: LazyListState,
    nav: NavHostController,
    sessionTicked: MutableState<String?>,
    route: GymSellRoute,
    sessionProblem: MutableState<String>,
    context: Context,
    discount: MutableState<String>,
    method1: MutableState<String>,
    split: MutableState<Boolean>,
    method2: MutableState<String>,
    amount1: MutableState<String>,
    amount2: MutableState<String>,
    cashGiven: MutableState<String>,
    billTaps: SnapshotStateList<Int>,
    owing: MutableState<Boolean>,
    member: MutableState<Pair<String, String>?>,
    guest: MutableState<String?>,
    walkIn: MutableState<String>,
    memberSearch: MutableState<String>,
    who: MutableState<String>,
    cardSale: MutableState<Sale?>,
    sessionOn: MutableState<Boolean>,
    sessionGone: MutableState<String>,
    memberChoices: List<Pair<String, String>>,
    tab: MutableState<String?>,
    sessionInCart: Boolean,
    scope: CoroutineScope,
    hasCard: Boolean,
    paysByCard: Boolean,
    sellable: Boolean,
    loadError: MutableState<String>,
    paying: MutableState<Boolean>,
    settingsState: MutableState<DeskSettings?>,
    products: MutableState<List<DeskProduct>>,
    loaded: MutableState<Boolean>,
    recentSales: MutableState<List<Sale>>,
    deskSales: MutableState<DeskSales?>,
    emailing: MutableState<Sale?>,
    payMessage: MutableState<String>,
    cardOnFile: MutableState<CardOnFile?>,
) {
    val currency = settings?.currency ?: "cad"
    val body = TypeScale.bodyLarge
    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxSize(),
        contentPadding = padding,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (loadError.value.isNotBlank()) {
            item { Text(loadError.value, color = colors.error, style = body, modifier = Modifier.padding(horizontal = 16.dp)) }
        }

        // ── the finished sale ──
        val finished = done.value
        if (finished != null) {
            item {
                Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(receiptTitle(finished.receiptNo), color = colors.text, style = body.withWeight(FontWeight.Bold))
                    Text("${finished.customer} · ${formatMoney(finished.totalCents, finished.currency)}", color = colors.text, style = body)
                    if (finished.balanceCents > 0) {
                        Text("Still owing ${formatMoney(finished.balanceCents, finished.currency)}", color = colors.warning, style = body)
                    }
                    sessionTicked.value?.let { Text("The session is marked paid.", color = colors.muted, style = body) }
                    if (sessionProblem.value.isNotBlank()) Text(sessionProblem.value, color = colors.error, style = body)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        OutlinedButton(onClick = { nav.navigate(Routes.receipt(gymId, finished.id, true)) }) { Text("Receipt") }
                        OutlinedButton(onClick = { emailing.value = finished }) { Text("Email") }
                        Button(onClick = { done.value = null }) { Text("New sale") }
                    }
                }
            }
        }

        // ── who is buying ──
        item {
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                if (sessionGone.value.isNotEmpty()) {
                    Text("The session's product is no longer sold here.", color = colors.muted, style = body)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    listOf("Walk-in", "Member", "Guest").forEach { kind ->
                        FilterChip(selected = who.value == kind, onClick = { who.value = kind }, label = { Text(kind) })
                    }
                }
                when (who.value) {
                    "Member" -> {
                        val picked = member.value
                        if (picked != null) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(picked.second, color = colors.text, style = body, modifier = Modifier.weight(1f))
                                TextButton(onClick = { member.value = null }) { Text("Change") }
                            }
                            cardOnFile.value?.let { Text("Card on file", color = colors.muted, style = body) }
                        } else {
                            OutlinedTextField(memberSearch.value, { memberSearch.value = it }, label = { Text("Find a member") },
                                singleLine = true, modifier = Modifier.fillMaxWidth())
                            // Every typed word must appear in the name; an empty search lists nobody.
                            val terms = memberSearch.value.lowercase().split(" ").filter { it.isNotBlank() }
                            if (terms.isNotEmpty()) {
                                memberChoices.filter { choice -> terms.all { choice.second.lowercase().contains(it) } }.take(8).forEach { choice ->
                                    TextButton(onClick = { member.value = choice; memberSearch.value = "" }) { Text(choice.second) }
                                }
                            }
                        }
                    }
                    "Guest" -> {
                        val picked = guest.value
                        if (!picked.isNullOrEmpty()) {
                            Text(route.guestName?.takeIf { picked == route.guestId } ?: "Guest picked", color = colors.text, style = body)
                        }
                        OutlinedButton(onClick = { nav.navigate(GymGuestsRoute(gymId)) }) { Text(if (picked.isNullOrEmpty()) "Pick a guest" else "Change guest") }
                    }
                    else -> OutlinedTextField(walkIn.value, { walkIn.value = it }, label = { Text("Name (optional)") },
                        singleLine = true, modifier = Modifier.fillMaxWidth())
                }
            }
        }

        // ── products ──
        item {
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                val categories = products.value.mapNotNull { it.category }.distinct()
                if (categories.size > 1) {
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        FilterChip(selected = tab.value == null, onClick = { tab.value = null }, label = { Text("All") })
                        categories.forEach { category ->
                            FilterChip(selected = tab.value == category, onClick = { tab.value = category }, label = { Text(category) })
                        }
                    }
                }
                val shown = products.value.filter { tab.value == null || it.category == tab.value }
                if (loaded.value && shown.isEmpty()) {
                    Text("No products yet. Add them on the website.", color = colors.muted, style = body)
                }
                ProductList(shown, currency) { product ->
                    // A product already on the bill gets one more; anything else a line of its own.
                    val index = cart.indexOfFirst { it.product.id == product.id }
                    if (index >= 0) cart[index] = cart[index].copy(quantity = cart[index].quantity + 1) else cart.add(CartLine(product))
                }
            }
        }

        // ── the bill ──
        itemsIndexed(cart) { index, line ->
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(line.product.name, color = colors.text, style = body, modifier = Modifier.weight(1f))
                TextButton(onClick = {
                    if (line.quantity > 1) cart[index] = line.copy(quantity = line.quantity - 1) else cart.removeAt(index)
                }) { Text("−") }
                Text("${line.quantity}", color = colors.text, style = body)
                TextButton(onClick = { cart[index] = line.copy(quantity = line.quantity + 1) }) { Text("+") }
                Text(formatMoney(line.product.priceCents * line.quantity, currency), color = colors.text, style = body)
            }
        }

        if (cart.isNotEmpty()) {
            // ── payment ──
            item {
                Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(discount.value, { discount.value = it }, label = { Text("Discount %") },
                        singleLine = true, modifier = Modifier.fillMaxWidth())
                    val methods = buildList {
                        add("cash" to "Cash")
                        add("cheque" to if (settings?.isUs == true) "Check" else "Cheque")
                        add("card_machine" to "Card machine")
                        if (hasCard) add("card_on_file" to "Card on file")
                        if (settings?.cardPresent == true) add("card_present" to "Card reader")
                        add("other" to "Other")
                    }
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        methods.forEach { (key, label) ->
                            FilterChip(selected = method1.value == key, onClick = { method1.value = key }, label = { Text(label) })
                        }
                    }
                    if (method1.value == "cash") {
                        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            billValues.forEach { bill ->
                                OutlinedButton(onClick = {
                                    billTaps.add(bill)
                                    cashGiven.value = billTaps.sum().toString()
                                }) { Text(formatMoney(bill * 100, currency)) }
                            }
                        }
                        OutlinedTextField(cashGiven.value, { cashGiven.value = it; billTaps.clear() }, label = { Text("Cash received") },
                            singleLine = true, modifier = Modifier.fillMaxWidth())
                    }
                    // Card payments are taken whole, so only the others can be split.
                    if (!paysByCard) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text("Split payment", color = colors.text, style = body, modifier = Modifier.weight(1f))
                            Switch(split.value, { split.value = it })
                        }
                    }
                    if (split.value && !paysByCard) {
                        OutlinedTextField(amount1.value, { amount1.value = it }, label = { Text("First amount") },
                            singleLine = true, modifier = Modifier.fillMaxWidth())
                        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            methods.filter { it.first != "card_on_file" && it.first != "card_present" }.forEach { (key, label) ->
                                FilterChip(selected = method2.value == key, onClick = { method2.value = key }, label = { Text(label) })
                            }
                        }
                        if (owing.value) {
                            OutlinedTextField(amount2.value, { amount2.value = it }, label = { Text("Second amount") },
                                singleLine = true, modifier = Modifier.fillMaxWidth())
                        }
                    } else if (owing.value) {
                        OutlinedTextField(amount1.value, { amount1.value = it }, label = { Text("Paid now") },
                            singleLine = true, modifier = Modifier.fillMaxWidth())
                    }
                    // Only a picked member can leave part of a sale owing.
                    if (sellable && !paysByCard) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text("Leave the rest owing", color = colors.text, style = body, modifier = Modifier.weight(1f))
                            Switch(owing.value, { owing.value = it })
                        }
                    }
                    if (payMessage.value.isNotBlank()) Text(payMessage.value, color = colors.error, style = body)
                    val customerReady = when (who.value) {
                        "Member" -> member.value != null
                        "Guest" -> !guest.value.isNullOrEmpty()
                        else -> true
                    }
                    Button(
                        onClick = {
                            val customer: DeskCallback = when (who.value) {
                                "Member" -> member.value!!.let { Member(it.first, it.second) }
                                "Guest" -> GuestPayload(guest.value!!, route.guestName.orEmpty())
                                else -> WalkIn(walkIn.value)
                            }
                            val tendered = if (method1.value == "cash") centsOf(cashGiven.value) else null
                            val payments = when {
                                split.value && !paysByCard -> listOf(
                                    DeskPayment(method1.value, centsOf(amount1.value), tendered),
                                    DeskPayment(method2.value, if (owing.value) centsOf(amount2.value) else null, null),
                                )
                                // Owing with nothing paid now records the whole sale as owing.
                                owing.value -> centsOf(amount1.value)?.let { listOf(DeskPayment(method1.value, it, tendered)) } ?: emptyList()
                                else -> listOf(DeskPayment(method1.value, null, tendered))
                            }
                            val percent = discount.value.trim().removeSuffix("%").trim().toDoubleOrNull()?.coerceIn(0.0, 100.0) ?: 0.0
                            val lines = cart.toList()
                            paying.value = true
                            payMessage.value = ""
                            scope.launch {
                                try {
                                    val sale = DeskServerImpl.sell(gymId, customer, lines, percent, payments)
                                    resetPaymentFields(cart, billTaps, discount, method1, split, amount1, amount2, cashGiven, owing)
                                    if (payments.any { it.method == "card_present" }) {
                                        // The sale waits for the reader; without one the card path ends in its error.
                                        cardSale.value = sale
                                        CardTerminalGateway.instance.ready(context, gymId, ReaderKind.TapToPay)
                                    } else {
                                        done.value = sale
                                        tickSession(route, scope, sessionOn, gymId, sessionTicked, sessionProblem, sale, sessionInCart)
                                    }
                                    loadDesk(gymId, deskSales, recentSales)
                                } catch (e: Exception) {
                                    if (e is CancellationException) throw e
                                    payMessage.value = (e as? DeskFailure)?.message ?: ErrorMessages.userMessageFor(e)
                                } finally {
                                    paying.value = false
                                }
                            }
                        },
                        enabled = !paying.value && settings != null && customerReady,
                        modifier = Modifier.fillMaxWidth(),
                    ) { Text(if (paying.value) "Selling…" else "Sell") }
                }
            }
        }

        // ── the day's sales ──
        deskSales.value?.let { summary ->
            item {
                Text(
                    "Today: cash ${formatMoney(summary.today.cashCents, currency)} · cheque ${formatMoney(summary.today.chequeCents, currency)} · card ${formatMoney(summary.today.cardCents, currency)}",
                    color = colors.muted, style = body, modifier = Modifier.padding(horizontal = 16.dp),
                )
            }
        }
        itemsIndexed(recentSales.value) { _, sale ->
            TextButton(onClick = { nav.navigate(Routes.receipt(gymId, sale.id, true)) }, modifier = Modifier.padding(horizontal = 8.dp)) {
                Text("${receiptTitle(sale.receiptNo)} · ${sale.customer} · ${formatMoney(sale.totalCents, sale.currency)}", color = colors.text, style = body)
            }
        }
    }
}
