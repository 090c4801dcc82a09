package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/** The strip content as its own list item. */
internal fun LazyListScope.stripItem(content: @Composable () -> Unit) {
    // The fixed "strip" key allows one call per list.
    item(key = "strip") { content() }
}
