// Stands for the platform's androidx.compose.ui.platform.SoftwareKeyboardController implementation
// (minified name a0_2), which callers cast the keyboard controller to; their b() is its show().
@file:JvmName("MinifiedKeyboardControllerKt")
package androidx.compose.ui.platform

typealias a0_2 = SoftwareKeyboardController

/** show */
fun SoftwareKeyboardController.b() = show()
