// Stands for R8 outlines of Compose-generated code (outline.ComposeOutlines). The same outlines stand
// under many other names in the decompiled files; those objects hand on to these.
//
// setCompositeKeyHash(hash, composer, hash, setter): the node-emitting code's write of its composite key
// hash, run when the node is new or the stored hash differs (the caller checks that first): the hash
// is remembered and applied to the node through the setter.
// rememberScopeHolder(scope, composer): rememberCoroutineScope's store of a new scope holder.
package outline

import androidx.compose.runtime.Composer
import androidx.compose.runtime.x
import kotlinx.coroutines.CoroutineScope

object ComposeOutlines {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun setCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        composer.apply(applied, setter as Function2<Any?, Int, Unit>)
    }

    @JvmStatic
    fun updateCompositeKeyHash(hash: Int, composer: Composer, applied: Int, setter: Function2<*, *, *>) =
        setCompositeKeyHash(hash, composer, applied, setter)

    @JvmStatic
    fun rememberScopeHolder(scope: CoroutineScope, composer: Composer): x {
        val holder = x(scope)
        composer.updateRememberedValue(holder)
        return holder
    }
}
