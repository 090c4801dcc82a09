// Stands for androidx.compose.ui.hapticfeedback.HapticFeedback (minified K.b_2): a(type) =
// performHapticFeedback with the HapticFeedbackType of that raw value.
package K

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

typealias b_2 = HapticFeedback

fun HapticFeedback.a(type: Int) = performHapticFeedback(HapticFeedbackType(type))
