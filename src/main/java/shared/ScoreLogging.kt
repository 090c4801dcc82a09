package shared

import androidx.compose.runtime.Composable
import java.time.LocalDate

/**
 * Where the score-logging side registers itself for screens that offer "Log score". While no
 * presenter is registered, those screens offer no logging.
 */
object ScoreLogging {
    @JvmStatic
    var presenter: Presenter? = null

    interface Presenter {
        /** Whether the signed-in user may log scores. */
        fun canLog(): Boolean

        /** The sheet that logs a score for the workout named by slug on date, prefilled with value. */
        @Composable
        fun LogScoreSheet(slug: String, date: LocalDate, value: Double?, onDismiss: () -> Unit)
    }
}
