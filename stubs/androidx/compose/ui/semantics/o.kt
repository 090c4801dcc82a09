// Stands for androidx.compose.ui.semantics.SemanticsNode (minified name o).
package androidx.compose.ui.semantics

typealias o = SemanticsNode
