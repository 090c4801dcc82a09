package sections

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.ralnodor.app.ui.components.SettingsSectionContent

/** A settings group: an optional title, an optional description under it, then its rows. */
@Composable
fun FormSection(
    title: String? = null,
    description: String? = null,
    content: @Composable ColumnScope.() -> Unit,
) = SettingsSectionContent(title, description, content)
