// Stands for androidx.compose.ui.input.pointer.PointerInputChange (minified name p_2).
package androidx.compose.ui.input.pointer

typealias p_2 = PointerInputChange
