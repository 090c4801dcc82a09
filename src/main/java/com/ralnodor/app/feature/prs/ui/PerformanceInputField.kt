package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.ralnodor.app.feature.prs.model.PerformanceFormatter
import com.ralnodor.app.feature.prs.model.PerformanceMetric

/**
 * One number field of a result: [label] (a unit such as "min" or "reps") when given, a decimal
 * keyboard where [metric]'s input style takes decimals, and [focusRequester] when the form moves
 * focus to it.
 */
@Composable
internal fun PerformanceInputField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String?,
    metric: PerformanceMetric,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
    imeAction: ImeAction = ImeAction.Default,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = if (focusRequester != null) modifier.focusRequester(focusRequester) else modifier,
        enabled = enabled,
        label = label?.let { { Text(it) } },
        textStyle = dataMono(androidx.compose.material3.LocalTextStyle.current),
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            keyboardType = if (PerformanceFormatter.allowsDecimal(metric.style)) KeyboardType.Decimal else KeyboardType.Number,
            imeAction = imeAction,
        ),
    )
}
