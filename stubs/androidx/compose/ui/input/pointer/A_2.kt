// Stands for the pointer input node (SuspendingPointerInputModifierNodeImpl, minified name A_2), seen as the
// PointerInputScope it implements.
package androidx.compose.ui.input.pointer

typealias A_2 = PointerInputScope
