// Stands for androidx.compose.runtime.RecomposeScopeImpl (minified name x0_2) as endRestartGroup()
// returns it; d is its block, set by decompiled code to restart the function.
@file:JvmName("MinifiedRecomposeScopeKt")
package androidx.compose.runtime

typealias x0_2 = ScopeUpdateScope

/** The restart block: setting it is updateScope(block). */
var ScopeUpdateScope.d: (Composer, Int) -> Unit
    get() = throw UnsupportedOperationException("the restart block is write-only")
    set(value) = updateScope(value)
