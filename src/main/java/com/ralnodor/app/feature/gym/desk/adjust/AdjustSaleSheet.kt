package com.ralnodor.app.feature.gym.desk.adjust

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.gym.GymRepository
import com.ralnodor.app.feature.gym.desk.DeskFailure
import com.ralnodor.app.feature.gym.desk.ReceiptFormat.formatMoney
import com.ralnodor.app.feature.gym.desk.ReceiptFormat.paymentMethodLabel
import com.ralnodor.app.feature.gym.desk.Sale
import com.ralnodor.app.feature.gym.ui.Sheet
import errors.userMessage
import kotlinx.coroutines.launch
import theme.LocalColors
import theme.Type
import java.math.BigDecimal
import kotlin.coroutines.cancellation.CancellationException

/**
 * Staff adjustment of a sale's balance: an amount taken at the desk by any of the desk's own
 * methods (cash, cheque, the gym's card machine, other) is recorded against the sale, and the
 * updated sale is handed back.
 */
@Composable
fun AdjustSaleSheet(
    sale: Sale,
    onAdjusted: (Sale) -> Unit,
    onDismiss: () -> Unit,
) {
    val c = LocalColors.current
    val scope = rememberCoroutineScope()
    val usd = sale.currency == "usd"
    var method by remember { mutableStateOf("cash") }
    var amountText by remember {
        mutableStateOf(BigDecimal(sale.balanceCents.coerceAtLeast(0)).movePointLeft(2).setScale(2).toPlainString())
    }
    var busy by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf("") }

    // An amount that doesn't parse counts as zero, which keeps the button disabled.
    val amountCents = io.sentry.config.a_2.n(amountText) ?: 0

    // Dismissal is ignored while the request runs, so its result still reaches onAdjusted.
    Sheet("Adjust", { if (!busy) onDismiss() }) {
        for (code in listOf("cash", "cheque", "card_machine", "other")) {
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected = method == code, onClick = { method = code })
                    Text(paymentMethodLabel(code, usd), style = Type.body, color = c.text)
                }
            }
        }
        item {
            OutlinedTextField(amountText, { amountText = it }, label = { Text("Amount") },
                modifier = Modifier.fillMaxWidth())
        }
        if (error.isNotBlank()) {
            item { Text(error, style = Type.body, color = c.text) }
        }
        item {
            Button(
                onClick = {
                    scope.launch {
                        busy = true
                        error = ""
                        try {
                            onAdjusted(GymRepository.desk.payBalance(sale.id, method, amountCents, null))
                        } catch (e: Exception) {
                            if (e is CancellationException) throw e
                            error = (e as? DeskFailure)?.message ?: e.userMessage
                        }
                        busy = false
                    }
                },
                enabled = amountCents > 0 && !busy,
                modifier = Modifier.fillMaxWidth(),
            ) { Text("Record ${formatMoney(amountCents, sale.currency)}") }
        }
    }
}
