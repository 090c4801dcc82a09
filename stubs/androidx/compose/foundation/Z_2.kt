// Stands for a member of androidx.compose.foundation.ScrollState (minified name Z_2): f(state, value) is
// its scrollTo(value) as R8 left it, a static taking the state first.
@file:JvmName("MinifiedScrollStateKt")
package androidx.compose.foundation

suspend fun ScrollState.Companion.f(state: ScrollState, value: Int): Float = state.scrollTo(value)
