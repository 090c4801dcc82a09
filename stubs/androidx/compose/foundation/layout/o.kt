// Stands for androidx.compose.foundation.layout.BoxScopeInstance (minified name o); a is the instance,
// whose a(modifier, alignment) is align and b() is Modifier.matchParentSize().
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object o {
    @JvmField
    val a: MinifiedBoxScope = MinifiedBoxScope
}

/** BoxScopeInstance with the members the decompiled code calls on it. */
object MinifiedBoxScope : BoxScope by BoxScopeInstance {
    fun a(modifier: Modifier, alignment: Alignment): Modifier = modifier.align(alignment)

    fun b(): Modifier = Modifier.matchParentSize()
}
