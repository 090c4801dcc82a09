/*
 * Renders one lazy list item as a GymUiComponents.section filled with SaleItemBody. Beyond the
 * skip check and reading the palette's card background, it only passes values through. All 33
 * constructor values go to SaleItemBody in declaration order, so adding or reordering a parameter
 * there must be matched here in both the constructor and the call.
 */
package com.ralnodor.app.feature.gym.desk

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController
import com.ralnodor.app.feature.gym.GymSellRoute
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import app.theme.AppColors

/**
 * Each field is read only to build the SaleItemBody; none is inspected in this class.
 */
class SaleItemContent(
    private val context: Context,
    private val cartLines: MutableState<*>,
    private val chequeState: MutableState<*>,
    private val otherState: MutableState<*>,
    private val notesState: MutableState<*>,
    private val errorState: MutableState<*>,
    private val sellState: MutableState<*>,
    private val tipState: MutableState<*>,
    private val taxState: MutableState<*>,
    private val discountState: MutableState<*>,
    private val paymentState: MutableState<*>,
    private val quantityState: MutableState<*>,
    private val statusState: MutableState<*>,
    private val readerState: MutableState<*>,
    private val tokenState: MutableState<*>,
    private val customerState: MutableState<*>,
    private val guestState: MutableState<*>,
    private val cardState: MutableState<*>,
    private val emailState: MutableState<*>,
    private val phoneState: MutableState<*>,
    private val referenceState: MutableState<*>,
    private val processingState: MutableState<*>,
    private val dialogState: SnapshotStateList<*>,
    private val returnedState: SnapshotStateList<*>,
    private val navController: NavController,
    private val route: GymSellRoute,
    private val sale: Sale,
    private val saleId: String,
    private val palette: AppColors,
    private val cardOnFile: MutableState<*>,
    private val loadError: MutableState<*>,
    private val addedDropIn: MutableState<*>,
    private val shownReceipt: MutableState<*>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skipped when the change flags mask to 16 and the composer can skip, leaving the item as
        // previously drawn.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Color.value is the color's packed unsigned form. It is converted to Long to fit the
        // section's fifth parameter.
        val cardBackground = palette.cardBackground.value.toLong()
        // A new SaleItemBody is constructed each time this item composes. It is wrapped with a
        // fixed key and the composer before being passed as the section content.
        GymUiComponents.section(
            null,
            null,
            null,
            null,
            cardBackground,
            null,
            androidx.compose.runtime.internal.f_2.c(
                696936460,
                SaleItemBody(
                    context, cartLines, chequeState, otherState, notesState, errorState, sellState, tipState,
                    taxState, discountState, paymentState, quantityState, statusState, readerState, tokenState,
                    customerState, guestState, cardState, emailState, phoneState, referenceState,
                    processingState, dialogState, returnedState, navController, route, sale, saleId, palette,
                    cardOnFile, loadError, addedDropIn, shownReceipt,
                ),
                composer,
            ),
            composer,
            1572864,
            47,
        )
    }
}
