/*
 * Holds one shared lazy-item lambda that shows the calendar placeholder, so callers reuse a single
 * instance.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralnodor.app.ui.components.CalendarPlaceholder

val CalendarPlaceholderContent: @Composable LazyItemScope.() -> Unit =
    {
        CalendarPlaceholder()
    }
