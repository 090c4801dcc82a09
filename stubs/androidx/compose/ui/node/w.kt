// Stands for Compose's SemanticsModifierNode (minified androidx.compose.ui.node.w).
package androidx.compose.ui.node

typealias w = SemanticsModifierNode
