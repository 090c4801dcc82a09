// Stands for HapticFeedback's performHapticFeedback under R8's name (K.a, on what was minified K.b_2):
// a(type) = performHapticFeedback with the HapticFeedbackType of that raw value.
package K

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

fun HapticFeedback.a(type: Int) = performHapticFeedback(HapticFeedbackType(type))
