// Stands for androidx.compose.ui.text.font.FontStyle (minified name q_2), built as q_2(value): 0 Normal,
// 1 Italic.
package androidx.compose.ui.text.font

typealias q_2 = FontStyle
