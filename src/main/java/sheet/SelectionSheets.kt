/*
 * Java callers reach SelectionSheet as a static method of class SelectionSheets, the name set by
 * JvmName.
 */
@file:JvmName("SelectionSheets")
package sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.AppSheet
import theme.LocalAppColors

/**
 * A bottom sheet of labelled choices under a title and an optional subtitle. Picking one closes the
 * sheet, then runs the choice; Cancel only closes it.
 */
@Composable
fun SelectionSheet(
    title: String,
    subtitle: String?,
    items: List<Pair<String, () -> Unit>>,
    onDismiss: () -> Unit,
) {
    val colors = LocalAppColors.current
    AppSheet(onDismiss) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, color = colors.textPrimary)
            // A null subtitle adds no line, so the title sits directly above the choices.
            if (subtitle != null) Text(subtitle, color = colors.textSecondary)
            // Choices appear in list order, one full-width button each; an empty list leaves only
            // the title and Cancel.
            for ((label, onChoose) in items) {
                // The sheet is asked to close before the choice runs, so anything the choice opens
                // or changes happens after onDismiss.
                TextButton(
                    onClick = {
                        onDismiss()
                        onChoose()
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(label, color = colors.textPrimary)
                }
            }
            // Cancel comes last and runs only onDismiss, the same callback handed to AppSheet.
            TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) {
                Text("Cancel", color = colors.textSecondary)
            }
        }
    }
}
