package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.weightliftingInteractive
import theme.LocalWeightliftingColors
import theme.WslRadii
import theme.WslSpacing
import theme.WslType
import theme.withWeight

/** The social components other files name through this holder. */
internal object SocialUiComponents {
    @Composable
    fun rememberHostView(): Haptics = com.ralnodor.app.feature.social.ui.rememberHostView()

    /** The social screens' icon button ([iconActionButton]) as decompiled code calls it by hand. */
    @JvmStatic
    fun iconActionButton(
        changed: Int,
        composer: androidx.compose.runtime.Composer,
        icon: androidx.compose.ui.graphics.vector.ImageVector,
        contentDescription: String?,
        onClick: Function0<*>,
    ) = androidx.compose.runtime.drawComposable(composer, changed) {
        com.ralnodor.app.feature.social.ui.iconActionButton(icon, contentDescription) { onClick.invoke() }
    }

    /** The caption card ([captionText]) as restart code calls it by hand: flags and composer, then modifier and text. */
    @JvmStatic
    fun captionText(changed: Int, composer: androidx.compose.runtime.Composer, modifier: Modifier, text: String) =
        androidx.compose.runtime.drawComposable(composer, changed) {
            com.ralnodor.app.feature.social.ui.captionText(text, modifier)
        }

    /**
     * The filled accent button: [title] with [trailing] after it, a spinner in its place while
     * [isLoading]; a tap gives a haptic tap first. Disabled (or loading) it is dimmed and inert.
     */
    @Composable
    fun ActionButton(
        title: String,
        isLoading: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        trailing: (@Composable () -> Unit)? = null,
    ) {
        val colors = LocalWeightliftingColors.current
        val haptics = rememberHostView()
        val active = enabled && !isLoading
        Row(
            modifier = modifier
                .defaultMinSize(minHeight = 48.dp)
                .clip(WslRadii.button)
                .background(colors.accent)
                .alpha(if (active) 1f else 0.5f)
                .weightliftingInteractive(onClick = { haptics.tap(); onClick() }, enabled = active)
                .padding(horizontal = WslSpacing.four),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (isLoading) {
                CircularProgressIndicator(Modifier.size(18.dp), color = colors.onAccent, strokeWidth = 2.dp)
            } else {
                Text(title, color = colors.onAccent, style = WslType.body.withWeight(FontWeight.Bold))
                if (trailing != null) {
                    Spacer(Modifier.width(WslSpacing.two))
                    trailing()
                }
            }
        }
    }

    /** A text post field with its own draft: Post stays off while the draft is blank and empties the field. */
    @Composable
    @JvmStatic
    fun TextPostComposer() {
        val draft = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("") }
        androidx.compose.foundation.layout.Column(Modifier.padding(WslSpacing.two), verticalArrangement = Arrangement.spacedBy(WslSpacing.one)) {
            androidx.compose.material3.OutlinedTextField(
                value = draft.value,
                onValueChange = { draft.value = it },
                placeholder = { Text("Write a post") },
                minLines = 3,
                modifier = Modifier.fillMaxWidth(),
            )
            ActionButton(title = "Post", isLoading = false, onClick = { draft.value = "" }, enabled = draft.value.isNotBlank())
        }
    }

    /** A one-line search field holding its own query, with a clear button once something is typed. */
    @Composable
    @JvmStatic
    fun SearchBar() {
        val query = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("") }
        androidx.compose.material3.OutlinedTextField(
            value = query.value,
            onValueChange = { query.value = it },
            placeholder = { Text("Search") },
            singleLine = true,
            trailingIcon = { if (query.value.isNotEmpty()) androidx.compose.material3.TextButton(onClick = { query.value = "" }) { Text("Clear") } },
            modifier = Modifier.fillMaxWidth().padding(WslSpacing.two),
        )
    }
}
