// Stands for a member of the lazy list's own LazyListScope (LazyListIntervalContent, minified name h): r =
// items(count, key, contentType, itemContent), with the key and content-type functions and the item
// content as the decompiled lambdas hand them over (the item content a composable of (LazyItemScope,
// Int)).
@file:JvmName("MinifiedLazyListItemsKt")
package androidx.compose.foundation.lazy

import androidx.compose.runtime.composableAs
import androidx.compose.runtime.Composable

@Suppress("UNCHECKED_CAST")
fun LazyListScope.r(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>, itemContent: Any) =
    items(
        count,
        key as ((Int) -> Any)?,
        contentType as (Int) -> Any?,
        composableAs(itemContent),
    )
