// Stands for Compose's DelegatableNode (minified androidx.compose.ui.node.j_2).
package androidx.compose.ui.node

typealias j_2 = DelegatableNode
