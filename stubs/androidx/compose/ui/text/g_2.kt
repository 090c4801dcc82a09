// Stands for androidx.compose.ui.text.AnnotatedString (minified name g_2).
package androidx.compose.ui.text

typealias g_2 = AnnotatedString
