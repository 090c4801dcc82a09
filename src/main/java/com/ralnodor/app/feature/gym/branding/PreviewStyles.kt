package com.ralnodor.app.feature.gym.branding

import androidx.compose.ui.text.TextStyle
import app.theme.FontStyles

/** The code font the branding preview's small caps labels and figures are set in. */
internal val PreviewMonoStyle: TextStyle = TextStyle(fontFamily = FontStyles.codeFontFamily)
