@file:JvmMultifileClass
@file:JvmName("BillingComposablesKt")
package com.ralnodor.app.feature.gym.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemes
import com.ralnodor.app.ui.components.GymTopBar

/** A billing section: its [title] as an upper-case caption over [content]. */
@Composable
fun TitledSection(title: String, content: @Composable () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        UppercaseCaption(title)
        content()
    }
}

/** The tick beside a billing step: in the accent colour once [checked], muted until then. */
@Composable
fun StatusCheckIcon(checked: Boolean) {
    val colors = ColorSchemes.LocalAppColors.current
    Icon(
        Icons.Filled.CheckCircle,
        contentDescription = if (checked) "Done" else null,
        modifier = Modifier.size(20.dp),
        tint = if (checked) colors.accent else colors.muted,
    )
}

/** The membership screen's bar: its title and a back arrow ([onBack]). */
@Composable
fun MembershipTopBar(onBack: () -> Unit) {
    GymTopBar("Membership", onBack)
}

/** The receipts screen's bar: its title and a back arrow ([onBack]). */
@Composable
fun ReceiptsHeader(onBack: () -> Unit) {
    GymTopBar("Receipts", onBack)
}
