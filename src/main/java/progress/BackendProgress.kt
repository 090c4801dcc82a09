package progress

import feedback.playFeedback

/**
 * Reports how a background import the user asked for ended: 5 when it finished, 1 when it failed,
 * played as the outcome's haptic cue.
 */
object BackendProgress {
    fun report(kind: Int) = playFeedback(if (kind == 5) 0 else kind)
}
