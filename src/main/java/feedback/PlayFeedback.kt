package feedback

import com.ralnodor.app.feature.program.ui.Haptics

/** The haptic cue for an outcome: 0 a success (a click), anything else a failure (a heavy click). */
fun playFeedback(kind: Int) {
    if (kind == 0) Haptics.click() else Haptics.heavy()
}
