// Stands for androidx.compose.ui.node.ComposeUiNode.Companion (minified name g_2): b = Constructor,
// d = SetModifier, e = SetResolvedCompositionLocals, f = SetMeasurePolicy, g = SetCompositeKeyHash.
// Callers of the companion's getters use the getter names, in their alphabetical order: a() = getConstructor,
// b() = getSetCompositeKeyHash, c() = getSetMeasurePolicy, d() = getSetModifier,
// e() = getSetResolvedCompositionLocals. ComposeUiNode is internal to compose-ui, so the node type shows here as Any.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package androidx.compose.ui.node

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

object g_2 {
    @JvmField val b: () -> Any = ComposeUiNode.Constructor as () -> Any
    @JvmField val d: Any.(Modifier) -> Unit = ComposeUiNode.SetModifier as Any.(Modifier) -> Unit
    @JvmField val e: Any.(CompositionLocalMap) -> Unit =
        ComposeUiNode.SetResolvedCompositionLocals as Any.(CompositionLocalMap) -> Unit
    @JvmField val f: Any.(MeasurePolicy) -> Unit = ComposeUiNode.SetMeasurePolicy as Any.(MeasurePolicy) -> Unit
    @JvmField val g: Any.(Int) -> Unit = ComposeUiNode.SetCompositeKeyHash as Any.(Int) -> Unit

    @JvmStatic fun a(): () -> Any = b
    @JvmStatic fun b(): Any.(Int) -> Unit = g
    @JvmStatic fun c(): Any.(MeasurePolicy) -> Unit = f
    @JvmStatic fun d(): Any.(Modifier) -> Unit = d
    @JvmStatic fun e(): Any.(CompositionLocalMap) -> Unit = e
}
