/*
 * Packs many small callbacks into one function type. The kind fixed at construction picks a
 * branch, and each invoke casts its argument to the type that branch expects. It then returns a
 * display string or key, or changes the argument and returns Unit. A wrong argument type throws
 * from the cast, and kinds 1 and 18 ignore their argument.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.ui.unit.b0
import H.A0
import androidx.compose.ui.graphics.drawscope.f
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.ralnodor.app.feature.social.data.WhiteboardRow
import com.ralnodor.app.feature.social.waivers.GuardianRelationship
import com.ralnodor.app.feature.social.waivers.SignatureBox
import com.ralnodor.app.feature.tools.ViewFlasher
import com.ralnodor.app.feature.tools.timer.GymTimerConfig
import com.ralnodor.app.feature.tools.timer.TimerSession
import io.github.jan.supabase.storage.UploadOptionBuilder

import java.util.Locale

import kotlin.math.floor
import io.ktor.http.ContentType

/** Shared body of the social screens' one-argument callbacks, chosen by [kind]. */
class SocialUiLambda(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (kind) {
        // True maps to Scaled and false to Rx; a null argument fails the Boolean cast.
        0 -> if (o as Boolean) "Scaled" else "Rx"
        1 -> false
        2 -> (o as OrderedLabel).order
        // Kinds 3 and 7 both return the row's id.
        3 -> (o as WhiteboardRow).id
        4 -> {
            o as SemanticsPropertyReceiver
            Unit
        }
        5 -> {
            o as SemanticsPropertyReceiver
            Unit
        }
        6 -> {
            o as DisposableEffectScope
            // Runs each time this body runs, before TvBoardDisposable is returned as the result.
            app.workout.report.ReasonRegistry.addReason("tv-board")
            TvBoardDisposable()
        }
        7 -> (o as WhiteboardRow).id
        8 -> {
            // Kinds 8 to 11 set up an upload: 8 and 9 mark it PNG, 10 and 11 PDF. All four turn
            // upsert off, so an existing file at the same path is not replaced.
            val options = o as UploadOptionBuilder
            options.contentType = ContentType.Image.PNG
            options.upsert = false
            Unit
        }
        9 -> {
            val options = o as UploadOptionBuilder
            options.contentType = ContentType.Image.PNG
            options.upsert = false
            Unit
        }
        10 -> {
            val options = o as UploadOptionBuilder
            options.contentType = ContentType.Application.Pdf
            options.upsert = false
            Unit
        }
        11 -> {
            val options = o as UploadOptionBuilder
            options.contentType = ContentType.Application.Pdf
            options.upsert = false
            Unit
        }
        // Gives two lowercase hex digits; a negative byte is taken as unsigned, so -1 becomes ff.
        12 -> "%02x".format(o as Byte)
        13 -> (o as SignatureBox).label
        14 -> (o as GuardianRelationship).label
        15 -> {
            val scope = o as DrawScope
            val shadow = Color.Black.copy(alpha = 0.2f)
            val offset = a.a_2.c(0.0f, scope.b0(2))
            val size = scope.f()
            val radius = scope.b0(13)
            DrawScope.A0(scope, shadow, offset, size, M.c_2.b(radius, radius), null, 0.0f, 240)
            Unit
        }
        16 -> {
            androidx.compose.ui.semantics.s_2.g(o as SemanticsPropertyReceiver, "Repboard")
            Unit
        }
        17 -> {
            // Rounds to whole seconds and formats as m:ss.
            val seconds = floor((o as Double) + 0.5).toInt()
            // Adding 0.5 before floor rounds halves up, so 125.6 gives 126, shown as 2:06. Minutes
            // are not wrapped, so 3725.0 gives 62:05.
            String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
        }
        18 -> {
            // Flashes first, then asks an open timer session to close; with no session the close
            // flag is left untouched.
            ViewFlasher.flash(3)
            if (TimerSession.current() != null) {
                TimerSession.closeRequested.value = true
            }
            Unit
        }
        19 -> "${o as Int} min"
        20 -> (o as Int).toString()
        21 -> {
            val seconds = o as Int
            // Zero seconds means the setting is off; 30 gives "30 s".
            if (seconds == 0) "Off" else "$seconds s"
        }
        22 -> GymTimerConfig.formatTime(o as Int)
        23 -> (o as Int).toString()
        24 -> {
            val minutes = o as Int
            // Zero means no time cap; 12 gives "12 min".
            if (minutes == 0) "No cap" else "$minutes min"
        }
        25 -> {
            androidx.compose.ui.semantics.s_2.g(o as SemanticsPropertyReceiver, "Max")
            Unit
        }
        26 -> o as String
        27 -> {
            androidx.compose.ui.semantics.s_2.g(
                o as SemanticsPropertyReceiver,
                "Example: 225 pounds is two 45 pound plates on each side"
            )
            Unit
        }
        28 -> {
            androidx.compose.ui.semantics.s_2.g(
                o as SemanticsPropertyReceiver,
                "The barbell button, at the top right of the Workout tab"
            )
            Unit
        }
        else -> {
            // Every kind not listed above lands here, negative ones included.
            o as SemanticsPropertyReceiver
            Unit
        }
    }
}
