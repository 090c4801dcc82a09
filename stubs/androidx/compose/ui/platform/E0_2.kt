// Stands for androidx.compose.ui.platform.SoftwareKeyboardController (minified name E0_2).
package androidx.compose.ui.platform

typealias E0_2 = SoftwareKeyboardController
