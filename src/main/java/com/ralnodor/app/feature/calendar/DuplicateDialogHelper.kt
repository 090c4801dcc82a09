package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composableAs
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier

/** The dialogs' titled section card ([Section]) as the decompiled sheets call it with the composer by hand. */
object DuplicateDialogHelper {
    /** Bit 0 of [defaults] leaves the section untitled, bit 1 keeps the default modifier. */
    @JvmStatic
    fun section(
        title: String?,
        modifier: Modifier?,
        content: Function3<ColumnScope, Composer, Int, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = drawComposable(composer, changed) {
        Section(
            if (defaults and 1 != 0) null else title,
            if (defaults and 2 != 0 || modifier == null) Modifier else modifier,
            composableAs<@Composable ColumnScope.() -> Unit>(content),
        )
    }
}
