package com.ralnodor.app.feature.gym.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.ralnodor.app.ui.components.DsTextField

/** A text field of the gym screens: the app's text field with [maxLines] lines in [textStyle]. */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String? = null,
    maxLines: Int = 1,
    textStyle: TextStyle? = null,
    modifier: Modifier = Modifier,
) = DsTextField(value, onValueChange, modifier, placeholder, lines = maxLines, style = textStyle)
