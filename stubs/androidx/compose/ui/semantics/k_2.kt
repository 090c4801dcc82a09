// Stands for androidx.compose.ui.semantics.SemanticsConfigurationKt (minified name k_2): c = getOrNull.
package androidx.compose.ui.semantics

object k_2 {
    @JvmStatic
    fun c(config: Any?, key: SemanticsPropertyKey<*>): Any? =
        (config as SemanticsConfiguration).getOrNull(key)
}
