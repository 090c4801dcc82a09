package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

/**
 * The social screens' shared building blocks under the names the feed screens call them by. Each
 * one hands on to the matching component in SocialUiComponents.
 */
internal object CoreSocialLabel {
    /** A pill button; selected fills it with the accent colour. */
    @Composable
    fun ActionButton(
        text: String,
        selected: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        icon: ImageVector? = null,
    ) = textButton(text, selected, onClick, modifier, icon = icon)

    /** A muted one-line note on a card, for an empty list. */
    @Composable
    fun EmptyNote(text: String) = captionText(text)

    /** A titled card for an empty tab. */
    @Composable
    fun EmptyState(title: String, body: String) = titleAndBody(title, body)

    @Composable
    fun rememberHaptics(): Haptics = rememberHostView()

    @Composable
    fun CountBadge(count: Int, modifier: Modifier = Modifier) = countBadge(count, modifier)

    @Composable
    fun <T> TabSelector(tabs: List<T>, selected: T, label: (T) -> String, onSelect: (T) -> Unit) =
        tabRow(tabs, selected, label, onSelect)

    /** The group's round avatar: initials of [name], accent-filled on the gym-level page. */
    @Composable
    fun GroupAvatar(name: String?, gymLevel: Boolean, size: Dp) = initialsAvatar(name.orEmpty(), size, gymLevel)

    /** A title row with back and forward arrows; a null action disables its arrow. */
    @Composable
    fun PagerHeader(
        title: String,
        subtitle: String?,
        backLabel: String,
        forwardLabel: String,
        onBack: (() -> Unit)?,
        onForward: (() -> Unit)?,
        modifier: Modifier?,
    ) = navigationHeader(title, subtitle, backLabel, forwardLabel, onBack, onForward, modifier ?: Modifier)
}
