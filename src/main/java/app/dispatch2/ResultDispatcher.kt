/*
 * Forwards one value to a handler picked by kind: completing a deferred on an edit-text state,
 * calling a result callback, reporting a status, or notifying the receivers waiting on a key.
 */
package app.dispatch2

import app.callback.Receiver
import app.report.SentryReporter
import app.request.PendingReplies
import app.request.StatusResult
import app.data.ResultCallback
import app.state.EditTextState
import app.dispatch2.f_2
import app.dispatch2.l_2

/**
 * Any kind other than 0, 1 or 2 falls to the last branch, which needs target to be a String key.
 */
class ResultDispatcher(private val target: Any?, private val kind: Int) : Receiver {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val br = value as f_2
                (target as EditTextState).deferred
                    .complete(l_2(br, ArrayList()))
            }
            1 -> (target as ResultCallback).onResult(value as f_2)
            2 -> {
                val error = (value as StatusResult?) ?: StatusResult(-3)
                (target as SentryReporter).report(error)
            }
            else -> {
                val result = value as StatusResult?
                val key = target as String
                // Take the receivers waiting on this key under the lock, then notify them outside it.
                val replies = synchronized(PendingReplies.lock) {
                    val pending = PendingReplies.replies
                    // With no list under key it returns without notifying anyone, and removing the
                    // list means a later dispatch for the same key finds nothing.
                    val list = pending.get(key) as ArrayList<*>? ?: return
                    pending.remove(key)
                    list
                }
                for (i in replies.indices) {
                    (replies[i] as Receiver).accept(result)
                }
            }
        }
    }
}
