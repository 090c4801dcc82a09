package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.ralnodor.app.feature.gym.GymMemberExporter

/**
 * The rows of the members-spreadsheet sheet: who to include (one of the export choices), then a
 * check box per column, and the last save's problem when there is one.
 */
@Suppress("UNCHECKED_CAST")
class MemberColumnsListContent(
    private val include: MutableState<*>,
    private val columns: MutableState<*>,
    private val colors: AppColors,
    private val problem: MutableState<*>,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        val list = scope as LazyListScope
        val includeState = include as MutableState<String>
        val columnsState = columns as MutableState<Set<String>>
        list.items(GymMemberExporter.exportChoices, key = { "include:" + it.first }) { (key, label) ->
            Row(Modifier.fillMaxWidth()) {
                RadioButton(selected = includeState.value == key, onClick = { includeState.value = key })
                Text(label, Modifier.padding(top = 12.dp), color = colors.text)
            }
        }
        list.items(GymMemberExporter.columnLabels, key = { "column:" + it.first }) { (key, label) ->
            val picked = key in columnsState.value
            Row(Modifier.fillMaxWidth()) {
                Checkbox(checked = picked, onCheckedChange = {
                    columnsState.value = if (picked) columnsState.value - key else columnsState.value + key
                })
                Text(label, Modifier.padding(top = 12.dp), color = colors.text)
            }
        }
        val message = problem.value as String?
        if (!message.isNullOrEmpty()) list.item { Text(message, color = colors.textMuted) }
    }
}
