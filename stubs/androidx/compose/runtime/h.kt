// Stands for androidx.compose.runtime.Composer.Companion (minified name h); a is Composer.Empty, the
// marker rememberedValue() returns for an empty slot.
package androidx.compose.runtime

object h {
    @JvmField
    val a: Any = Composer.Empty
}
