// Stands for the R8 outline of Compose-generated code that sets a node's composite key hash
// (composeutil.updateCompositeKeyHash), handing on to the one implementation in outline.ComposeOutlines.
@file:JvmName("UpdateCompositeKeyHashKt")
package composeutil

import androidx.compose.runtime.Composer
import outline.ComposeOutlines

fun updateCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
    ComposeOutlines.setCompositeKeyHash(hash, composer, applied, setter)
