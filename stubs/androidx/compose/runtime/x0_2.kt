// Stands for a member of androidx.compose.runtime.RecomposeScopeImpl (minified name x0_2, seen as the
// ScopeUpdateScope endRestartGroup() returns): d is its block, set by decompiled code to restart the function.
@file:JvmName("MinifiedRecomposeScopeKt")
package androidx.compose.runtime

/** The restart block: setting it is updateScope(block). Java restart classes implement the raw
 *  Function2, so any (Composer, Int) function is taken and its result dropped. */
var ScopeUpdateScope.d: Function2<Composer, Int, Any?>
    get() = throw UnsupportedOperationException("the restart block is write-only")
    set(value) = updateScope { composer, changed -> value(composer, changed) }
