// Stands for androidx.compose.ui.text.input.TextFieldValue (minified name B_2).
package androidx.compose.ui.text.input

typealias B_2 = TextFieldValue
