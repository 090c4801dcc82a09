/*
 * A callback that, for kind 0, appends one byte in URL-encoded form to a StringBuilder, and for
 * any other kind sets semantics on a node with target as the label text. withColourNote does
 * double duty: it forces reserved bytes to be encoded in kind 0 and appends a colour note to the
 * label otherwise.
 */
package app.callbacks

import androidx.compose.ui.semantics.s_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

 class EncodeLambda(val plusForSpace: Boolean, val target: Any?, val withColourNote: Boolean, val kind: Int) : (Any?) -> Any? {

    override fun invoke( o: Any?): Any? = when (kind) {

            0 -> {
                val b = o as Byte
                val d = target as StringBuilder
                // Reserved bytes pass through unless every byte must be encoded
                when {
                    // Space is checked first, so it becomes '+' or "%20" even if a safe set
                    // contains it.
                    b == 0x20.toByte() ->
                        if (plusForSpace) d.append('+')
                        else d.append("%20")
                    b in DraftFileStore.safeBytes ||
                            (!withColourNote && b in DraftFileStore.reservedBytes) ->
                        d.append(b.toInt().toChar())
                    else -> d.append(DraftFileStore.percentEncode(b))
                }
                Unit
            }


            else -> {
                val node = o as SemanticsPropertyReceiver
                s_2.j(node, 3)
                s_2.k(node, plusForSpace)
                // plusForSpace is passed to k here; with withColourNote, a target of "Red" yields
                // "Red, matches your colour".
                s_2.g(node, "${target as String}" +
                        if (withColourNote) ", matches your colour" else "" )
            }
        }
}
