// Stands for androidx.compose.foundation.layout.WindowInsetsPaddingKt (minified name w0_2): a =
// Modifier.windowInsetsPadding(insets), b = Modifier.consumeWindowInsets(insets or paddingValues).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object w0_2 {
    @JvmStatic
    fun a(modifier: Modifier, insets: WindowInsets): Modifier = modifier.windowInsetsPadding(insets)

    @JvmStatic
    fun b(modifier: Modifier, consumed: Any): Modifier =
        if (consumed is PaddingValues) modifier.consumeWindowInsets(consumed)
        else modifier.consumeWindowInsets(consumed as WindowInsets)
}
