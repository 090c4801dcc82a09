/*
 * Adapts one delegate lambda to several call sites: invoke casts the input to the type its kind
 * expects, then feeds it, or a value taken from it, to the delegate. Kinds 1 and 6 return values
 * built from the delegate's result. Kind 3 builds a WebView whose page script calls the delegate
 * later, and kind 7 passes the delegate and a throwable on to another helper.
 */
package app.callbacks

import android.content.Context
import com.ralnodor.app.data.model.Equipment
import com.ralnodor.app.data.model.ExerciseSearch
import com.ralnodor.app.feature.program.exercises.JsMessageBridge
import com.ralnodor.app.feature.program.exercises.PageLoadTrackingWebViewClient
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.social.data.Challenge
import kotlinx.io.Buffer

/**
 * Single-argument callback that wraps [delegate]; [kind] chooses how the
 * input is turned into the delegate's argument.
 */
class MultiFunction(
    val delegate: (Any?) -> Any?,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> forEachByte(input as Buffer)
        1 -> equipmentOrder(input)
        2 -> onMethodPicked(input as String)
        3 -> playerView(input as Context)
        4 -> sessionId(input as PerformanceSession)
        5 -> challengeId(input as Challenge)
        6 -> labelOrNone(input as Int)
        else -> wrapException(input)
    }

    // Hands every remaining byte to the delegate
    private fun forEachByte(input: Buffer): Any? {
        // Reads until the buffer is exhausted, so the call drains the buffer, and it returns true
        // even when the buffer was already empty.
        while (!input.exhausted()) {
            delegate(input.readByte())
        }
        return true
    }

    // Position in the known equipment list; unknown equipment sorts last
    private fun equipmentOrder(input: Any?): Any? {
        val equipment = delegate(input) as Equipment
        val index = ExerciseSearch.equipmentTypes.indexOf(equipment)
        // Example: with five known types, any unlisted equipment gets 5 and sorts after index 4.
        return if (index == -1) ExerciseSearch.equipmentTypes.size else index
    }

    private fun onMethodPicked(input: String): Any? {
        // The delegate gets true only for the exact string "Bank account"; any other text,
        // including a difference in letter case, gives false.
        delegate(input == "Bank account")
        return Unit
    }

    private fun playerView(input: Context): Any? {
        val wv = android.webkit.WebView(input)
        wv.setBackgroundColor(android.graphics.Color.BLACK)
        wv.settings.javaScriptEnabled = true
        wv.settings.mediaPlaybackRequiresUserGesture = true
        // Messages from page JavaScript reach the delegate through the object registered under the
        // name playerError.
        wv.addJavascriptInterface(JsMessageBridge(wv) { delegate(it) }, "playerError")
        wv.webViewClient = PageLoadTrackingWebViewClient()
        return wv
    }

    private fun sessionId(input: PerformanceSession): Any? {
        delegate(input.id)
        return Unit
    }

    private fun challengeId(input: Challenge): Any? {
        delegate(input.id)
        return Unit
    }

    private fun labelOrNone(input: Int): Any? {
        return if (input == 0) {
            "None"
        } else {
            delegate(input) as String
        }
    }

    private fun wrapException(input: Any?): Any? {
        return kotlinx.coroutines.internal.b(delegate, input as Throwable)
    }
}
