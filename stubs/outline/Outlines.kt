// Stands for an R8 outline holder (outline.Outlines): the composite key hash writes
// (outline.ComposeOutlines) and the end of a string build.
package outline

import androidx.compose.runtime.Composer

object Outlines {
    @JvmStatic
    fun setCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)

    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, text: Any?, suffix: String): String =
        builder.append(text).append(suffix).toString()
}
