package app.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * A click action on remembered state; [kind] picks it. Kind 10 is the desk amount chips' Clear: the
 * picked amounts in [first] are emptied and the label text in [second] is cleared.
 */
class StateLambda(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            10 -> {
                (first as SnapshotStateList<*>).clear()
                (second as MutableState<Any?>).value = ""
            }
            else -> throw IllegalArgumentException("no action for kind $kind")
        }
    }
}
