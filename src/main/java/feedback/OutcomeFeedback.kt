package feedback

/** Reports how a shifts action ended: 0 a success, anything else a failure (played as the haptic cue). */
object OutcomeFeedback {
    fun report(kind: Int) = playFeedback(kind)
}
