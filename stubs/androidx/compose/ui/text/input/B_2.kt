// androidx.compose.ui.text.input.TextFieldValue's TextFieldValue.b(value, text,
// selection, mask) is its copy(text, selection, composition) as R8 left it, the selection in its
// packed form (start in the high 32 bits, end in the low) and mask bit 2 keeping the composition.
// Its renamed getters (a annotatedString, b packed selection) are in app.support's AppHelpersMembers.
@file:JvmName("MinifiedTextFieldValueKt")
package androidx.compose.ui.text.input

import androidx.compose.ui.text.TextRange

/** copy(text, selection, composition) with its defaults mask (bit 2: keep the composition). */
fun TextFieldValue.Companion.b(value: TextFieldValue, text: String, selection: Long, mask: Int): TextFieldValue =
    value.copy(
        text = text,
        selection = TextRange((selection shr 32).toInt(), selection.toInt()),
        composition = if (mask and 4 != 0) value.composition else null,
    )
