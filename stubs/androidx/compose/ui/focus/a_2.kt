// Stands for an R8-merged holder of androidx.compose.ui.focus modifiers (minified name a_2), named in the
// alphabetical order of the real ones: e = focusRequester(requester), j = onFocusChanged(callback).
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun e(modifier: Modifier, focusRequester: FocusRequester): Modifier = modifier.focusRequester(focusRequester)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun j(modifier: Modifier, onFocusChanged: Function1<*, *>): Modifier =
        modifier.onFocusChanged(onFocusChanged as (FocusState) -> Unit)
}
