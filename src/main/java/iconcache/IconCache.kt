package iconcache

import androidx.compose.ui.graphics.vector.ImageVector

// Icons the workout item row builds once from their paths and keeps here.

object IconCache {
    /** Cache of the Filled.Percent icon: null until the percent button first builds it. */
    @JvmStatic var filledPercent: ImageVector? = null
    /** Cache of the AutoMirrored.Filled.StickyNote2 icon: null until the note button first builds it. */
    @JvmStatic var stickyNote: ImageVector? = null
}
