package com.ralnodor.app.feature.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composableAs
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Hand-called forms of the settings rows for decompiled callers: the composer, changed bits and
 * defaults mask come last. Default bits: 4 subtitle, 8 onClick, 16 enabled, 32 trailing.
 */
object SettingsComponents {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun settingsRow(
        icon: ImageVector,
        title: String,
        subtitle: String?,
        onClick: Function0<*>?,
        enabled: Boolean,
        trailing: Any?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = drawComposable(composer, changed) {
        iconListItem(
            icon,
            title,
            if (defaults and 4 != 0) null else subtitle,
            if (defaults and 8 != 0) null else onClick?.let { { it.invoke(); Unit } },
            if (defaults and 16 != 0) true else enabled,
            if (defaults and 32 != 0) null else composableAs<(@Composable RowScope.() -> Unit)?>(trailing),
        )
    }

    /** A row heading a section, with its content trailing; drawn as [settingsRow]. */
    @JvmStatic
    fun iconSection(
        icon: ImageVector,
        title: String,
        subtitle: String?,
        onClick: Function0<*>?,
        enabled: Boolean,
        trailing: Any?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = settingsRow(icon, title, subtitle, onClick, enabled, trailing, composer, changed, defaults)

    /** A tappable text-only row in the accent colour ([settingsItem]). */
    @JvmStatic
    fun linkButton(text: String, onClick: () -> Unit, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { settingsItem(text, onClick) }
}
