/*
 * Shows the primary Book button with 4dp top padding and hands each tap straight to onBook.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.AppComponents

@Composable
internal fun BookButtonItem(onBook: () -> Unit) {
    AppComponents.PrimaryButton(
        title = "Book",
        onClick = onBook,
        modifier = Modifier.padding(top = 4.dp),
    )
    // Leaves 8dp below the button so the next item does not touch it.
    Spacer(Modifier.height(8.dp))
}
