package amounts

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.KeyboardType
import com.ralnodor.app.feature.gym.ui.LabeledTextField

/** A labelled money amount typed in major units ("12.50"), on the decimal keyboard. */
@Composable
fun AmountField(label: String, value: String, onValueChange: (String) -> Unit) {
    LabeledTextField(label, value, onValueChange, placeholder = "0.00", keyboardType = KeyboardType.Decimal)
}
