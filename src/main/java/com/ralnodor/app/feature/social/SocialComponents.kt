@file:JvmName("SocialComponents")

package com.ralnodor.app.feature.social

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A comment field with its own draft: Send stays off while the draft is blank and empties the field. */
@Composable
fun CommentComposer() {
    val draft = remember { mutableStateOf("") }
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(value = draft.value, onValueChange = { draft.value = it }, placeholder = { Text("Add a comment") }, modifier = Modifier.weight(1f))
        TextButton(onClick = { draft.value = "" }, enabled = draft.value.isNotBlank()) { Text("Send") }
    }
}
