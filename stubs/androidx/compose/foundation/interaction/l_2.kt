// Stands for androidx.compose.foundation.interaction.MutableInteractionSource (minified name l_2).
package androidx.compose.foundation.interaction

typealias l_2 = MutableInteractionSource
