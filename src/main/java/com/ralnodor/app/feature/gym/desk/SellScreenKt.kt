/*
 * Runs the gym desk's selling screen: it shows products as tappable tiles, builds a cart, and
 * takes payment for a member, a guest or a walk-in. Customer, cart and payment fields come from a
 * view model tied to the navigation entry, with starting values taken from the route. Settings,
 * products and sales lists live in remembered state that `load` fills. Launched effects keep the
 * cart in step with the product list, add an appointment's product or a drop-in line, and fetch a
 * member's card on file. The helper functions reset those state holders and tick an appointment
 * off once its sale is paid.
 */
@file:JvmName("SellScreenKt")
package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.GymSellRoute
import com.ralnodor.app.feature.gym.GymAccount as GymStore
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.ui.GymUiComponents.Screen as GymScaffold
import com.ralnodor.app.ui.components.clickableIf
import errors.ErrorMessages
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import receipt.SaleEmailDialog
import theme.LocalAppColors
import app.theme.TypeScale
import theme.withWeight

/** A product tile — the name and formatted price — taps to add to the bill. */
@Composable
fun ProductItem(
    product: DeskProduct,
    currency: String,
    modifier: Modifier,
    onClick: () -> Unit
) {
    val colors = LocalAppColors.current
    // With an Int argument the corners are 16 percent of the tile size, and the same shape feeds
    // both clip and border so the outline follows the clipped corners.
    val shape = RoundedCornerShape(16)
    Column(
        modifier = modifier
            .widthIn(min = 64.dp)
            .clip(shape)
            .background(colors.card)
            .border(1.dp, colors.border, shape)
            .clickableIf(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // Long product names wrap to at most two lines, which keeps tile heights bounded in the
        // flowing grid.
        Text(
            text = product.name,
            color = colors.primary,
            maxLines = 2,
            style = TypeScale.displayLarge.withWeight(FontWeight.Bold)
        )
        // The price is held as whole cents and formatted with the gym's currency code.
        Text(
            text = ReceiptFormat.formatMoney(product.priceCents, currency),
            color = colors.secondary,
            style = TypeScale.labelLarge
        )
    }
}

/**
 * Lays the tiles out in a wrapping row with 8dp gaps both ways; each tile's click hands its own
 * product to `onSelect`.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProductList(
    items: List<DeskProduct>,
    currency: String,
    onSelect: (DeskProduct) -> Unit
) {
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items.forEach { item ->
            ProductItem(item, currency, Modifier, onClick = { onSelect(item) })
        }
    }
}

/**
 * Gathers every piece of screen state, runs the effects that load and adjust it, derives the flags
 * that gate member-only payment options, and hands all of it to `SellContent`; the receipt email
 * dialog is drawn over the content when a sale is being emailed.
 */
@Composable
fun SellScreen(
    nav: NavHostController,
    route: GymSellRoute,
    entry: NavBackStackEntry
) {
    val gymId = route.gymId
    val colors = LocalAppColors.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val gymState by GymStore.state.collectAsStateWithLifecycle()
    // Keyed on the back stack entry, so each visit to this destination gets its own view model,
    // and the fields it holds outlive recomposition for as long as that entry stays on the stack.
    val vm = remember(entry) { ViewModelProvider(entry)[SellKeptViewModel::class.java] }

    // Static data (refreshed on entry).
    val settings = remember { mutableStateOf<DeskSettings?>(null) }
    val products = remember { mutableStateOf<List<DeskProduct>>(emptyList()) }
    val deskSales = remember { mutableStateOf<DeskSales?>(null) }
    val recentSales = remember { mutableStateOf<List<Guest>>(emptyList()) }
    // An empty string means no load error; a successful `load` sets it back to empty.
    val loadError = remember { mutableStateOf("") }
    val loaded = remember { mutableStateOf(false) }

    // ── Session / walk-in context (kept in the view model, seeded from the route) ──
    val who = vm.stateFor("who") { if (route.memberId != null) "Member" else if (route.guestId != null) "Guest" else "Walk-in" }
    // Holds the pair (id, display name); a missing name in the route becomes an empty string.
    val member = vm.stateFor<Pair<String, String>?>("member") { route.memberId?.let { it to route.memberName.orEmpty() } }
    // A session is on only when the route carries an appointment id.
    val sessionOn = vm.stateFor("sessionOn") { route.appointmentId != null }
    val sessionMemberId = vm.stateFor("sessionMemberId") { route.memberId }
    val sessionProductId = vm.stateFor<String?>("sessionProductId") { route.productId }
    // Set once the appointment's product has been looked up, so the lookup at the product effect
    // happens a single time.
    val sessionLooked = vm.stateFor("sessionLooked") { false }
    val sessionGone = vm.stateFor("sessionGone") { "" }
    val sessionTicked = vm.stateFor<String?>("sessionTicked") { null }
    val sessionProblem = vm.stateFor("sessionProblem") { "" }
    val memberSearch = vm.stateFor("memberSearch") { "" }
    val guest = vm.stateFor<Pair<String, String>?>("guest") { route.guestId?.let { it to route.guestName.orEmpty() } }
    val walkIn = vm.stateFor("walkIn") { "" }
    // Plain remembered state rather than view-model state, because the member effect below fetches
    // it again whenever it runs.
    val cardOnFile = remember { mutableStateOf<CardOnFile?>(null) }

    // ── Cart + payment fields ──
    val tab = vm.stateFor<String?>("tab") { null }
    val cart = vm.listFor<CartLine>("cart")
    val discount = vm.stateFor("discountText") { "" }
    val method1 = vm.stateFor("method1") { "cash" }
    val split = vm.stateFor("split") { false }
    val method2 = vm.stateFor("method2") { "cheque" }
    val amount1 = vm.stateFor("amount1") { "" }
    val amount2 = vm.stateFor("amount2") { "" }
    val cashGiven = vm.stateFor("cashGiven") { "" }
    val billTaps = vm.listFor<Int>("billTaps")
    val owing = vm.stateFor("owing") { false }
    val paying = remember { mutableStateOf(false) }
    val payMessage = remember { mutableStateOf("") }
    // The finished sale; its id drives the scroll-to-top effect and the receipt refresh in `load`.
    val done = vm.stateFor<Sale?>("done") { null }
    // The sale whose receipt dialog is open.
    val emailing = remember { mutableStateOf<Sale?>(null) }
    val cardSale = vm.stateFor<Sale?>("cardSale") { null }
    val addedDropIn = vm.stateFor("addedDropIn") { false }
    val wantsDropIn = vm.stateFor("wantsDropIn") { route.dropIn }
    val listState = rememberLazyListState()
    // Records which sale's receipt was already scrolled into view, so each sale scrolls only once
    // even if the effect is relaunched.
    val shownReceipt = vm.stateFor<String?>("shownReceipt") { null }

    // When sale "A" finishes, `shownReceipt` becomes "A" and the list scrolls to the top; a later
    // refresh that puts sale "A" back does not scroll again.
    LaunchedEffect(done.value?.id) {
        val finished = done.value ?: return@LaunchedEffect
        if (shownReceipt.value != finished.id) {
            shownReceipt.value = finished.id
            listState.animateScrollToItem(0)
        }
    }

    // Changing the first method or turning split on or off clears any leftover payment message.
    LaunchedEffect(method1.value, split.value) {
        payMessage.value = ""
    }

    // Runs on entry and again if the gym id changes; leaving the screen cancels it.
    LaunchedEffect(gymId) {
        load(gymId, settings, products, loaded, recentSales, deskSales, done, loadError)
    }

    LaunchedEffect(products.value) {
        // Drop cart lines whose product is no longer sold.
        cart.removeAll { line -> products.value.none { it.id == line.product.id } }
        // Outside an appointment, a change in the products resets the drop-in-added flag.
        if (route.appointmentId == null) addedDropIn.value = false
    }

    LaunchedEffect(products.value, loaded.value) {
        // Waits until `load` has finished, and skips the lookup when there is no session or it has
        // already run.
        if (!loaded.value || !sessionOn.value || sessionLooked.value) return@LaunchedEffect
        // The flag is set before the lookup, so a later products change cannot add the line again.
        sessionLooked.value = true
        val product = products.value.firstOrNull { it.id == sessionProductId.value }
        if (product == null) {
            // When the appointment's product is not among the loaded products, the appointment id
            // is recorded as gone; it becomes an empty string if the route has no id.
            sessionGone.value = route.appointmentId.orEmpty()
        } else if (cart.none { it.product.id == product.id }) {
            cart.add(CartLine(product))
            // Clears the selected tab after the session's product is added.
            tab.value = null
        }
    }

    // A guest picked on another screen comes back through the saved state.
    val pickedGuest = entry.savedStateHandle
        .getStateFlow<String?>("desk_guest", null)
        .collectAsStateWithLifecycle()
    LaunchedEffect(pickedGuest.value) {
        val guestId = pickedGuest.value ?: return@LaunchedEffect
        who.value = "Guest"
        // The picked value is "id|name", so "g7|Guest Seven" becomes ("g7", "Guest Seven").
        guest.value = guestId.split("|").let { it[0] to it[1] }
        // Asks the drop-in effect to add a drop-in line for the picked guest.
        wantsDropIn.value = true
        // Clears the key so the same pick is not applied again the next time the flow is
        // collected.
        entry.savedStateHandle["desk_guest"] = null
    }

    LaunchedEffect(wantsDropIn.value, products.value) {
        if (!wantsDropIn.value) return@LaunchedEffect
        // If no product has kind "drop_in", the request stays pending and is tried again when the
        // products change.
        val dropIn = products.value.firstOrNull { it.kind == "drop_in" } ?: return@LaunchedEffect
        cart.add(CartLine(dropIn))
        wantsDropIn.value = false
    }

    LaunchedEffect(member.value, settings.value?.cardOnFile) {
        // Cleared first, so the previous member's card never shows while the new lookup runs.
        cardOnFile.value = null
        val picked = member.value ?: return@LaunchedEffect
        if (settings.value?.cardOnFile != true) return@LaunchedEffect
        cardOnFile.value = try {
            DeskServerImpl.getCardOnFile(gymId, picked.first)
        } catch (e: Exception) {
            // Cancellation is rethrown so the effect still stops when its keys change; any other
            // failure counts as no card.
            if (e is CancellationException) throw e
            null
        }
    }

    // The member choices are the store's roster of the gym, loaded here as the check-ins screen loads it.
    LaunchedEffect(gymId) { GymStore.refreshRoster(gymId) }
    // Only active members are offered, as (userId, displayName) pairs.
    val memberChoices = gymState.getRoster(gymId)
        .filter { it.status == GymMemberStatus.Active }
        .map { it.userId to it.displayName }
        .ifEmpty { emptyList() }

    // Keyed on the roster size, so it runs again once the roster arrives.
    LaunchedEffect(memberChoices.size) {
        if (route.appointmentId == null || !sessionOn.value || member.value != null) return@LaunchedEffect
        // For an appointment with no member picked yet, this picks the session's member from the
        // roster; it stays null if that member is not in the list.
        member.value = memberChoices.firstOrNull { it.first == sessionMemberId.value }
    }

    val settingsNow = settings.value
    // Member-only options need both the "Member" mode and a picked member.
    val sellable = who.value == "Member" && member.value != null
    // The session's product is already in the cart for the session's member.
    val sessionInCart = sessionOn.value && sellable &&
        member.value?.first == sessionMemberId.value &&
        sessionProductId.value != null &&
        cart.any { it.product.id == sessionProductId.value }
    // A card on file is offered only when the gym setting is on and the fetch returned a card.
    val hasCard = sellable && settingsNow?.cardOnFile == true && cardOnFile.value != null

    // Prevent selecting card method when no card is on file
    if (!hasCard && method1.value == "card_on_file") {
        // These resets run during composition, so an unavailable card method falls back to cash
        // before the content is drawn.
        method1.value = "cash"
    }
    // Prevent selecting card_present when gym hasn't enabled it
    if (settingsNow?.cardPresent != true && method1.value == "card_present") {
        method1.value = "cash"
    }
    val paysByCard = method1.value == "card_on_file" || method1.value == "card_present"
    // Clear 'owing' flag when no member is selected
    if (!sellable && owing.value) {
        owing.value = false
    }

    // The back action pops the navigation stack.
    GymScaffold("Sell", { nav.popBackStack() }) { padding ->
        SellContent(
            padding = padding,
            settings = settingsNow,
            colors = colors,
            cart = cart,
            gymId = gymId,
            done = done,
            listState = listState,
            nav = nav,
            sessionTicked = sessionTicked,
            route = route,
            sessionProblem = sessionProblem,
            context = context,
            discount = discount,
            method1 = method1,
            split = split,
            method2 = method2,
            amount1 = amount1,
            amount2 = amount2,
            cashGiven = cashGiven,
            billTaps = billTaps,
            owing = owing,
            member = member,
            guest = guest,
            walkIn = walkIn,
            memberSearch = memberSearch,
            who = who,
            cardSale = cardSale,
            sessionOn = sessionOn,
            sessionGone = sessionGone,
            memberChoices = memberChoices,
            tab = tab,
            sessionInCart = sessionInCart,
            scope = scope,
            hasCard = hasCard,
            paysByCard = paysByCard,
            sellable = sellable,
            loadError = loadError,
            paying = paying,
            settingsState = settings,
            products = products,
            loaded = loaded,
            recentSales = recentSales,
            deskSales = deskSales,
            emailing = emailing,
            payMessage = payMessage,
            cardOnFile = cardOnFile,
            addedDropIn = addedDropIn,
            shownReceipt = shownReceipt
        )
    }

    // When the dialog finishes sending, it closes and the returned sale replaces the finished one;
    // dismissing only closes it.
    emailing.value?.let { s ->
        SaleEmailDialog(s, { updated: Sale ->
            emailing.value = null
            done.value = updated
        }, {
            emailing.value = null
        })
    }
}

fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/** Reloads the desk summary and the guest list, keeping the old values when a call fails. */
suspend fun loadDesk(
    gymId: String,
    deskSales: MutableState<DeskSales?>,
    recentSales: MutableState<List<Guest>>
) {
    // Each list is fetched on its own, so one failure does not stop the other, and a failed call
    // keeps the previous value.
    deskSales.value = runCatching { DeskServerImpl.listDeskSales(gymId) }.getOrElse { error ->
        if (error is CancellationException) throw error
        val cause = error.cause
        // A failure whose cause is a cancellation is rethrown as well, so cancellation still
        // propagates through wrapped errors.
        if (cause != null && cause !== error && ErrorMessages.isCancellation(cause)) throw error
        deskSales.value
    }
    recentSales.value = runCatching { DeskServerImpl.listGuests(gymId, false) }.getOrElse { error ->
        if (error is CancellationException) throw error
        val cause = error.cause
        if (cause != null && cause !== error && ErrorMessages.isCancellation(cause)) throw error
        recentSales.value
    }
}

/**
 * Clears the cart and payment inputs but leaves the second method and the chosen customer as they
 * are, unlike `resetAll`.
 */
fun resetPaymentFields(
    cart: SnapshotStateList<CartLine>,
    billTaps: SnapshotStateList<Int>,
    discount: MutableState<String>,
    method1: MutableState<String>,
    split: MutableState<Boolean>,
    amount1: MutableState<String>,
    amount2: MutableState<String>,
    cashGiven: MutableState<String>,
    owing: MutableState<Boolean>
) {
    cart.clear()
    discount.value = ""
    method1.value = "cash"
    split.value = false
    amount1.value = ""
    amount2.value = ""
    cashGiven.value = ""
    billTaps.clear()
    setBooleanState(owing, false)
}

/**
 * Settings and the active products load first; if either call fails, nothing after it runs and
 * only the error message is set.
 */
suspend fun load(
    gymId: String,
    settings: MutableState<DeskSettings?>,
    products: MutableState<List<DeskProduct>>,
    loaded: MutableState<Boolean>,
    recentSales: MutableState<List<Guest>>,
    deskSales: MutableState<DeskSales?>,
    done: MutableState<Sale?>,
    loadError: MutableState<String>
) {
    try {
        settings.value = DeskServerImpl.getDeskSettings(gymId)
        products.value = fetchProducts(gymId).filter { it.active }
        // Set before the slower secondary calls, so the session lookup effect can run as soon as
        // the products are in.
        loaded.value = true
        // A failed guest fetch keeps the list already shown.
        recentSales.value = runCatching { DeskServerImpl.listGuests(gymId, false) }
            .getOrDefault(recentSales.value)
        loadDesk(gymId, deskSales, recentSales)
        // Refresh the finished sale, unless another one replaced it meanwhile.
        val current = done.value
        if (current != null) {
            val refreshed = runCatching { DeskServerImpl.getReceipt(current.id) }.getOrNull()
            // The id is checked again after the fetch, so a sale that replaced the old one in the
            // meantime is not overwritten.
            if (refreshed != null && done.value?.id == refreshed.id) {
                done.value = refreshed
            }
        }
        loadError.value = ""
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        val cause = e.cause
        if (cause != null && cause !== e && ErrorMessages.isCancellation(cause)) throw e
        // A `DeskFailure` shows its own message; other errors are turned into a user message by
        // `ErrorMessages`.
        loadError.value = (e as? DeskFailure)?.message ?: ErrorMessages.userMessageFor(e)
    }
}

/**
 * Returns every cart, payment and customer field to its starting value, with the customer mode set
 * to "Walk-in"; clearing `done` and `shownReceipt` lets the next sale's receipt scroll into view
 * again.
 */
fun resetAll(
    cart: SnapshotStateList<CartLine>,
    billTaps: SnapshotStateList<Int>,
    discount: MutableState<String>,
    method1: MutableState<String>,
    split: MutableState<Boolean>,
    method2: MutableState<String>,
    amount1: MutableState<String>,
    amount2: MutableState<String>,
    cashGiven: MutableState<String>,
    owing: MutableState<Boolean>,
    memberSearch: MutableState<String>,
    member: MutableState<Pair<String, String>?>,
    cardOnFile: MutableState<CardOnFile?>,
    walkIn: MutableState<String>,
    guest: MutableState<Pair<String, String>?>,
    who: MutableState<String>,
    cardSale: MutableState<Sale?>,
    done: MutableState<Sale?>,
    addedDropIn: MutableState<Boolean>,
    payMessage: MutableState<String>,
    shownReceipt: MutableState<String?>,
    loadError: MutableState<String>
) {
    cart.clear()
    discount.value = ""
    method1.value = "cash"
    split.value = false
    method2.value = "cheque"
    amount1.value = ""
    amount2.value = ""
    cashGiven.value = ""
    billTaps.clear()
    owing.value = false
    memberSearch.value = ""
    member.value = null
    cardOnFile.value = null
    walkIn.value = ""
    guest.value = null
    who.value = "Walk-in"
    cardSale.value = null
    done.value = null
    addedDropIn.value = false
    payMessage.value = ""
    shownReceipt.value = null
    loadError.value = ""
}

/** Ticks the appointment off once its sale is fully paid. */
fun tickSession(
    route: GymSellRoute,
    scope: CoroutineScope,
    sessionOn: MutableState<Boolean>,
    gymId: String,
    ticked: MutableState<String?>,
    problem: MutableState<String>,
    sale: Sale,
    inSession: Boolean
) {
    val appointmentId = route.appointmentId
    // Acts only for an appointment route, when the caller says the sale belongs to the session,
    // and when the sale's status is "paid".
    if (appointmentId != null && inSession) {
        if (sale.status == "paid") {
            // The session is switched off before the call starts, so a second paid sale in this
            // session does not start another tick.
            sessionOn.value = false
            scope.launch {
                try {
                    DeskServer.tickAppointment(gymId, appointmentId, sale.id)
                    // On success, records which appointment was ticked; on any other failure, it
                    // sets the problem message instead.
                    ticked.value = appointmentId
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    problem.value = "That didn't charge."
                }
            }
        }
    }
}
