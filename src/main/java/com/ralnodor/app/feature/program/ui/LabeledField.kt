package com.ralnodor.app.feature.program.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A form field under its label, with an optional note drawn below the field. */
@Composable
fun LabeledField(
  label: String,
  note: (@Composable () -> Unit)? = null,
  content: @Composable () -> Unit,
) {
  Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
    SectionLabel(label)
    content()
    note?.invoke()
  }
}
