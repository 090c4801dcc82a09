package com.ralnodor.app.feature.gym.desk.adjust

import androidx.compose.runtime.Composable
import com.ralnodor.app.feature.gym.desk.BalancePaymentSheet
import com.ralnodor.app.feature.gym.desk.Sale

/**
 * Staff adjustment of a sale's balance: no adjustment call exists on the desk server, so an amount
 * taken at the desk is recorded against the sale through the desk's own balance sheet, and the
 * updated sale is handed back.
 */
@Composable
fun AdjustSaleSheet(
    sale: Sale,
    onAdjusted: (Sale) -> Unit,
    onDismiss: () -> Unit,
) = BalancePaymentSheet(sale, sale.currency == "usd", onAdjusted, onDismiss)
