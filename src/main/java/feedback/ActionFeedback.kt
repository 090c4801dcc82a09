package feedback

/** Reports how a schedule action ended: 0 a success, anything else a failure (played as the haptic cue). */
object ActionFeedback {
    fun report(kind: Int) = playFeedback(kind)
}
