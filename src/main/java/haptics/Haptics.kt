// Stands for Compose's HapticFeedback (what LocalHapticFeedback.current gives); perform(n) plays
// the feedback type whose platform constant is n (0 long press, 9 text handle move, ...).
package haptics

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

typealias Haptics = HapticFeedback

fun HapticFeedback.perform(type: Int) = performHapticFeedback(HapticFeedbackType(type))
