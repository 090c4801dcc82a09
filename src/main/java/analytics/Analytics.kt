package analytics

import feedback.playFeedback

/** The desk's outcome cues: 0 marks a success, 1 a failure; each plays [playFeedback]. */
object Analytics {
    fun record(kind: Int) = playFeedback(kind)

    fun track(kind: Int) = playFeedback(kind)

    fun recordPaymentResult(kind: Int) = playFeedback(kind)

    fun report(kind: Int) = playFeedback(kind)
}
