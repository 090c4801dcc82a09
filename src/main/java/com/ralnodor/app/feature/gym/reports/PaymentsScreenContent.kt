/*
 * Lays out the payments screen body, with the range selector placed above a pull-to-refresh list
 * of payment items. Choosing a range is handed to selectPaymentsRange, and a refresh is handed to
 * refreshPayments. The callbacks are remembered with the state holders as keys, so they are
 * rebuilt when a holder object is replaced, not when its value changes. Because the holders are
 * passed in, the callbacks read current values when they run.
 */
package com.ralnodor.app.feature.gym.reports

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.ui.RefreshableList
import app.theme.AppColors
import java.time.LocalDate

// Body of the payments screen: the range selector above the refreshable payments list.
@Composable
internal fun PaymentsScreenContent(
    paymentsRange: MutableState<PaymentsRange>,
    today: LocalDate,
    payments: MutableState<PaymentsReport?>,
    from: MutableState<LocalDate>,
    to: MutableState<LocalDate>,
    gymId: String,
    listState: LazyListState,
    colors: AppColors,
    exportBusy: MutableState<Boolean>,
    navController: NavHostController,
    paymentsError: MutableState<String?>,
    loading: MutableState<Boolean>,
    showPaymentsExport: MutableState<Boolean>,
) {
    // Reading value during composition makes this composable recompose when the range changes.
    val selected = paymentsRange.value
    val onSelectRange = remember(paymentsRange, today, payments, from, to) {
        { range: PaymentsRange ->
            selectPaymentsRange(range, today, paymentsRange, payments, paymentsError, loading, from, to)
        }
    }
    showRangeSelector(selected, onSelectRange)

    val onRefresh: suspend () -> Unit = remember(gymId, payments) {
        suspend { refreshPayments(gymId, payments, paymentsError, loading) }
    }
    // The explicit type argument lets the remembered lambda take the LazyListScope receiver that
    // RefreshableList expects as its content.
    val listContent = remember<LazyListScope.() -> Unit>(
        paymentsRange, from, to, payments, colors, exportBusy, navController, gymId,
    ) {
        {
            paymentsItems(
                paymentsRange, payments, from, to, showPaymentsExport, paymentsError, loading,
                colors, exportBusy, navController, gymId,
            )
        }
    }
    RefreshableList(onRefresh = onRefresh, state = listState, content = listContent)
}
