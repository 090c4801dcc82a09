package com.ralnodor.app.feature.gym.desk

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.theme.AppColors
import com.ralnodor.app.feature.gym.GymSellRoute
import kotlinx.coroutines.CoroutineScope

/**
 * The sell screen's body: the first-commit screen content ([GymSellScreenContent]) drawn below the
 * bar, with the states [SellScreen] keeps, in the order it takes them.
 */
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
    guest: MutableState<Pair<String, String>?>,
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
    recentSales: MutableState<List<Guest>>,
    deskSales: MutableState<DeskSales?>,
    emailing: MutableState<Sale?>,
    payMessage: MutableState<String>,
    cardOnFile: MutableState<CardOnFile?>,
    addedDropIn: MutableState<Boolean>,
    shownReceipt: MutableState<String?>,
) {
    Column(Modifier.fillMaxSize().padding(padding)) {
        GymSellScreenContent(
            settings, colors, cart, gymId, done, listState, nav, sessionTicked, route, sessionProblem,
            context, discount, method1, split, method2, amount1, amount2, cashGiven, billTaps, owing,
            member, guest, walkIn, memberSearch, who, cardSale, sessionOn, sessionGone, memberChoices,
            tab, sessionInCart, scope, hasCard, paysByCard, sellable, loadError, paying, settingsState,
            products, loaded, recentSales, deskSales, emailing, payMessage, cardOnFile, addedDropIn, shownReceipt,
        ).invoke(this, currentComposer, 0)
    }
}
