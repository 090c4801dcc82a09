package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.ralnodor.app.feature.workout.Haptics

/** The app's vibration helper, for calendar cells that tick on tap. */
@Composable
fun rememberHapticHelper(): Haptics = remember { Haptics }
