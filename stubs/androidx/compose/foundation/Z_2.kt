// Stands for androidx.compose.foundation.ScrollState (minified name Z_2), built as Z_2(initial); f(state,
// value) is its scrollTo(value) as R8 left it, a static taking the state first.
@file:JvmName("MinifiedScrollStateKt")
package androidx.compose.foundation

typealias Z_2 = ScrollState

suspend fun ScrollState.Companion.f(state: ScrollState, value: Int): Float = state.scrollTo(value)
