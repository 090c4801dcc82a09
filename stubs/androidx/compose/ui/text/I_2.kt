// Stands for androidx.compose.ui.text.TextMeasurer (minified name I_2).
package androidx.compose.ui.text

typealias I_2 = TextMeasurer
