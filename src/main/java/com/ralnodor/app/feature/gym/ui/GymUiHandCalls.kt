/*
 * Hand-called forms of the gym composables: each takes the composer, the changed bits and a
 * defaults mask, turns raw arguments into Compose types (a Float into dp, a packed Long into a
 * Color, a compiled Function3 into a composable lambda) and calls the composable of the same name
 * inside drawComposable. A set mask bit replaces its argument with the composable's default.
 */
package com.ralnodor.app.feature.gym.ui

import androidx.compose.runtime.composableAs
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.LocalWodPalette

// The forms decompiled code uses to call the composables of GymUiComponents.kt with the composer
// by hand: the trailing Ints are the changed bits and the defaults mask (a set bit leaves that
// parameter to its default).

@JvmName("InsetDivider")
fun InsetDivider(indent: Float, composer: Composer, changed: Int, changed1: Int) {
    drawComposable(composer, changed) {
        // Here changed1 serves as the defaults mask: changed1 = 1 gives 20.dp whatever indent
        // holds, while indent 12f with changed1 = 0 gives 12.dp.
        InsetDivider(if (changed1 and 1 != 0) 20.dp else indent.dp)
    }
}

/** color arrives as the packed Color value. */
@JvmName("ValueRow")
fun ValueRow(
    label: String,
    value: String,
    color: Long,
    onClick: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    changed1: Int,
) {
    drawComposable(composer, changed) {
        // Mask bit 4 takes the palette's textSecondary; otherwise the Long is read back as a
        // Color's packed bits. Bit 8 drops onClick.
        ValueRow(
            label = label,
            value = value,
            valueColor = if (changed1 and 4 != 0) LocalWodPalette.current.textSecondary else Color(color.toULong()),
            onClick = if (changed1 and 8 != 0) null else onClick,
        )
    }
}

@JvmName("GymGroup")
fun GymGroup(
    modifier: Modifier?,
    footer: String?,
    footerColor: Color?,
    content: Function3<ColumnScope, Composer, Int, *>,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    // composableAs turns the compiled Function3 into a composable receiver lambda before drawing
    // starts.
    @Suppress("UNCHECKED_CAST")
    val block = composableAs<@Composable ColumnScope.() -> Unit>(content)
    drawComposable(composer, changed) {
        // A null modifier falls back to Modifier even when mask bit 1 is clear.
        GymGroup(
            modifier = if (defaults and 1 != 0 || modifier == null) Modifier else modifier,
            footer = if (defaults and 2 != 0) null else footer,
            footerColor = if (defaults and 4 != 0) null else footerColor,
            content = block,
        )
    }
}

/**
 * Mask bits 1, 2, 4, 8, 16 and 32 default modifier, title, footer, footerColor, background and
 * footerContent; content has no bit. For example, defaults = 18 (2 + 16) drops the title and uses
 * the palette's surface.
 */
@JvmName("GymSection")
fun GymSection(
    modifier: Modifier?,
    title: String?,
    footer: String?,
    footerColor: Color?,
    background: Long,
    footerContent: Function3<ColumnScope, Composer, Int, *>?,
    content: Function3<ColumnScope, Composer, Int, *>,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    @Suppress("UNCHECKED_CAST")
    val footerBlock = composableAs<(@Composable ColumnScope.() -> Unit)?>(footerContent)
    @Suppress("UNCHECKED_CAST")
    val contentBlock = composableAs<@Composable ColumnScope.() -> Unit>(content)
    drawComposable(composer, changed) {
        com.ralnodor.app.feature.gym.ui.GymSection(
            modifier = if (defaults and 1 != 0 || modifier == null) Modifier else modifier,
            title = if (defaults and 2 != 0) null else title,
            footer = if (defaults and 4 != 0) null else footer,
            footerColor = if (defaults and 8 != 0) null else footerColor,
            background = if (defaults and 16 != 0) LocalWodPalette.current.surface else Color(background.toULong()),
            footerContent = if (defaults and 32 != 0) null else footerBlock,
            content = contentBlock,
        )
    }
}
