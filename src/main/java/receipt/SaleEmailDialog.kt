@file:JvmName("SaleEmailDialogKt")
package receipt

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import com.ralnodor.app.feature.gym.collections.GymCollectionsLambda
import com.ralnodor.app.feature.gym.desk.Sale
import com.ralnodor.app.feature.gym.ui.GymSheet

/**
 * Asks for the address to email [sale]'s receipt to, starting from the one it last went to, on the
 * first commit's email-receipt sheet: its Send action (GymCollectionsLambda kind 2, waiting while
 * the mail goes) hands the sale, with that address, to [onSent]; a failure stays in the sheet as
 * its message. (As an AlertDialog this window measured itself again without end.)
 */
@Composable
fun SaleEmailDialog(sale: Sale, onSent: (Sale) -> Unit, onDismiss: () -> Unit) {
    val email = remember(sale.id) { mutableStateOf(sale.emailedTo ?: sale.email.orEmpty()) }
    val problem = remember(sale.id) { mutableStateOf<String?>(null) }
    val busy = remember(sale.id) { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    GymSheet(title = "Email receipt", onDismiss = { if (!busy.value) onDismiss() }) {
        item {
            OutlinedTextField(
                value = email.value,
                onValueChange = { email.value = it; problem.value = null },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Email") },
                singleLine = true,
                enabled = !busy.value,
            )
        }
        problem.value?.let { item { Text(it, color = MaterialTheme.colorScheme.error) } }
        item {
            @Suppress("UNCHECKED_CAST")
            GymCollectionsLambda(sale, scope, onSent as (Any?) -> Unit, busy, email, problem, 2)(this, currentComposer, 0)
        }
    }
}
