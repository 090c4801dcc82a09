/*
 * Shows the gym door check-in screen as one scrolling column. It shows the check-in result when
 * doorCheckInState holds one, and otherwise the camera scan button and the typed-code form. Both
 * actions get the same processing flag, the scanned-code text state and the door check-in state.
 * That last state decides which of the two views is drawn on the next recomposition. The
 * processing flag disables both buttons while it is true.
 */
package com.ralnodor.app.feature.gym.checkin

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.ralnodor.app.feature.gym.ui.AppTextField
import com.ralnodor.app.ui.components.AppButton
import icons.AppIcons
import kotlinx.coroutines.CoroutineScope
import app.theme.ActionMenuDefaults
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale

// Door check-in result, or the camera scan / typed code form while there is none yet.
@Composable
@Suppress("UNCHECKED_CAST")
fun GymScreenContent(
    doorCheckInState: MutableState<DoorCheckIn?>,
    palette: AppColors,
    navController: NavController,
    context: Context,
    isProcessingState: MutableState<Boolean>,
    scannedCodeState: MutableState<String>,
    scope: CoroutineScope,
    typedCodeState: MutableState<String>,
) {
    // Scrolling keeps the whole form reachable when its content is taller than the screen.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(24.dp)) {
        val doorCheckIn = doorCheckInState.value
        if (doorCheckIn != null) {
            // Merging descendants makes accessibility services read the icon and the three texts
            // as one unit.
            Column(modifier = Modifier.fillMaxWidth().padding(top = 24.dp).semantics(mergeDescendants = true) {}, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // A repeat check-in shows the outlined icon and a new one the filled icon. The
                // description is null because the text below already says which case it is.
                Icon(imageVector = if (doorCheckIn.already) Icons.Outlined.CheckCircle else AppIcons.CheckCircleFilled, contentDescription = null, tint = palette.success, modifier = Modifier.size(80.dp))
                Text(doorCheckIn.gymName.uppercase(), style = FontStyles.weighted(TypeScale.body, FontWeight.Bold), color = palette.text)
                Text(if (doorCheckIn.already) "You're already checked in" else "You're checked in", style = FontStyles.weighted(TypeScale.small, FontWeight.Bold), color = palette.onSurfaceMuted)
                // A count of 1 gives "First visit this month."; a count of 3 gives "3 visits this
                // month.".
                Text(if (doorCheckIn.visitsThisMonth == 1) "First visit this month." else "${doorCheckIn.visitsThisMonth} visits this month.", style = TypeScale.caption, color = palette.text)
                Spacer(Modifier.height(16.dp))
                // Done pops this screen off the back stack instead of clearing the result, so the
                // user leaves the check-in flow.
                AppButton(text = "Done", onClick = { navController.popBackStack() }, modifier = Modifier.fillMaxWidth())
            }
        } else {
            // While isProcessingState is true, the scan button is disabled and shows its loading
            // state, so a second scan cannot start until the flag is cleared.
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text("Point your camera at the code by the door.", style = TypeScale.bodySmall, color = palette.text)

                // One-tap camera scan of the code by the door.
                AppButton(
                    text = "Scan the Code",
                    onClick = {
                        scanAndCheck(
                            context = context,
                            problem = scannedCodeState as MutableState<String?>,
                            scope = scope,
                            busy = isProcessingState,
                            answer = doorCheckInState,
                        )
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isProcessingState.value,
                    icon = AppIcons.Scan,
                    loading = isProcessingState.value,
                )
                // scannedCodeState is passed to scanAndCheck as its problem state. Whatever text
                // it holds appears under the button, and an empty string hides the line.
                if (scannedCodeState.value.isNotEmpty()) {
                    Text(scannedCodeState.value, style = FontStyles.weighted(TypeScale.bodySmall, FontWeight.Medium), color = palette.textBody)
                }
            }

            // The Check In button is enabled only when nothing is processing and the cleaned code
            // is not empty. The cleaning trims, keeps the part after the last slash, uppercases
            // and filters. For example, " x/ab-1 " becomes "x/ab-1", then "ab-1", then "AB-1",
            // then "AB1", which enables the button. "x/" becomes an empty string and disables it.
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("Type the code instead", style = FontStyles.weighted(TypeScale.label, FontWeight.Medium), color = palette.text)
                // The field stores exactly what is typed. The cleaning happens only in the enabled
                // check, and typedCodeState goes to submitDoorCode uncleaned.
                Box(modifier = Modifier.fillMaxWidth().clip(ActionMenuDefaults.shape).background(palette.surfaceVariant).defaultMinSize(minHeight = 48.dp).padding(horizontal = 12.dp), contentAlignment = Alignment.CenterStart) { AppTextField(value = typedCodeState.value, onValueChange = { newValue -> typedCodeState.value = newValue }, placeholder = "Code on the poster", maxLines = 1, textStyle = FontStyles.weighted(TypeScale.bodyLarge.copy(fontFamily = FontStyles.codeFontFamily), FontWeight.Medium)) }
                // A scanned link is reduced to its last path segment, letters and digits only.
                AppButton(text = "Check In", onClick = { submitDoorCode(typedCodeState, isProcessingState, scannedCodeState, doorCheckInState, scope) }, modifier = Modifier.fillMaxWidth(), enabled = !isProcessingState.value && typedCodeState.value.trim().substringAfterLast('/').uppercase().filter { it.isLetterOrDigit() }.isNotEmpty())
            }
        }
    }
}
