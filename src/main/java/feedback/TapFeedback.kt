package feedback

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/** Plays a haptic cue on Compose's [HapticFeedback] for Java callers; [type] is the raw HapticFeedbackType value. */
object TapFeedback {
    @JvmStatic
    fun perform(feedback: HapticFeedback, type: Int) = feedback.performHapticFeedback(HapticFeedbackType(type))
}
