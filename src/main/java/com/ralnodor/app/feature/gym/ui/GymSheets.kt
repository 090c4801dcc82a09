package com.ralnodor.app.feature.gym.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.AppBottomSheet
import theme.GymTypography
import theme.LocalWodPalette

/** A bottom sheet with a title and a dismiss button over a scrolling list of [content]. */
@Composable
fun GymSheet(
    title: String,
    onDismiss: () -> Unit,
    dismissLabel: String = "Cancel",
    content: LazyListScope.() -> Unit,
) {
    val palette = LocalWodPalette.current
    AppBottomSheet(onDismiss = onDismiss, skipPartiallyExpanded = true) {
        Row(
            Modifier.fillMaxWidth().padding(RowPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(title, Modifier.weight(1f), color = palette.textPrimary, style = GymTypography.sectionTitle)
            TextButton(onClick = onDismiss) { Text(dismissLabel) }
        }
        LazyColumn(
            Modifier.fillMaxWidth(),
            contentPadding = androidx.compose.foundation.layout.PaddingValues(16.dp, 0.dp, 16.dp, 32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content,
        )
    }
}

/** A titled choice of actions; choosing one closes the sheet, then runs its action. */
@Composable
internal fun ActionSheet(
    title: String,
    message: String?,
    choices: List<Choice>,
    onDismiss: () -> Unit,
) = ChoiceDialog(title, message, choices.map { it.title to it.action }, onDismiss)

/** A labelled form field, with its error line under it when there is one. */
@Composable
fun FieldSection(
    label: String,
    error: String? = null,
    errorColor: Color = Color.Unspecified,
    content: @Composable () -> Unit,
) {
    val palette = LocalWodPalette.current
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(label, color = palette.textSecondary, style = GymTypography.label)
        content()
        if (error != null) Text(error, color = errorColor, style = GymTypography.caption)
    }
}

/** The gym's scrolling list: the [header] items first, then [content]; pull-to-refresh with [onRefresh]. */
@Composable
fun GymList(
    modifier: Modifier = Modifier,
    header: (LazyListScope.() -> Unit)? = null,
    onRefresh: (suspend () -> Unit)? = null,
    content: LazyListScope.() -> Unit,
) = GymLazyList(modifier, onRefresh) {
    header?.invoke(this)
    content()
}

/** The divider between a section's rows. */
@Composable
fun GymDivider(startIndent: Dp = 20.dp) = InsetDivider(startIndent)

/** [GymDivider] as decompiled code calls it; bit 1 of [defaults] leaves the indent at 20dp. */
@JvmName("GymDivider")
fun GymDivider(startIndent: Float, composer: Composer, changed: Int, defaults: Int) {
    drawComposable(composer, changed) {
        InsetDivider(if (defaults and 1 != 0) 20.dp else startIndent.dp)
    }
}
