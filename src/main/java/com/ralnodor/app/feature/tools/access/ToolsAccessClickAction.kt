/*
 * A one-argument action whose kind picks the work. Kind 0 hands a fixed text and the semantics
 * receiver to s_2.g, and kind 1 stores a picked plan after posting 4 through ViewFlasher. Kind 2
 * returns the yearly badge for the Yearly plan and null for others. Any other kind opens a URL
 * with a VIEW intent.
 */
package com.ralnodor.app.feature.tools.access

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.tools.ViewFlasher

internal class ToolsAccessClickAction(
    private val state: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val semantics = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                androidx.compose.ui.semantics.s_2.g(semantics, state as String)
            }
            1 -> {
                val plan = p1 as ToolsAccess.Plan
                ViewFlasher.postToView(4)
                val selection = state as MutableState<ToolsAccess.Plan?>
                selection.value = plan
            }
            2 -> {
                val plan = p1 as ToolsAccess.Plan
                // Only this branch returns something other than Unit, so callers of kind 2 read
                // its result.
                return if (plan == ToolsAccess.Plan.Yearly) {
                    val ui = state as ToolsPaywallUi
                    ui.yearlyBadge
                } else {
                    null
                }
            }
            else -> {
                val context = state as Context
                val url = p1 as String
                // Any failure to start the activity, such as no app being able to open the URL, is
                // swallowed, so the click then does nothing.
                try {
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(url),
                        ),
                    )
                } catch (_: Throwable) {
                    // ignore
                }
            }
        }
        return Unit
    }
}
