// Stands for androidx.compose.foundation.text.KeyboardOptions's defaults constructor (minified t_2), as R8
// left it: (capitalization, autoCorrectEnabled, keyboardType, imeAction, mask), the values being the
// options' Int values; a set mask bit (bit n for the n-th argument) leaves that option at its default.
@file:JvmName("MinifiedKeyboardOptionsKt")
package androidx.compose.foundation.text

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

fun t_2(capitalization: Int, autoCorrectEnabled: Boolean?, keyboardType: Int, imeAction: Int, mask: Int): KeyboardOptions {
    val d = KeyboardOptions.Default
    // The value classes' constructors are internal; each value's hashCode is its Int value.
    val caps = listOf(KeyboardCapitalization.Unspecified, KeyboardCapitalization.None, KeyboardCapitalization.Characters,
        KeyboardCapitalization.Words, KeyboardCapitalization.Sentences)
    val types = listOf(KeyboardType.Unspecified, KeyboardType.Text, KeyboardType.Ascii, KeyboardType.Number, KeyboardType.Phone,
        KeyboardType.Uri, KeyboardType.Email, KeyboardType.Password, KeyboardType.NumberPassword, KeyboardType.Decimal)
    val actions = listOf(ImeAction.Unspecified, ImeAction.Default, ImeAction.None, ImeAction.Go, ImeAction.Search, ImeAction.Send,
        ImeAction.Previous, ImeAction.Next, ImeAction.Done)
    return KeyboardOptions(
        capitalization = if (mask and 1 != 0) d.capitalization else caps.first { it.hashCode() == capitalization },
        autoCorrectEnabled = if (mask and 2 != 0) null else autoCorrectEnabled,
        keyboardType = if (mask and 4 != 0) d.keyboardType else types.first { it.hashCode() == keyboardType },
        imeAction = if (mask and 8 != 0) d.imeAction else actions.first { it.hashCode() == imeAction },
    )
}
