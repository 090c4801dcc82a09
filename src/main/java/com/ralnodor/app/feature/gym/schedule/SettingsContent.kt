package com.ralnodor.app.feature.gym.schedule

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import app.theme.AppColors
import com.ralnodor.app.feature.settings.SettingsCallback
import com.ralnodor.app.feature.settings.WeeklyDaysStepper

/**
 * The trailing parts of the training reminder rows: kind 2 the reminders switch (turning it on
 * asks for the notification permission first where it is needed), kind 3 the stepper of training
 * days a week (1 to 7), saved and rescheduled on each step.
 */
@Suppress("UNCHECKED_CAST")
class SettingsContent private constructor(
    private val kind: Int,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<*, *>?,
    private val enabledState: MutableState<Any?>?,
    private val colors: AppColors?,
    private val daysState: MutableIntState?,
) : (RowScope, Composer, Int) -> Unit {

    constructor(context: Context, launcher: ManagedActivityResultLauncher<*, *>, enabledState: MutableState<*>, kind: Int) :
        this(kind, context, launcher, enabledState as MutableState<Any?>, null, null)

    constructor(colors: AppColors, context: Context, daysState: MutableIntState, kind: Int) :
        this(kind, context, null, null, colors, daysState)

    // Called as a plain function with the composer by the composable lambda that wraps it.
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { Content() }

    @Composable
    private fun Content() {
        if (kind == 2) {
            val onSwitch = SettingsCallback(
                context, launcher as ManagedActivityResultLauncher<String, Boolean>, enabledState!!,
            )
            Switch(checked = enabledState.value as Boolean, onCheckedChange = { onSwitch.invoke(it) })
        } else {
            val days = daysState!!
            IconButton(onClick = { WeeklyDaysStepper(context, days, 0).invoke() }) {
                Icon(Icons.Filled.Remove, contentDescription = "Fewer days", tint = colors!!.textSecondary)
            }
            Text(days.intValue.toString(), color = colors!!.textPrimary)
            IconButton(onClick = { WeeklyDaysStepper(context, days, 1).invoke() }) {
                Icon(Icons.Filled.Add, contentDescription = "More days", tint = colors.textSecondary)
            }
        }
    }
}
