/*
 * Lays out one editable, labelled line as a padded full-width row; the field shows only the
 * caller's value and sends each edit back through onValueChange, so the caller owns the text and
 * must store the new value for it to appear.
 */
package com.ralnodor.app.feature.social.waivers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

/** One editable line of a form: [title] on the left, the field holding [value] on the right. */
@Composable
fun HeaderWithAction(title: String, value: String, onValueChange: (String) -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, color = LocalAppColors.current.textPrimary)
        // Weight 1f gives the field all the width the title leaves after the 12 dp gap, so the
        // title keeps its natural width and the field shrinks on narrow screens.
        OutlinedTextField(value, onValueChange, Modifier.weight(1f), singleLine = true)
    }
}
