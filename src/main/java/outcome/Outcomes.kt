package outcome

import feedback.playFeedback

/** Reports how a tapped action ended: 0 a success, anything else a failure (played as the haptic cue). */
object Outcomes {
    fun report(kind: Int) = playFeedback(kind)
}
