/*
 * Fills a lazy list for one desk sale screen. Each optional block becomes its own item, in a fixed
 * order: a search message, then either a placeholder or the sale header. For a sale, a guest
 * message may follow, and a finished sale also gets receipt actions and, if it has refunds, a
 * refund list. Every call re-reads the query states, so the item set follows their current values.
 */
package com.ralnodor.app.feature.gym.desk

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.composableAs
import com.ralnodor.app.ComposeLambdaHolder
import com.ralnodor.app.ScreenContentLambda
import com.ralnodor.app.feature.calendar.CalendarComposable
import app.theme.AppColors

class GymListContentLambda(
    private val sale: Sale?,
    private val searchQuery: MutableState<String>,
    private val colors: AppColors,
    private val guestQuery: MutableState<String>,
    private val canEdit: Boolean,
    private val context: Context,
    private val receiptState: MutableState<String>,
    private val selectionState: MutableState<String>,
    private val dialogState: MutableState<DeskSettings?>,
    private val errorState: MutableState<String>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The search message comes first whenever the query is non-empty, whether or not a sale is
        // loaded.
        if (searchQuery.value.isNotEmpty()) {
            val searchMessage = CalendarComposable(colors, searchQuery as MutableState<Any?>, 9)
            scope.item(content = composableAs(searchMessage))
        }
        // The local copy is what the null check narrows, so the else branch uses a non-null Sale.
        val sale = sale
        if (sale == null) {
            // The placeholder is added only when there is no sale and no search text. With a
            // search query the message alone fills the list.
            if (searchQuery.value.isEmpty()) {
                scope.item(content = composableAs(DeskSpacerItem.placeholderItem))
            }
        } else {
            val saleHeader = ComposeLambdaHolder(sale, 6)
            scope.item(content = composableAs(saleHeader))
            if (guestQuery.value.isNotEmpty()) {
                val guestMessage = CalendarComposable(colors, guestQuery as MutableState<Any?>, 10)
                scope.item(content = composableAs(guestMessage))
            }
            // Receipt actions and refunds appear only for a finished sale. An unfinished sale
            // shows just its header and the optional guest message.
            if (sale.isFinished) {
                val actions = SaleReceiptActions(
                    canEdit,
                    sale,
                    colors,
                    context,
                    receiptState,
                    selectionState,
                    dialogState,
                    errorState,
                )
                // Called directly with the item's LazyItemScope rather than wrapped by
                // composableAs like the other items.
                scope.item { actions(this) }
                if (sale.refunds.isNotEmpty()) {
                    val refunds = ScreenContentLambda(7, sale, colors)
                    scope.item(content = composableAs(refunds))
                }
            }
        }
    }
}
