// Stands for androidx.compose.foundation.layout.RowScopeInstance (minified name k0_2); a is the instance,
// whose a(modifier, fill) is weight(1f, fill).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object k0_2 {
    @JvmField
    val a: MinifiedRowScope = MinifiedRowScope
}

/** RowScopeInstance with the member the decompiled code calls on it. */
object MinifiedRowScope : RowScope by RowScopeInstance {
    fun a(modifier: Modifier, fill: Boolean): Modifier = modifier.weight(1f, fill)
}
