package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

/**
 * Staff's line about chat reports waiting for review; a tap opens them. Nothing shows while
 * [count] is zero.
 */
@Composable
fun ReportsHeader(count: Int, onClick: () -> Any?, modifier: Modifier?) {
    if (count <= 0) return
    Text(
        if (count == 1) "1 chat report to review" else "$count chat reports to review",
        color = LocalAppColors.current.error,
        modifier = (modifier ?: Modifier).fillMaxWidth().clickable { onClick() }.padding(vertical = 10.dp),
    )
}
