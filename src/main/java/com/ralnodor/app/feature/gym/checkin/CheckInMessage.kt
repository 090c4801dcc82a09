package com.ralnodor.app.feature.gym.checkin

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.gym.ui.RowPadding as contentPadding
import app.theme.AppColors
import app.theme.TypeScale

/** List item with the desk's last problem (a check-in or a load that failed), in the danger colour. */
@Composable
internal fun CheckInMessage(colors: AppColors, message: MutableState<String>) {
    Text(
        message.value,
        Modifier.fillMaxWidth().padding(contentPadding),
        color = colors.dangerColor,
        style = TypeScale.bodySmall,
    )
}
