/*
 * Groups the immutable models describing one themed list row: its text settings, an optional
 * background colour, what sits at the end and what trails it. Defaults cover everything except the
 * title text.
 */
package com.s.kx

import com.app.theme.ThemeColor

/**
 * The data a [ThemedListItem] shows: its text, an end icon and trailing content.
 */
object ListItems {
    data class ListItemModel(
        val textInfo: TextInfo,
        val backgroundKey: ThemeColor? = null,
        val endContent: EndContent = EndContent.EmptyEndContent,
        val trailingContent: TrailingContent = TrailingContent.EmptyContent
    )

    /**
     * The subtitle is empty by default. location says whether it sits above or below the title,
     * and a null textAppearance means none was given.
     */
    data class TextInfo(
        val text: String,
        val textColor: ThemeColor = ThemeColor.Base8,
        val subtitle: String = "",
        val subtitleColor: ThemeColor = ThemeColor.Base7,
        val location: TextLocation = TextLocation.ABOVE,
        val textAppearance: Int? = null
    )

    /** Where the subtitle stands relative to the title. */
    enum class TextLocation {
        ABOVE,
        BELOW
    }

    data class IconInfo(
        val resId: Int,
        val primaryColor: ThemeColor,
        val secondaryColor: ThemeColor
    )

    /**
     * The end slot holds one icon, nothing or a placeholder; a model with no end slot given gets
     * EmptyEndContent.
     */
    sealed class EndContent {
        data class IconEndContent(val iconInfo: IconInfo) : EndContent()

        data object EmptyEndContent : EndContent()

        data object PlaceholderEndContent : EndContent()
    }

    /**
     * Trailing content is exactly one of: up to three optional icons, a check state, a coloured
     * text, or nothing.
     */
    sealed class TrailingContent {
        data class IconsContent(
            val primaryIcon: IconInfo? = null,
            val secondaryIcon: IconInfo? = null,
            val tertiaryIcon: IconInfo? = null
        ) : TrailingContent()

        data class CheckContent(val checked: Boolean) : TrailingContent()

        data class TextContent(val text: String, val color: ThemeColor = ThemeColor.Base8) : TrailingContent()

        data object EmptyContent : TrailingContent()
    }
}
