// Stands for Compose's Modifier.Node (minified androidx.compose.ui.o); its node, child, kindSet and
// aggregateChildKindSet are a_4, f, c and d (see stubs/app/support/AppHelpersMembers.kt).
package androidx.compose.ui

typealias o = Modifier.Node
