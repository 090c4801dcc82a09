// Stands for androidx.compose.ui.semantics.SemanticsActions (minified name j_2), the keys callers read:
// c = OnLongClick, d = ScrollByOffset.
package androidx.compose.ui.semantics

object j_2 {
    @JvmField
    val c = SemanticsActions.OnLongClick

    @JvmField
    val d = SemanticsActions.ScrollByOffset
}
