// Stands for androidx.compose.ui.Modifier.Companion (minified name m_2), the empty Modifier; a is its
// instance field. It hands every call on to Modifier (the companion), so it acts as the empty Modifier.
package androidx.compose.ui

object m_2 : Modifier by Modifier {
    @JvmField
    val a: m_2 = this

    override fun toString(): String = "Modifier"
}
