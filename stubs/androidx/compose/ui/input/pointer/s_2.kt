// Stands for androidx.compose.ui.input.pointer.PointerInputScope (minified name s_2).
package androidx.compose.ui.input.pointer

typealias s_2 = PointerInputScope
