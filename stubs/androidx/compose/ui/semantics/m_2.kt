// Stands for androidx.compose.ui.semantics.SemanticsModifierKt (minified name m_2): b = semantics(merge,
// properties), a = clearAndSetSemantics(properties).
package androidx.compose.ui.semantics

import androidx.compose.ui.Modifier

object m_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        modifier.semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(modifier: Modifier, properties: Function1<*, *>): Modifier =
        modifier.clearAndSetSemantics(properties as SemanticsPropertyReceiver.() -> Unit)
}
