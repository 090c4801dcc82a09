package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import app.theme.ColorSchemes
import app.theme.Dimens
import app.theme.TypeScale
import com.ralnodor.app.ui.components.AppComponents

/** The PR screens' sheet header and titled form sections, for callers that pass the composer by hand. */
object PrsComponents {
    private fun isDefault(defaults: Int, index: Int): Boolean = defaults and (1 shl index) != 0

    /** A sheet's header: [title], [cancelLabel] closing through [onCancel], [actionLabel] running [onAction] while [enabled]. */
    @JvmStatic
    fun SheetHeader(
        title: String, cancelLabel: String, onCancel: () -> Unit, actionLabel: String, onAction: () -> Unit, enabled: Boolean,
        subtitle: String?, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int,
    ) = drawComposable(composer, changed) {
        Column(if (isDefault(defaults, 7)) Modifier else modifier ?: Modifier) {
            AppComponents.SheetHeader(title, if (isDefault(defaults, 6)) null else subtitle, cancelLabel, onCancel, actionLabel, onAction, enabled)
        }
    }

    /**
     * A titled card of form fields: [title] above, [content] (column-scoped) inside the card, the
     * optional [trailing] (row-scoped) beside the title and [footer] under the card in [color]
     * (the secondary text colour by default).
     */
    @JvmStatic
    fun FieldSection(
        title: String, footer: String?, color: Long, modifier: Modifier?, trailing: Any?, content: Any,
        composer: Composer, changed: Int, defaults: Int,
    ) = drawComposable(composer, changed) {
        val colors = ColorSchemes.LocalAppColors.current
        Column((if (isDefault(defaults, 3)) Modifier else modifier ?: Modifier).fillMaxWidth()) {
            Row(Modifier.fillMaxWidth().padding(bottom = Dimens.xs), verticalAlignment = Alignment.CenterVertically) {
                Text(title, Modifier.weight(1f), color = colors.textSecondary, style = TypeScale.caption)
                if (!isDefault(defaults, 4) && trailing != null) {
                    (trailing as Function3<RowScope, Composer, Int, Any?>).invoke(this, currentComposer, 0)
                }
            }
            Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(Dimens.spacingSmall)).background(colors.surface)) {
                (content as Function3<ColumnScope, Composer, Int, Any?>).invoke(this, currentComposer, 0)
            }
            val note = if (isDefault(defaults, 1)) null else footer
            if (note != null) {
                Text(
                    note,
                    Modifier.padding(top = Dimens.xs),
                    color = if (isDefault(defaults, 2)) colors.textSecondary else Color(color.toULong()),
                    style = TypeScale.caption,
                )
            }
        }
    }
}
