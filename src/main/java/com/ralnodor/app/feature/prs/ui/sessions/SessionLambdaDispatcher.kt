/*
 * Acts as a single-argument function whose behaviour is fixed by the integer kind given at
 * construction, so one class can back many small lambdas. Each branch first casts its argument to
 * the type it expects, which throws for null or any other type. It then returns Unit, one property
 * of the argument, a fixed number or a label chosen from a fixed pair.
 */
package com.ralnodor.app.feature.prs.ui.sessions

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.ralnodor.app.feature.prs.model.PerformanceSessionPlan
import com.ralnodor.app.feature.prs.model.PerformanceSessionStep
import com.ralnodor.app.feature.share.ShareMode
import com.ralnodor.app.feature.social.data.Callout
import com.ralnodor.app.feature.social.data.ConnectedTV
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.SocialText
import com.ralnodor.app.feature.social.ui.GroupTab
import com.ralnodor.app.feature.social.ui.PendingMessage
import com.ralnodor.app.feature.social.ui.PlacedMessage
import java.time.LocalDate

// Shared body of several single-argument lambdas; [kind] selects which one runs.
@OptIn(ExperimentalMaterial3Api::class)
class SessionLambdaDispatcher(val kind: Int) : (Any?) -> Any? {
    /**
     * Branches that end in Unit do nothing beyond that type check. Any kind outside 0 to 28, for
     * example 29, falls to the final case and returns its String argument unchanged, so "kg" maps
     * to "kg".
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as PerformanceSessionPlan
            Unit
        }
        1 -> (p1 as PerformanceSessionStep).id
        2 -> {
            p1 as SemanticsPropertyReceiver
            Unit
        }
        3 -> {
            p1 as Float
            // The incoming float is ignored: 0f and 500f both give 30f.
            30f
        }
        // Returns true for every sheet value except Hidden, including a partly expanded sheet.
        4 -> p1 as SheetValue != SheetValue.Hidden
        5 -> (p1 as ShareMode).title
        6 -> {
            p1 as String
            Unit
        }
        7 -> {
            p1 as String
            Unit
        }
        8 -> {
            p1 as ConnectedTV
            Unit
        }
        9 -> {
            p1 as Boolean
            Unit
        }
        10 -> {
            p1 as Boolean
            Unit
        }
        // Each label pair uses an exact, case-sensitive comparison: "total" gives "Add Them Up",
        // while "Total" or any other text gives "Best One Counts". The branches after it work the
        // same way.
        11 -> if ((p1 as String) == "total") "Add Them Up" else "Best One Counts"
        12 -> if (p1 as Boolean) "Scaled" else "Rx"
        13 -> if ((p1 as String) == "biggest") "Biggest 1RM" else "Hit a Target"
        14 -> if ((p1 as String) == "higher") "More Is Better" else "Less Is Better"
        15 -> if ((p1 as String) == "member") "Each Person" else "Coaches"
        16 -> {
            p1 as Callout
            Unit
        }
        17 -> {
            p1 as Callout
            Unit
        }
        18 -> {
            p1 as String
            Unit
        }
        19 -> {
            p1 as String
            Unit
        }
        20 -> {
            p1 as PendingMessage
            Unit
        }
        // A client id of "42" gives the key "p-42".
        21 -> "p-" + (p1 as PendingMessage).clientId
        22 -> (p1 as PlacedMessage).message.id
        23 -> {
            p1 as String
            Unit
        }
        24 -> {
            p1 as LocalDate
            Unit
        }
        25 -> {
            p1 as PublishedWorkout
            Unit
        }
        26 -> {
            p1 as LocalDate
            Unit
        }
        27 -> (p1 as GroupTab).label
        28 -> {
            val id = p1 as String
            // Report reason label for the id, or the id itself when none matches or it has no label.
            SocialText.reportReasons.firstOrNull { it.id == id }?.label ?: id
        }
        else -> p1 as String
    }
}
