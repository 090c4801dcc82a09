// Stands for the static LazyListScope.item$default helper (minified call n_2.b(scope, key, content, mask))
// that R8 left on the LazyListScope interface (n_2); Kotlin cannot call statics on an interface without a
// companion, so callers name it lazyItem. Mask bit 1 marks a defaulted key, bit 2 a defaulted contentType.
@file:JvmName("MinifiedLazyListScopeKt")
package androidx.compose.foundation.lazy

import androidx.compose.runtime.composableAs
import androidx.compose.runtime.Composable

@Suppress("UNCHECKED_CAST")
fun lazyItem(scope: LazyListScope, key: Any?, content: Any, mask: Int) =
    scope.item(if (mask and 1 != 0) null else key, null, composableAs(content))

/** The same helper called on the scope (scope.b(key, content, mask)). */
fun LazyListScope.b(key: Any?, content: Any, mask: Int) = lazyItem(this, key, content, mask)
