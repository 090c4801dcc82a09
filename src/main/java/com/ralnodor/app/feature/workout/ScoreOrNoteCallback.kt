/*
 * Wraps an action callback in one of two ways chosen by kind. Kind 0 forwards a nullable
 * BlockScore and calls ScoreFeedback.onScoreSaved only when the score is non-null, so a null is
 * still passed on but gives no feedback; any other kind forwards TextFieldValue edits, cutting
 * input longer than 500 characters.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.ui.text.input.b
import app.support.a
import app.support.b
import com.ralnodor.app.data.model.BlockScore
import kotlin.jvm.functions.Function1

internal class ScoreOrNoteCallback(
    val action: Function1<Any?, Any?>,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val score = p1 as BlockScore?
                action.invoke(score)
                if (score != null) {
                    ScoreFeedback.INSTANCE.onScoreSaved()
                }
            }
            else -> {
                val next = p1 as androidx.compose.ui.text.input.TextFieldValue
                // Text is capped at 500 characters; the selection is clamped to match.
                if (next.a.a.length <= 500) {
                    action.invoke(next)
                } else {
                    // The upper and lower 32-bit halves of selection are each clamped to 500; for
                    // example a selection of 510 to 512 after a paste becomes 500 to 500.
                    val text = next.a.a.take(500)
                    val selection = next.b
                    action.invoke(
                        androidx.compose.ui.text.input.TextFieldValue.b(
                            next, text,
                            androidx.compose.ui.text.M_2.b(
                                (selection shr 32).toInt().coerceAtMost(500),
                                (selection and 0xffffffffL).toInt().coerceAtMost(500)
                            ), 4
                        )
                    )
                }
            }
        }
    }
}
