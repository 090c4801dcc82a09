package com.ralnodor.app.feature.gym.billing

import androidx.compose.ui.graphics.Color
import app.theme.darkScheme

/** The compact state pill's fixed colours: the dark scheme's state background, outline and text. */
val CompactStateBackground: Color get() = darkScheme.stateBackground
val CompactStateOutline: Color get() = darkScheme.stateOutline
val CompactStateText: Color get() = darkScheme.textPrimary
