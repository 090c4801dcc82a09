// Stands for androidx.compose.ui.text.font.FontFamily(fonts) (minified name n_2), the family built from
// a list of fonts.
@file:JvmName("MinifiedFontFamilyKt")
package androidx.compose.ui.text.font

fun n_2(fonts: List<Font>): FontFamily = FontFamily(fonts)
