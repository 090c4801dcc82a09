@file:JvmName("SaleEmailDialogKt")
package receipt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.gym.desk.EmailReceiptSendLambda
import com.ralnodor.app.feature.gym.desk.Sale
import kotlinx.coroutines.launch

/**
 * Asks for the address to email [sale]'s receipt to, starting from the one it last went to. Send
 * hands the sale, with that address, to [onSent]; a failure stays in the dialog as its message.
 */
@Composable
fun SaleEmailDialog(sale: Sale, onSent: (Sale) -> Unit, onDismiss: () -> Unit) {
    val email = remember(sale.id) { mutableStateOf(sale.emailedTo ?: sale.email.orEmpty()) }
    val problem = remember(sale.id) { mutableStateOf<String?>(null) }
    val busy = remember(sale.id) { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    AlertDialog(
        onDismissRequest = { if (!busy.value) onDismiss() },
        title = { Text("Email receipt") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = email.value,
                    onValueChange = { email.value = it; problem.value = null },
                    label = { Text("Email") },
                    singleLine = true,
                    enabled = !busy.value,
                )
                problem.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    busy.value = true
                    scope.launch { EmailReceiptSendLambda(sale, onSent, email, problem, busy).run() }
                },
                enabled = !busy.value && email.value.isNotBlank(),
            ) { Text("Send") }
        },
        dismissButton = { TextButton(onClick = onDismiss, enabled = !busy.value) { Text("Cancel") } },
    )
}
