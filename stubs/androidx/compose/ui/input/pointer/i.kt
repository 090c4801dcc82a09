// Stands for androidx.compose.ui.input.pointer.PointerIcon (minified name i).
package androidx.compose.ui.input.pointer

typealias i = PointerIcon
