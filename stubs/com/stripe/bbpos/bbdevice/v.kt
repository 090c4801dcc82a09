// Stands for small helpers that R8 merged into the card-reader SDK's class com.stripe.bbpos.bbdevice.v:
// outlined Compose group steps (end a group, start a replace group, read the slot), a null-check-and-
// return helper for navigation-compose destinations, and the map capacity used by associateBy.
package com.stripe.bbpos.bbdevice

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

object v {
    private fun end(composer: Composer, isNode: Boolean) =
        if (isNode) composer.endNode() else composer.endReplaceGroup()

    /** Ends the open node or group, starts the replace group [key] and reads its remembered value. */
    @JvmStatic
    fun h(key: Int, composer: Composer, isNode: Boolean): Any? {
        end(composer, isNode)
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    /** An empty replace group [key] for a `when` branch no value reaches; returns what the caller throws. */
    @JvmStatic
    fun r(key: Int, composer: Composer, isNode: Boolean): NoWhenBranchMatchedException {
        composer.startReplaceGroup(key)
        end(composer, isNode)
        return NoWhenBranchMatchedException()
    }

    /** Ends the open node or group, starts the replace group [key] and reports whether [value] changed. */
    @JvmStatic
    fun C(composer: Composer, isNode: Boolean, key: Int, value: Any?): Boolean {
        end(composer, isNode)
        composer.startReplaceGroup(key)
        return composer.changed(value)
    }

    /** As [C], comparing [value] by instance. */
    @JvmStatic
    fun D(composer: Composer, isNode: Boolean, key: Int, value: Any?): Boolean {
        end(composer, isNode)
        composer.startReplaceGroup(key)
        return composer.changedInstance(value)
    }

    /** Starts the replace group [outerKey], in it the replace group [key], and reads [key]'s remembered value. */
    @JvmStatic
    fun i(composer: Composer, outerKey: Int, key: Int): Any? {
        composer.startReplaceGroup(outerKey)
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    /** Checks a composable destination's receiver and entry for null and returns the entry's arguments. */
    @JvmStatic
    fun f(changed: Number, scope: Any?, scopeName: String, entry: NavBackStackEntry?, entryName: String): Bundle? {
        changed.toInt()
        if (scope == null) throw NullPointerException("Parameter specified as non-null is null: parameter $scopeName")
        if (entry == null) throw NullPointerException("Parameter specified as non-null is null: parameter $entryName")
        return entry.arguments
    }

    /** The capacity associateBy gives its LinkedHashMap: room for [items] without a resize, at least [minimum]. */
    @JvmStatic
    fun b(minimum: Int, items: Iterable<*>): Int {
        val size = if (items is Collection<*>) items.size else 10
        val capacity = when {
            size < 3 -> size + 1
            size < (1 shl 30) -> ((size / 0.75f) + 1.0f).toInt()
            else -> Int.MAX_VALUE
        }
        return capacity.coerceAtLeast(minimum)
    }
}
