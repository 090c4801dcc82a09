// Stands for Modifier.statusBarsPadding() (minified extension y of androidx.compose.foundation.layout),
// as c_2.y hands on to it for static callers.
@file:JvmName("MinifiedStatusBarsPaddingKt")
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

fun Modifier.y(): Modifier = statusBarsPadding()
