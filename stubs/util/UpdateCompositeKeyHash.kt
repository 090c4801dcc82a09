// Stands for an R8 outline of Compose-generated code (util.updateCompositeKeyHash), handed on to
// the one implementation in outline.ComposeOutlines.
@file:JvmName("UpdateCompositeKeyHashKt")
package util

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

fun updateCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
    ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
