package feedback

/** Records how a check-in ended: 0 a success, anything else a failure (played as the haptic cue). */
object Asn1Utils {
    fun recordOutcome(kind: Int) = playFeedback(kind)
}
