package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import app.theme.AppColors
import theme.AppTypography

/**
 * Row content of the log form's speed section; [kind] 3 is the note under a top speed that is
 * already kept, which needs no switch.
 */
class FormRowContent2(val theme: AppColors, val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        val row = scope as RowScope
        val c = composer as Composer
        if (((changed as Number).toInt() and 0x11) == 0x10 && c.skipping) {
            c.skipToGroupEnd()
            return
        }
        drawComposable(c, 0) {
            with(row) { Text("Top Speed is logged with this entry", color = theme.textMuted, style = AppTypography.bodySmall) }
        }
    }
}
