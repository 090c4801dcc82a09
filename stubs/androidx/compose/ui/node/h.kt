// Stands for androidx.compose.ui.node.ComposeUiNode (minified name h) as the decompiled code reaches
// it: D0 is its Companion, which g_2 stands for.
package androidx.compose.ui.node

object h {
    @JvmField val D0: g_2 = g_2
}
